/*
 * Acts both as the completion callback that MainActivityClickListener passes with interstitial
 * requests and as a navigation item callback for MainActivity. On completion it starts one
 * activity chosen by the action value; on item selection it only closes the drawer.
 */
package app.callbacks;

import android.content.Intent;
import android.view.MenuItem;

import ads.AdCompletionCallback;

import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.MainActivity;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.SatelliteFinder;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.ar.ARViewMainActivity;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.compass.CompassActivity;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.frequency.activity.FrequencyPagerActivity;

import actions.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements ActionCallback, AdCompletionCallback {
    public final int action;
    public final MainActivity activity;

    public NavigationClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete() {
        MainActivity mainActivity = this.activity;
        // 1 opens CompassActivity and 2 opens FrequencyPagerActivity, the two values
        // MainActivityClickListener passes; 3 opens ARViewMainActivity and any other value opens
        // SatelliteFinder. Each start uses the stored activity as its context.
        switch (this.action) {
            case 1: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, CompassActivity.class));
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, FrequencyPagerActivity.class));
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, ARViewMainActivity.class));
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.startActivity(new Intent(mainActivity, SatelliteFinder.class));
                break;
            }
        }
    }

    /**
     * The drawer's only item is this home screen, so selecting it just closes the drawer.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Reads binding without the uninitialised-field check used in MainActivityClickListener,
        // so a null binding throws NullPointerException here; the selected item is not inspected.
        activity.binding.drawerLayout.closeDrawers();
        return true;
    }
}
