package lambdas

import android.location.Location

import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.MainActivity
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.SatelliteFinder

import kotlin.jvm.internal.Lambda

/**
 * Receives the last known location, by kind: 3 for MainActivity (its static coordinates), any
 * other kind for SatelliteFinder (its last location and the fix its details show, then the
 * satellite request). A null location (none known yet) changes nothing.
 */
class LastLocationLambda(val kind: Int, val target: Any) : Lambda<Unit>(1), Function1<Location?, Unit> {
    override fun invoke(location: Location?) {
        if (location == null) return
        when (kind) {
            3 -> {
                MainActivity.latitude = location.latitude
                MainActivity.longitude = location.longitude
            }
            else -> {
                val finder = target as SatelliteFinder
                finder.lastLocation = location
                finder.satelliteLatitude = location.latitude
                finder.satelliteLongitude = location.longitude
                SatelliteFinder.requestSatellites(finder)
            }
        }
    }
}
