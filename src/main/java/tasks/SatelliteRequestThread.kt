package tasks

import android.content.Context
import callbacks.SatelliteListCallback
import finder.SearchItem
import org.json.JSONArray
import androidx.core.util.Pools

/**
 * Reads the satellite catalog from the assets and computes, off the main thread, the look angles
 * of each satellite from the given location. The satellites above the horizon go to the callback.
 * The pool lends the small arrays the angles are computed into, so one is reused for all
 * satellites.
 */
class SatelliteRequestThread(
    private val context: Context,
    private val latitude: Double,
    private val longitude: Double,
    private val pool: Pools.SynchronizedPool<Any>,
    private val callback: SatelliteListCallback
) : Thread() {
    override fun run() {
        val catalog = JSONArray(context.assets.open(CATALOG).bufferedReader().use { it.readText() })
        val items = ArrayList<SearchItem>()
        for (i in 0 until catalog.length()) {
            val entry = catalog.getJSONObject(i)
            val details = SearchItem.Details(entry.getString("name"), entry.getDouble("position"), entry.getString("band"))
            val angles = pool.acquire() as DoubleArray? ?: DoubleArray(3)
            lookAngles(latitude, longitude, details.position, angles)
            if (angles[1] > 0) {
                items.add(SearchItem(details, angles[0], angles[1], angles[2], latitude, longitude))
            }
            pool.release(angles)
        }
        callback.onSatellites(items)
    }

    companion object {
        const val CATALOG = "finder_satellites.json"

        /** The Earth's equatorial radius over the geostationary orbit's radius (6378 / 42164 km). */
        private const val RADIUS_RATIO = 6378.137 / 42164.17

        /**
         * Look angles of a geostationary satellite at satelliteLongitude from a site (degrees, east
         * and north positive), into out: azimuth from true north (0..360), elevation, and LNB skew
         * (the polarisation tilt; its sign turns with the satellite's side and the hemisphere).
         */
        @JvmStatic
        fun lookAngles(latitude: Double, longitude: Double, satelliteLongitude: Double, out: DoubleArray) {
            val lat = Math.toRadians(latitude)
            val difference = Math.toRadians(satelliteLongitude - longitude)
            // Cosine of the angle at the Earth's centre between the site and the sub-satellite point
            val cosCentral = Math.cos(difference) * Math.cos(lat)
            val azimuth = Math.toDegrees(Math.atan2(Math.sin(difference), -Math.sin(lat) * Math.cos(difference)))
            out[0] = (azimuth + 360) % 360
            out[1] = Math.toDegrees(Math.atan2(cosCentral - RADIUS_RATIO, Math.sqrt(1 - cosCentral * cosCentral)))
            out[2] = Math.toDegrees(Math.atan(Math.sin(-difference) / Math.tan(lat)))
        }
    }
}
