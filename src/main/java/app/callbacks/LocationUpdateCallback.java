package app.callbacks;

import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.MainActivity;

import java.util.List;

public final class LocationUpdateCallback extends X1.b_2 {
    @Override
    public final void a(LocationResult locationResult) {
        y4.h_2.e(locationResult, "locationResult");
        // Each location overwrites the static fields, so the last entry in the list wins. An empty
        // list leaves the previous values in place.
        for (Location location : (List<Location>) locationResult.k) {
            int i_current_mode_frag = MainActivity.DEFAULT_MODE;
            MainActivity.latitude = location.getLatitude();
            MainActivity.longitude = location.getLongitude();
        }
    }
}
