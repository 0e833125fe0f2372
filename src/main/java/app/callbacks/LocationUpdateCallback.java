/*
 * Copies each reported location into MainActivity's static latitude and longitude, so after a
 * batch the last location in the list is what remains; an empty batch leaves the previous values.
 */
package app.callbacks;

import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationCallback;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdateCallback extends LocationCallback {
    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        for (Location location : locationResult.getLocations()) {
            MainActivity.latitude = location.getLatitude();
            MainActivity.longitude = location.getLongitude();
        }
    }
}
