/*
 * Receives the satellite chosen on the list screen and writes it onto SatelliteFinder. The name,
 * band, position, azimuth, elevation and a whole-degree skew go into the activity's fields, and
 * the label and compass overlay texts are updated and made visible. onActivityResult acts only on
 * RESULT_OK, and onComplete starts the list screen through the activity's launcher.
 * SatelliteClickListener's dialog later reads these same fields, so that dialog has data only
 * after a successful result here.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.SatelliteFinder;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.list.SatelliteFinderListActivity;

import ads.AdCompletionCallback;
import views.SatelliteBinding;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * One object serves two callbacks. onActivityResult() takes the list screen's result; onComplete() opens that
 * list after the ad finishes.
 */
public final class SatelliteResultCallback implements ActivityResultCallback<ActivityResult>, AdCompletionCallback {

    /**
     * The finder is kept for both callbacks; nothing about it is checked until a callback runs.
     */
    public SatelliteResultCallback(SatelliteFinder satelliteFinder) {
        finder = satelliteFinder;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intrinsics.checkNotNullParameter(finder, "this$0");
        // Canceled results and any other result code return with every field and view left
        // untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // With no data intent or no such extra, String.valueOf stores the four-letter text
            // "null" rather than a null field, so the later uninitialized checks do not fire for
            // it.
            String satelliteName = String.valueOf(data != null ? data.getStringExtra("SatelliteName") : null);
            finder.satelliteName = satelliteName;
            String satelliteBand = String.valueOf(data != null ? data.getStringExtra("SatelliteBand") : null);
            finder.satelliteBand = satelliteBand;
            String satellitePosition = String.valueOf(data != null ? data.getStringExtra("SatellitePosition") : null);
            finder.satellitePosition = satellitePosition;
            String satelliteAzimuth = String.valueOf(data != null ? data.getStringExtra("SatelliteAzimuth") : null);
            finder.satelliteAzimuth = satelliteAzimuth;
            String satelliteElevation = String.valueOf(data != null ? data.getStringExtra("SatelliteElevation") : null);
            finder.satelliteElevation = satelliteElevation;
            String satelliteLNBSkew = String.valueOf(data != null ? data.getStringExtra("SatelliteSkew") : null);
            // satelliteLNBSkew holds the raw skew text only briefly; the whole-degree value
            // overwrites it below.
            finder.satelliteLNBSkew = satelliteLNBSkew;
            // The skew is shown as a whole, non-negative number of degrees
            int skew = (int) Double.parseDouble(satelliteLNBSkew);
            // Example: "-13.7" parses to -13.7, the cast truncates toward zero to -13, and the
            // sign flip stores "13"; "13.7" also stores "13". Text that is not a number, including
            // "null" from a missing extra, makes parseDouble throw NumberFormatException after the
            // earlier fields were written but before any view changes.
            finder.satelliteLNBSkew = String.valueOf(skew < 0 ? skew * -1 : skew);

            SatelliteBinding binding = finder.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The chosen name replaces the label text, which is also the text
            // SatelliteClickListener compares to decide whether to build its dialog.
            TextView textView = binding.tvYourHere;
            String name = finder.satelliteName;
            if (name == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteName");
                throw null;
            }
            textView.setText(name);

            // Example: elevation 35 gives the resource string, a line break and 35.0°, shown in
            // the view named tvSatelliteName.
            StringBuilder elevationBuilder = new StringBuilder().append(finder.getResources().getString(2131951703)).append('\n');
            String elevation = finder.satelliteElevation;
            if (elevation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteElevation");
                throw null;
            }
            final String elevationText = elevationBuilder.append(elevation).append(".0\u00B0").toString();
            binding = finder.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.includeCompass.tvSatelliteName.setText(elevationText);
            // The skew line is built the same way from the whole-degree skew and goes into
            // tvLocation.
            StringBuilder skewBuilder = new StringBuilder().append(finder.getResources().getString(2131951901)).append('\n');
            String lnbSkew = finder.satelliteLNBSkew;
            if (lnbSkew == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLNBSkew");
                throw null;
            }
            final String skewText = skewBuilder.append(lnbSkew).append(".0\u00B0").toString();
            binding = finder.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.includeCompass.tvLocation.setText(skewText);


            // The binding is read again and checked before each of the five compass views below is
            // made visible.
            binding = finder.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.includeCompass.ivSatellite.setVisibility(View.VISIBLE);
            binding = finder.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.includeCompass.tvSatelliteName.setVisibility(View.VISIBLE);
            binding = finder.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.includeCompass.ivLocation.setVisibility(View.VISIBLE);
            binding = finder.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.includeCompass.tvLocation.setVisibility(View.VISIBLE);
            binding = finder.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.includeCompass.triAngle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        Intrinsics.checkNotNullParameter(finder, "this$0");
        Intent it = new Intent(finder, SatelliteFinderListActivity.class);
        // Starts the list activity through the launcher the activity exposes, so the list's result
        // goes to whatever callback that launcher was registered with.
        finder.getPermissionLauncher().launch(it);
    }

    /**
     * Shared by both callbacks and the only state this class keeps.
     */
    public final SatelliteFinder finder;
}
