/*
 * Shows a live compass heading. Accelerometer and magnetic-field readings are smoothed into two
 * stored vectors, combined into a rotation matrix and turned into an azimuth in degrees. That
 * azimuth is written to a text view and used to rotate the dial image. onCreate looks up both
 * sensors and loads a native banner, onResume and onPause register and unregister this activity as
 * their listener, and onSensorChanged does the per-reading work. The stored vectors, the two
 * have-data flags and the last rotation angle carry state from one event to the next.
 */
package com.lantevo.finder.satfinder.satellitefinder.pointer.align.compass

import ads.AdManager
import ads.NativeBannerSlot4Listener
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.view.animation.RotateAnimation
import android.widget.Toast
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import bindings.CompassBinding
import com.facebook.ads.NativeBannerAd
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.R
import kotlin.math.roundToInt

class CompassActivity : AppCompatActivity(), SensorEventListener {
    private var azimuth = 0f  // Last rotation angle of the compass image
    private lateinit var sensorManager: SensorManager
    /**
     * Left unset when either sensor is missing, because onCreate returns before assigning them;
     * every later use sits behind a fresh getDefaultSensor check for that reason.
     */
    private lateinit var accelerometer: Sensor
    private lateinit var magnetometer: Sensor
    /**
     * Smoothed sensor vectors; they start at zero, so the first readings are pulled up from zero
     * by the low-pass filter rather than copied in.
     */
    private val accelerometerValues = FloatArray(3)
    private val magnetometerValues = FloatArray(3)

    /**
     * Both must be true before a heading is computed, so nothing is drawn until each sensor has
     * reported at least once.
     */
    private var hasAccelerometerData = false
    private var hasMagnetometerData = false

    private lateinit var binding: CompassBinding

    /**
     * Sends the action bar's up arrow to the back-press dispatcher and reports the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CompassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val adManager = AdManager.getInstance()

        // The ad is stored in the shared AdManager slot with this activity as its context; the
        // listener gets the two ad views to place it in.
        adManager.bannerAd4 = NativeBannerAd(
            this,
            "YOUR_PLACEMENT_ID_BANNER_4"
        )
        val bannerAd4Listener = NativeBannerSlot4Listener(
            adManager,
            binding.container,
            binding.adFrame,
            this
        )
        adManager.bannerAd4!!.loadAd(
            adManager.bannerAd4!!.buildLoadAdConfig()
                .withAdListener(bannerAd4Listener)
                .build()
        )
        // On API 33 and later, back is taken through the platform dispatcher; older versions use
        // an AndroidX callback tied to this activity's lifecycle, and both just finish the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                OnBackInvokedCallback {
                    finish()
                }
            )
        } else {
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        finish()
                    }
                })
        }

        val actionBar = supportActionBar
        // supportActionBar is null when the theme has no action bar, so the title and up arrow are
        // set only when one exists.
        if (actionBar != null) {
            actionBar.title = resources.getString(R.string.compass)
            actionBar.show()
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        // Check for sensors availability
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null ||
            sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
            Toast.makeText(this, getString(R.string.sensor_not_available), Toast.LENGTH_SHORT).show()
            // Returning here leaves accelerometer and magnetometer unset; the toast is the only
            // result and the dial never moves.
            return
        }
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)!!
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Guards the lateinit sensor fields, which were never assigned if either sensor is
        // missing.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null ||
            sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
            return }
        val alpha = 0.05f // Smoothing factor

        // Apply low-pass filter to sensor data
        fun applyLowPass(target: FloatArray, input: FloatArray) {
            for (i in input.indices) {
                // Moves each stored value 5% of the way toward the new reading: a stored 0 with an
                // input of 10 becomes 0.5, so a steady input is approached only gradually.
                target[i] += alpha * (input[i] - target[i])
            }
        }
        // A null event skips smoothing but still lets the heading be recomputed from the stored
        // vectors.
        event?.let {
            when (it.sensor) {
                accelerometer -> {
                    applyLowPass(accelerometerValues, it.values)
                    hasAccelerometerData = true
                }
                magnetometer -> {
                    applyLowPass(magnetometerValues, it.values)
                    hasMagnetometerData = true
                }
            }
        }

        if (hasAccelerometerData && hasMagnetometerData) {
            val rotationMatrix = FloatArray(9)
            // getRotationMatrix can return false when the readings give no usable matrix, and then
            // neither text nor dial changes; the null argument skips the inclination matrix.
            if (SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues)) {
                val orientation = FloatArray(3)
                SensorManager.getOrientation(rotationMatrix, orientation)
                // Calculate azimuth angle in degrees
                val rawAzimuth = (Math.toDegrees((orientation[0]).toDouble()) + 360).toFloat() % 360
                val roundedAzimuth = rawAzimuth.roundToInt() % 360
                // Rounds to whole degrees, so 123.6 shows as "124.0°".
                // 359.6 rounds to 360, which is north again and shows as "0.0°".
                val formattedAzimuth = String.format("${roundedAzimuth}.0°")
                binding.angleText.text = formattedAzimuth
                // Rotate the compass image
                val negativeAzimuth = -rawAzimuth
                // Across north the start moves by a whole turn (the same look), so the dial takes
                // the short way round: from -359 to -1 it turns 2°, not 358°.
                if (azimuth - negativeAzimuth > 180) azimuth -= 360 else if (negativeAzimuth - azimuth > 180) azimuth += 360
                // Starts from the last target angle, not from wherever a running animation has
                // reached, and pivots on the image centre.
                val rotateAnimation = RotateAnimation(
                    azimuth,
                    negativeAzimuth,
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
                    android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f
                )
                rotateAnimation.duration = 1000
                // fillAfter keeps the final rotation once the 1000 ms animation ends instead of
                // snapping back.
                rotateAnimation.fillAfter = true
                binding.compassImage.startAnimation(rotateAnimation)
                // The unwrapped target is kept so the next event's wrap check compares against it.
                azimuth = negativeAzimuth
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not used
    }

    /**
     * Stops sensor updates while the screen is not in the foreground; the guard skips this when
     * onCreate never set the sensors.
     */
    override fun onPause() {
        super.onPause()
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null ||
            sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
            return }
        sensorManager.unregisterListener(this, accelerometer)
        sensorManager.unregisterListener(this, magnetometer)
    }

    override fun onResume() {
        super.onResume()
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null ||
            sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
            return }
        // SENSOR_DELAY_GAME asks for a fast update rate; this pairs with the unregistering in
        // onPause, so readings arrive only while resumed.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME)
    }
}
