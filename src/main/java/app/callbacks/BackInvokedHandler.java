/*
 * Routes a platform back gesture to one of several screens, with the action chosen by an integer
 * type fixed at construction. onBackInvoked casts the stored target to the class that the type
 * calls for. It then finishes that activity, runs a screen's own back step, or hands the press to
 * a Kotlin function, a Runnable, an OnBackPressedCallback or an OnBackPressedDispatcher. The pair
 * of type and target must match: a target of the wrong class fails with ClassCastException only
 * when a back gesture arrives, not when the handler is built. The type numbers here belong to this
 * class and do not line up with CallbackDispatcher's kind numbers.
 */
package app.callbacks;

import android.view.View;
import android.window.OnBackInvokedCallback;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.MainActivity;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.SatelliteFinder;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.compass.CompassActivity;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.frequency.activity.ChannelActivity;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.frequency.activity.CountrySatelliteActivity;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.frequency.activity.FrequencyPagerActivity;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.frequency.activity.RegionCountryActivity;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.list.SatelliteFinderListActivity;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.splash.StartActivity;

import databinding.MainActivityBinding;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.view.GravityCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the platform OnBackInvokedCallback, so this is the object registered for back
 * gestures; it keeps no state beyond its two final fields.
 */
public final class BackInvokedHandler implements OnBackInvokedCallback {
    /**
     * Selects the branch in onBackInvoked: 0 to 11 each name one target class, and any other value
     * treats the target as an OnBackPressedDispatcher.
     */
    public final int callbackType;
    /**
     * Held as Object and cast again on each back press, so the class it must have depends entirely
     * on callbackType.
     */
    public final Object target;

    /**
     * Both values are stored as given; neither the target's class nor a null target is checked
     * here, only later inside onBackInvoked.
     */
    public BackInvokedHandler(int callbackType, Object target) {
        this.callbackType = callbackType;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        // Each case returns right after its single action, so exactly one branch runs per back
        // press.
        switch (callbackType) {
            case 0: {
                MainActivity mainActivity = (MainActivity) target;
                // Throws a NullPointerException naming the parameter if the target is null, before
                // any screen method is called.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainActivityBinding mainActivityBinding = mainActivity.binding;
                // A binding that is not yet set makes throwUninitializedPropertyAccessException
                // throw; the throw null after it is never reached and only ends the branch for the
                // compiler.
                if (mainActivityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A start drawer that is missing or closed fails the isDrawerOpen test, so the back
                // press goes to showPermissionRationale.
                if (mainActivityBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    // The binding is read again rather than reused, with the same uninitialized
                    // check.
                    MainActivityBinding mainActivityBinding2 = mainActivity.binding;
                    if (mainActivityBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // closeDrawers closes every open drawer of the layout, not only the start
                    // drawer that was tested.
                    mainActivityBinding2.drawerLayout.closeDrawers();
                } else {
                    mainActivity.showPermissionRationale();
                }
                return;
            }

            case 1: {
                SatelliteFinder satelliteFinder = (SatelliteFinder) target;
                Intrinsics.checkNotNullParameter(satelliteFinder, "this$0");
                // For this screen and the other activity cases below except type 7, back simply
                // finishes the activity.
                satelliteFinder.finish();
                return;
            }

            case 2: {
                // Case 2 passes the back press to invoke() on the held object and does nothing else
                // itself.
                Function0<?> onBackInvoked = (Function0<?>) target;
                Intrinsics.checkNotNullParameter(onBackInvoked, "$onBackInvoked");
                onBackInvoked.invoke();
                return;
            }

            case 3: {
                CompassActivity compassActivity = (CompassActivity) target;
                Intrinsics.checkNotNullParameter(compassActivity, "this$0");
                compassActivity.finish();
                return;
            }

            case 4: {
                // Case 4 calls handleOnBackPressed() directly, with no null check on the target as the
                // other cases have.
                OnBackPressedCallback delegate = (OnBackPressedCallback) target;
                delegate.handleOnBackPressed();
                return;
            }

            case 5: {
                ChannelActivity channelActivity = (ChannelActivity) target;
                Intrinsics.checkNotNullParameter(channelActivity, "this$0");
                channelActivity.finish();
                return;
            }

            case 6: {
                CountrySatelliteActivity countrySatelliteActivity = (CountrySatelliteActivity) target;
                Intrinsics.checkNotNullParameter(countrySatelliteActivity, "this$0");
                countrySatelliteActivity.finish();
                return;
            }

            case 7: {
                FrequencyPagerActivity frequencyPagerActivity = (FrequencyPagerActivity) target;
                Intrinsics.checkNotNullParameter(frequencyPagerActivity, "this$0");
                // Unlike the neighbouring activity cases, this one delegates to the screen's own
                // handleBackPressed instead of finishing.
                frequencyPagerActivity.handleBackPressed();
                return;
            }

            case 8: {
                RegionCountryActivity regionCountryActivity = (RegionCountryActivity) target;
                Intrinsics.checkNotNullParameter(regionCountryActivity, "this$0");
                regionCountryActivity.finish();
                return;
            }

            case 9: {
                SatelliteFinderListActivity listActivity = (SatelliteFinderListActivity) target;
                Intrinsics.checkNotNullParameter(listActivity, "this$0");
                listActivity.finish();
                return;
            }

            case 10: {
                StartActivity startActivity = (StartActivity) target;
                Intrinsics.checkNotNullParameter(startActivity, "this$0");
                startActivity.finish();
                return;
            }

            case 11: {
                // Like case 4, this case has no null check; a null target fails with
                // NullPointerException when run() is called.
                Runnable runnable = (Runnable) target;
                runnable.run();
                return;
            }

            // Every value outside 0 to 11, negatives included, ends here, so for such a type the
            // target must be an OnBackPressedDispatcher.
            default: {
                OnBackPressedDispatcher backCallback = (OnBackPressedDispatcher) target;
                // onBackPressed on the dispatcher runs its most recently added enabled callback,
                // or its fallback if none is enabled.
                backCallback.onBackPressed();
                return;
            }
        }
    }
}
