/*
 * Supplies an OnBackPressedCallback that a screen registers so that the back button performs that
 * screen's own action. dispatch, reached through handleOnBackPressed, switches on kind and casts
 * target to the matching activity or to a FragmentManager. It then finishes that activity or runs
 * its back step; for kind 2 it either pops the fragment back stack or passes the press on to the
 * stored dispatcher. The activity constructor starts the callback enabled, while the
 * FragmentManager constructor starts it disabled and lets dispatch set the flag from the
 * back-stack size. Kind and target class must agree, or the cast fails on the first back press.
 */
package app.callbacks;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;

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
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackDispatcher extends OnBackPressedCallback {
    // Copies kept from before this class extended OnBackPressedCallback: the base class holds the
    // live enabled flag (isEnabled) and its cancellables.
    public final CopyOnWriteArrayList listeners;
    public boolean cancelable;
    /**
     * Picks the branch in dispatch; its numbering is separate from BackInvokedHandler's
     * callbackType, so, for example, ChannelActivity is 4 here but 5 there.
     */
    public int kind;
    /**
     * Cast to a class chosen by kind on every dispatch; both fields are public and not final, so
     * changing one without the other breaks that cast.
     */
    public Object target;
    /**
     * Only kind 2 reads it, and only the FragmentManager constructor sets it; with the other
     * constructors it stays null.
     */
    public OnBackPressedDispatcher dispatcher;

    /**
     * Passes false upward, so the callback starts disabled; kind 2's dispatch then sets the
     * enabled flag from the back stack each time it runs.
     */
    public CallbackDispatcher(FragmentManager fragmentManager, OnBackPressedDispatcher dispatcher) {
        this(false);
        kind = 2;
        target = fragmentManager;
        this.dispatcher = dispatcher;
    }

    /**
     * The other two constructors chain to this one, so listeners is always created and the base
     * class always receives the starting enabled flag.
     */
    public CallbackDispatcher(boolean cancelable) {
        super(cancelable);
        this.cancelable = cancelable;
        listeners = new CopyOnWriteArrayList();
    }

    /**
     * Starts enabled, so once registered the callback takes back presses right away.
     */
    public CallbackDispatcher(AppCompatActivity activity, int kind) {
        this(true);
        this.kind = kind;
        target = activity;
    }

    /** What the dispatcher calls on a back press. */
    @Override
    public final void handleOnBackPressed() {
        dispatch();
    }

    public final void dispatch() {
        Object object = target;
        switch (kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) object;
                MainActivityBinding mainActivityBinding = mainActivity.binding;
                if (mainActivityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Same rule as type 0 of BackInvokedHandler: an open start drawer is closed,
                // otherwise showPermissionRationale runs.
                if (mainActivityBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    MainActivityBinding mainActivityBinding2 = mainActivity.binding;
                    if (mainActivityBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mainActivityBinding2.drawerLayout.closeDrawers();
                } else {
                    mainActivity.showPermissionRationale();
                }
                return;
            }

            case 1:
                ((SatelliteFinder) object).finish();
                return;

            case 2: {
                FragmentManager fragmentManager = (FragmentManager) object;
                // Runs queued fragment transactions first, so the count below includes commits
                // made just before the back press.
                fragmentManager.executePendingTransactions();
                // The choice between popping and the dispatcher follows the enabled flag of the
                // manager's back callback, which this one stands for: on while its back stack has
                // entries. The flag is set only after the pending transactions have run.
                setEnabled(fragmentManager.getBackStackEntryCount() > 0);
                if (isEnabled()) {
                    // Example: with two entries the flag turns on and the top entry is popped
                    // synchronously, leaving one.
                    fragmentManager.popBackStackImmediate();
                } else {
                    // Example: an empty back stack lands here. With the flag now off, the
                    // dispatcher skips this callback and hands the press to the next enabled one
                    // or to its fallback, so the call does not come straight back into dispatch.
                    dispatcher.onBackPressed();
                }
                return;
            }

            case 3:
                CompassActivity compassActivity = (CompassActivity) object;
                compassActivity.finish();
                return;

            case 4:
                ChannelActivity channelActivity = (ChannelActivity) object;
                channelActivity.finish();
                return;

            case 5:
                CountrySatelliteActivity countrySatelliteActivity = (CountrySatelliteActivity) object;
                countrySatelliteActivity.finish();
                return;

            case 6:
                FrequencyPagerActivity frequencyPagerActivity = (FrequencyPagerActivity) object;
                frequencyPagerActivity.handleBackPressed();
                return;

            case 7:
                RegionCountryActivity regionCountryActivity = (RegionCountryActivity) object;
                regionCountryActivity.finish();
                return;

            case 8:
                SatelliteFinderListActivity listActivity = (SatelliteFinderListActivity) object;
                listActivity.finish();
                return;

            // Every kind outside 0 to 8, including 9 and negative values, lands here, so the
            // target must then be a StartActivity.
            default:
                StartActivity startActivity = (StartActivity) object;
                startActivity.finish();
                return;
        }
    }
}
