/*
 * Turns the phone into a compass that points toward a chosen satellite. Filtered accelerometer and
 * magnetometer readings give the heading, which turns a dial; when tvYourHere shows something
 * other than one given string, a triangle and a turn hint also steer toward satelliteAzimuth.
 * onCreate builds the view binding by hand, loads a native banner ad, and picks the sensors, the
 * vibrator and a one-stream SoundPool. If both GPS and network providers are off it shows a
 * dialog; otherwise, with permission, it fetches the last known location. onResume and onPause
 * pair up to register and drop the sensor listeners and fused location updates, while fields such
 * as currentAzimuth carry state from one sensor event to the next. requestSatellites reads
 * lastLocation and starts a background request for the satellite list.
 */
package com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.ActionBar
import androidx.viewbinding.ViewBindings
import com.google.android.gms.location.FusedLocationProviderClient
import ads.AdManager
import ads.NativeBannerSlot2Listener
import callbacks.SatelliteListCallback
import databinding.ChannelBinding
import com.google.android.gms.location.LocationServices
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.BackInvokedHandler
import app.callbacks.CallbackDispatcher
import app.callbacks.ConsumerAdapter
import app.callbacks.ItemClickListener
import app.callbacks.DialogDismissListener
import app.callbacks.SatelliteClickListener
import app.callbacks.SatelliteFinderTask
import handlers.SatelliteLocationCallback
import app.callbacks.SatelliteResultCallback
import lambdas.LastLocationLambda
import tasks.SatelliteRequestThread
import androidx.core.util.Pools
import views.SatelliteBinding

import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts

import com.facebook.ads.NativeBannerAd
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import android.content.pm.PackageManager

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.roundToInt

class SatelliteFinder : AppCompatActivity(), SensorEventListener {


    /**
     * Hands the up arrow to onBackPressedDispatcher, so any callback registered there handles it;
     * returning true marks up navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
    /**
     * Set in onCreate before setContentView. onSensorChanged and the click handlers reach the
     * views through it, and the sensors are only registered later in onResume, so it is always set
     * before the first event.
     */
    lateinit var binding: SatelliteBinding
    /**
     * Created in onCreate and again in each startLocationUpdates. onPause removes locationCallback
     * through it, so it must be set before the first pause, which onCreate guarantees.
     */
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Stays null until a fix arrives; requestSatellites does nothing while it is null.
     */
    var lastLocation: Location? = null
    lateinit var sensorManager: SensorManager
    /**
     * accelerometer and magnetometer are assigned only when the device has both sensors. Every
     * later use repeats that check first, so these lateinit fields are never read on a device that
     * lacks either one.
     */
    lateinit var accelerometer: Sensor
    lateinit var magnetometer: Sensor
    /**
     * The dial's last animation target in degrees: the negated heading, sometimes shifted by ±360
     * so the next animation takes the short way. For example, heading 350 is stored as -350.
     */
    var currentAzimuth: Float = 0f


    /**
     * The low-pass filtered readings, updated in place on each event. They start at zero, so the
     * first readings ramp up from 0 rather than jumping to the true value.
     */
    val accelerometerReading = FloatArray(3)
    val magnetometerReading = FloatArray(3)

    /**
     * Both flags must be true before a heading is computed, so no angle is drawn from a sensor
     * that has not reported yet.
     */
    var haveAccelerometerReading = false
    var haveMagnetometerReading = false

    /**
     * Compared with "vibration" when the heading matches the satellite, to choose which task
     * variant runs; onCreate overwrites it from preferences.
     */
    var vibrationMode: String = "vibration"
    lateinit var vib: Vibrator
    /**
     * Built in onCreate with one stream, so at most one sound plays at a time; released in
     * onDestroy.
     */
    lateinit var soundPool: SoundPool
    /**
     * The id returned by soundPool.load; 0 until onCreate sets it.
     */
    var soundId: Int = 0
    var soundIntervalMillis: Int = 0
    var lastUpdateTime: Long = 0

    lateinit var satelliteLNBSkew: String
    lateinit var satelliteElevation: String
    lateinit var satellitePosition: String
    /**
     * Parsed with toInt in onSensorChanged. It must hold a whole-number string whenever that
     * branch runs, or parsing throws.
     */
    lateinit var satelliteAzimuth: String
    lateinit var bearingText: String
    lateinit var estimatedTime: String
    var currentLatitude: Double = 0.0
    var currentLongitude: Double = 0.0
    @JvmField
    var accuracyText: String = ""
    @JvmField
    var directionText: String = ""
    @JvmField
    var angleText: String = ""
    @JvmField
    var statusText: String = ""
    @JvmField
    var labelText: String = ""
    // The chosen satellite as the list returns it: satelliteName holds its name, satelliteBand its band
    lateinit var satelliteName: String
    lateinit var satelliteBand: String
    // The latest location fix, shown in the details dialog
    @JvmField var satelliteLatitude: Double = 0.0
    @JvmField var satelliteLongitude: Double = 0.0

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SatelliteResultCallback(this)
    )

    /**
     * The same instance is passed to requestLocationUpdates and removeLocationUpdates; removal
     * matches by instance, so it must not be replaced.
     */
    val locationCallback = SatelliteLocationCallback(this)

    /**
     * Returns without doing anything when fine location is not granted. It is called from
     * onResume, so it runs again on every return to the foreground.
     */
    fun startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return
        }

        // High-accuracy request every 6 s
        val builder = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 6000L)
        // Without waiting for an accurate fix, the first updates may arrive sooner and with lower
        // accuracy.
        builder.setWaitForAccurateLocation(false)
        // Updates may arrive as often as every 3 s when other requests produce them, even though 6
        // s is the target interval.
        builder.setMinUpdateIntervalMillis(3000L)
        builder.setMaxUpdateDelayMillis(1000L)
        builder.setGranularity(2)
        val locationRequest: LocationRequest = builder.build()

        // The callbacks arrive on the calling thread's looper, which is the main looper when this
        // is called from onResume; on a thread with no looper, the !! on the next line throws.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Request location updates
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper()!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When nothing is saved under the "vibration" key, the current default "vibration" is
        // kept.
        val sharedPreferences = getSharedPreferences("soundVibrationKey", Context.MODE_PRIVATE)
        vibrationMode = sharedPreferences.getString("vibration",vibrationMode).toString()


        // Initialize a View Binding instance; a missing view fails with its resource name
        val rootView = layoutInflater.inflate(2131558433, null, false)
        // Each required view is looked up by id, and a missing one throws at once through
        // missingView. Lookups whose results are dropped, such as the next one, only check that
        // the view exists.
        val ivBack = ViewBindings.findChildViewById<ImageView>(rootView, 2131361818) ?: missingView(rootView, 2131361818)
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131361830) ?: missingView(rootView, 2131361830)
        val ivRefresh = ViewBindings.findChildViewById<ImageView>(rootView, 2131361846) ?: missingView(rootView, 2131361846)
        val compassView = ViewBindings.findChildViewById<View>(rootView, 2131361847) ?: missingView(rootView, 2131361847)
        ViewBindings.findChildViewById<ImageView>(compassView, 2131362115) ?: missingView(compassView, 2131362115)
        val compass = ViewBindings.findChildViewById<ImageView>(compassView, 2131362149) ?: missingView(compassView, 2131362149)
        val tvDirections = ViewBindings.findChildViewById<TextView>(compassView, 2131362150) ?: missingView(compassView, 2131362150)
        val ivSatellite = ViewBindings.findChildViewById<ImageView>(compassView, 2131362151) ?: missingView(compassView, 2131362151)
        val tvSatelliteName = ViewBindings.findChildViewById<TextView>(compassView, 2131362152) ?: missingView(compassView, 2131362152)
        val triAngle = ViewBindings.findChildViewById<ImageView>(compassView, 2131362153) ?: missingView(compassView, 2131362153)
        val ivLocation = ViewBindings.findChildViewById<ImageView>(compassView, 2131362155) ?: missingView(compassView, 2131362155)
        val tvLocation = ViewBindings.findChildViewById<TextView>(compassView, 2131362156) ?: missingView(compassView, 2131362156)
        // The compass child is cast to ConstraintLayout for the nested binding; a layout whose
        // root is some other type throws ClassCastException here.
        val includeCompass = ChannelBinding(
            compassView as ConstraintLayout,
            compass,
            tvDirections,
            ivSatellite,
            tvSatelliteName,
            triAngle,
            ivLocation,
            tvLocation
        )
        val rlAngle = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131361852) ?: missingView(rootView, 2131361852)
        val adLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131361915) ?: missingView(rootView, 2131361915)
        ViewBindings.findChildViewById<FrameLayout>(rootView, 2131361919) ?: missingView(rootView, 2131361919)
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, 2131362069) ?: missingView(rootView, 2131362069)
        ViewBindings.findChildViewById<ImageView>(rootView, 2131362112) ?: missingView(rootView, 2131362112)
        ViewBindings.findChildViewById<ImageView>(rootView, 2131362117) ?: missingView(rootView, 2131362117)
        val tvYourHere = ViewBindings.findChildViewById<TextView>(rootView, 2131362154) ?: missingView(rootView, 2131362154)
        val root = rootView as ConstraintLayout
        // Only the views that later code touches are stored on the binding; the compass views are
        // reached through includeCompass.
        val satelliteBinding = SatelliteBinding()
        satelliteBinding.ivBack = ivBack
        satelliteBinding.ivRefresh = ivRefresh
        satelliteBinding.includeCompass = includeCompass
        satelliteBinding.rlAngle = rlAngle
        satelliteBinding.adLayout = adLayout
        satelliteBinding.adContainer = adContainer
        satelliteBinding.tvYourHere = tvYourHere
        this.binding = satelliteBinding
        setContentView(root)
        val adManager = AdManager.getInstance()
        val currentBinding = binding
        // The ad is stored on the shared AdManager and loaded with a listener that gets the ad
        // layout, its container and this activity.
        val nativeBannerAd = NativeBannerAd(this, "YOUR_PLACEMENT_ID")
        adManager.bannerAd2 = nativeBannerAd
        val adListener = NativeBannerSlot2Listener(
            adManager,
            currentBinding.adLayout,
            currentBinding.adContainer,
            this
        )
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(adListener).build())

        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.hide()
        }

        // Initialize Sensor Manager and Sensors
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The sensors are kept only when both exist. Otherwise the same string resource is shown
        // as a toast, and every sensor path below is skipped.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!
                magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)!!
            } else {
                Toast.makeText(this, resources.getString(2131951861), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, resources.getString(2131951861), Toast.LENGTH_SHORT).show()
        }

        // From Android 12 (API 31) the vibrator comes from VibratorManager; older versions use the
        // deprecated vibrator service.
        vib = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }



        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        val locationManager: LocationManager =
            getSystemService(LOCATION_SERVICE) as LocationManager

        // The dialog is shown only when neither the GPS nor the network provider is on. In that
        // case the last location is not fetched here, and lastLocation stays null until
        // startLocationUpdates delivers a fix.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

            val builder = AlertDialog.Builder(this, 2132017443)
            val inflater = layoutInflater
            val dialogView: View = inflater.inflate(2131558468, null)

            builder.setView(dialogView)

            val alertDialog = builder.create()
            // Touches outside the dialog do not close it, so one of its two buttons has to handle
            // it.
            alertDialog.setCanceledOnTouchOutside(false)

            val yesButton: TextView = dialogView.findViewById(2131361823)
            yesButton.setOnClickListener(DialogDismissListener(alertDialog, 4))

            val noButton: TextView = dialogView.findViewById(2131361827)
            noButton.setOnClickListener(ItemClickListener(alertDialog, 0, this))

            alertDialog.show()
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // Runs only with fine location granted. The success listener is posted to the main
            // thread, so it runs on the same thread as the UI code.
            val lastLocationTask = mFusedLocationClient.lastLocation
            lastLocationTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ConsumerAdapter(LastLocationLambda(4, this), 1))
        }

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
            .build()

        // One stream and notification-ringtone usage; loading is asynchronous, so soundId is
        // returned before the sound is ready.
        soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(audioAttributes)
            .build()
        soundId = soundPool.load(this, 2131886082, 1)
        // soundIntervalMillis comes from an integer resource, so the interval can change without
        // code changes.
        soundIntervalMillis = resources.getInteger(2131427331)



        // One listener class serves all three views, told apart by the index 0, 1 or 2.
        binding.rlAngle.setOnClickListener(SatelliteClickListener(this, 0))
        binding.ivBack.setOnClickListener(SatelliteClickListener(this, 1))
        binding.ivRefresh.setOnClickListener(SatelliteClickListener(this, 2))

        // From Android 13 (API 33) back is handled through OnBackInvokedDispatcher; older versions
        // add a callback to onBackPressedDispatcher tied to this activity's lifecycle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, BackInvokedHandler(1, this))
        } else {
            onBackPressedDispatcher.addCallback(this, CallbackDispatcher(this, 1))
        }

    }

    /**
     * Returns Nothing, so the elvis calls in onCreate leave a non-null view. The exception text
     * carries the resource name of the missing id.
     */
    private fun missingView(parent: View, id: Int): Nothing {
        throw NullPointerException(
            "Missing required view with ID: " + parent.resources.getResourceName(id)
        )
    }

    /**
     * Each event first updates the filtered reading of its sensor. When the compass is visible and
     * both sensors have reported, the event also recomputes the heading and animates the dial.
     * Every path runs on the thread that delivers sensor events.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        // The same two-sensor check as in onCreate, so accelerometer and magnetometer are known to
        // be set before the when compares against them.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {

                // Local aliases of the field arrays; writes through them update the stored
                // readings.
                val magnetometerValues = magnetometerReading
                val accelerometerValues = accelerometerReading
                if (event != null) {
                    when (event.sensor) {
                        accelerometer -> {
                            val values = event.values
                            // Each axis is low-pass filtered against its previous stored value with factor
                            // 0.05f. The result replaces the stored axis.
                            for (i in values.indices) {
                                val previous = accelerometerValues[i]
                                // For example, a stored 0 and a new 10 give 0.5; a second 10 gives
                                // 0.975. Small factors smooth out jitter but make the heading lag
                                // behind fast turns.
                                accelerometerValues[i] = (values[i] - previous) * 0.05f + previous
                            }
                            haveAccelerometerReading = true

                        }
                        magnetometer -> {
                            val values = event.values
                            for (i in values.indices) {
                                val previous = magnetometerValues[i]
                                magnetometerValues[i] = (values[i] - previous) * 0.05f + previous
                            }
                            haveMagnetometerReading = true
                        }
                    }
                }
                val compassBinding = binding.includeCompass
                // Readings still update while the compass is hidden, so the heading is current as
                // soon as it shows again.
                if (compassBinding.root.visibility == View.VISIBLE) {

                    if (haveAccelerometerReading && haveMagnetometerReading) {
                        val rotationMatrix = FloatArray(9)


                        // getRotationMatrix returns false when the two readings cannot define an
                        // orientation; that event is then skipped and the dial keeps its last
                        // pose.
                        if (SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues)) {

                            val orientationAnglesRadian = FloatArray(3)
                            SensorManager.getOrientation(rotationMatrix, orientationAnglesRadian)
                            // getOrientation gives the azimuth in radians from -π to π. Adding 360
                            // and taking the remainder maps it to 0 up to 360; for example, -90°
                            // becomes 270°.
                            val orientationAngleDegrees =
                                (Math.toDegrees(orientationAnglesRadian[0].toDouble()) + 360).toFloat() % 360

                            // The heading rounded to a whole degree. 359.6 rounds to 360, which
                            // the wrap math below still treats as 0 away from a satellite at 0.
                            val azimuth = orientationAngleDegrees.roundToInt()
                            // Across north the dial's start moves by a whole turn (the same
                            // look), so the dial takes the short way round, as on the compass.
                            if (currentAzimuth + orientationAngleDegrees > 180) currentAzimuth -= 360 else if (-orientationAngleDegrees - currentAzimuth > 180) currentAzimuth += 360
                            // The branch is chosen by comparing the label's text with a string
                            // resource, so whatever sets tvYourHere decides which mode is drawn.
                            if (binding.tvYourHere.text != getString(2131951896)) {
                                // A satellite azimuth is known: guide the user towards it

                                val satellite = satelliteAzimuth.toInt()

                                // The check passes on every event whose rounded heading equals the
                                // satellite, so a task is started on each such event for as long
                                // as the phone is held there.
                                if (azimuth == satellite) {
                                    // A saved mode of "vibration" runs the task with 3, and any
                                    // other value runs it with 0.
                                    if (vibrationMode == "vibration") {
                                        try {
                                            // Each match gets its own single-thread executor.
                                            // OutOfMemoryError is caught because a new thread may
                                            // fail to start, and the event then goes on without
                                            // the task.
                                            val executor: Executor =
                                                Executors.newSingleThreadExecutor()
                                            executor.execute(SatelliteFinderTask(this@SatelliteFinder, 3))
                                            // Shut down at once, so its thread ends after the task.
                                            (executor as ExecutorService).shutdown()
                                        } catch (e: OutOfMemoryError) {
                                            e.printStackTrace()
                                        }
                                    } else{
                                        try {
                                            val executor: Executor =
                                                Executors.newSingleThreadExecutor()
                                            executor.execute(SatelliteFinderTask(this@SatelliteFinder, 0))
                                            (executor as ExecutorService).shutdown()
                                        } catch (e: OutOfMemoryError) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                                // The difference takes the shorter way round: heading 355 and
                                // satellite 5 give 10, not 350.
                                val plainDiff: Int = if (azimuth > satellite) {
                                    azimuth - satellite

                                } else {
                                    satellite - azimuth

                                }
                                // A plain difference of exactly 180 stays 180, and the side then
                                // depends only on which value is greater.
                                val azimuthSatelliteDiff = if (plainDiff > 180) 360 - plainDiff else plainDiff
                                // The side label follows the greater value, and flips when the
                                // shorter way crosses north.
                                val sideTextId = if ((azimuth > satellite) != (plainDiff > 180)) 2131951745 else 2131951884
                                // With heading 30 and satellite 120, sideTextId is 2131951884, and
                                // with 355 and 5 it is the same. With 120 and 30 it is 2131951745.
                                // So the first id means the satellite lies clockwise by the
                                // shorter way, the second counterclockwise.
                                val tvDirections = compassBinding.tvDirections
                                // The difference falls into three bands: 0 to 1 shows a green
                                // on-target text, 2 to 10 one prefix, and more than 10 another.
                                // For example, a difference of 7 gives the prefix, then " 7.0° ",
                                // then the side text.
                                if (azimuthSatelliteDiff in 0..1) {
                                    tvDirections.setTextColor(Color.GREEN)
                                    tvDirections.text = getString(2131951868)

                                } else if (azimuthSatelliteDiff in 2..10) {
                                    tvDirections.setTextColor(ContextCompat.getColor(this, 2131100438))
                                    tvDirections.text = getString(2131951792) +
                                            " $azimuthSatelliteDiff.0° ${getString(sideTextId)}"

                                } else {
                                    tvDirections.setTextColor(ContextCompat.getColor(this, 2131100438))
                                    tvDirections.text = getString(2131951791) +
                                            " $azimuthSatelliteDiff.0° ${getString(sideTextId)}"
                                }


                                // The dial turns by minus the heading so north on the dial stays
                                // fixed in the world. The triangle turns to the satellite's angle
                                // relative to the heading.
                                val rotationCompass = -orientationAngleDegrees // Dial rotation (negative)
                                val rotationNeedle = satellite - orientationAngleDegrees // Needle points to satellite

                                val durationMillis = 1000

                                // The animation starts from the unwrapped currentAzimuth, not from
                                // where the dial is drawn. Events arrive faster than the 1 s
                                // duration, so each new animation replaces the running one.
                                // fillAfter keeps the final angle shown.
                                val rotationDialAnimation = RotateAnimation(
                                    currentAzimuth,
                                    (rotationCompass),
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f
                                )
                                rotationDialAnimation.duration = durationMillis.toLong()
                                rotationDialAnimation.fillAfter = true

                                compassBinding.compass.startAnimation(rotationDialAnimation)


                                // The triangle runs from the satellite-relative angle (satellite
                                // minus heading) and rests there, pointing at the satellite. For
                                // satellite 120 and heading 30, that is 90.
                                val rotationNeedleAnimation =  RotateAnimation(
                                    rotationNeedle,
                                    (rotationNeedle),
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f
                                )
                                rotationNeedleAnimation.duration = durationMillis.toLong()
                                rotationNeedleAnimation.fillAfter = true

                                compassBinding.triAngle.startAnimation(rotationNeedleAnimation)

                                // Stored so the next event's short-way check and start angle build
                                // on this target.
                                currentAzimuth = (rotationCompass)


                            } else {


                                // Without a satellite only the dial turns, using the same
                                // short-way start, and the text shows the heading, for example
                                // "270.0°".
                                val rotationCompassAnimation = RotateAnimation(
                                    currentAzimuth,
                                    -orientationAngleDegrees,
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f,
                                    Animation.RELATIVE_TO_SELF,
                                    0.5f
                                )
                                rotationCompassAnimation.duration = 1000
                                rotationCompassAnimation.fillAfter = true

                                compassBinding.compass.startAnimation(rotationCompassAnimation)
                                compassBinding.tvDirections.text = (azimuth.toString() + ".0°")
                                currentAzimuth = (-orientationAngleDegrees)

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Accuracy changes are ignored; readings are filtered and used as they arrive.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131689474, menu)
        return true
    }




    /**
     * Drops location updates and both sensor listeners while the screen is not in the foreground;
     * the two-sensor check mirrors onResume so only registered sensors are unregistered.
     */
    override fun onPause() {
        super.onPause()
        mFusedLocationClient.removeLocationUpdates(locationCallback)
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {

                // Stop receiving sensor updates
                sensorManager.unregisterListener(this,accelerometer)
                sensorManager.unregisterListener(this,magnetometer)

            }
        }
    }

    /**
     * Re-requests location, which is skipped silently without permission, and registers both
     * sensors at game rate so the heading updates often enough to animate smoothly.
     */
    override fun onResume() {
        super.onResume()

        startLocationUpdates()
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
            if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
// we have the sensors, so register the listeners
                sensorManager.registerListener(
                    this,
                    accelerometer,
                    SensorManager.SENSOR_DELAY_GAME
                )
                sensorManager.registerListener(
                    this,
                    magnetometer,
                    SensorManager.SENSOR_DELAY_GAME
                )
            }
        }
    }

    // The alert's SoundPool is built in onCreate; its native resources go with the screen.
    override fun onDestroy() {
        super.onDestroy()
        soundPool.release()
    }

    companion object{
        // Fetches the satellites visible from the last known location
        @JvmStatic
        fun requestSatellites(finder: SatelliteFinder) {
            // The location is read once here. No request is made and nothing is reported while no
            // fix exists.
            val location = finder.lastLocation
            if (location != null) {
                // A synchronized pool holding up to 11 objects is handed to the request thread.
                val pool = Pools.SynchronizedPool<Any>(11)
                val latitude = location.latitude
                val longitude = finder.lastLocation!!.longitude
                val applicationContext = finder.applicationContext
                val callback = SatelliteListCallback(finder)
                // The request runs on a new thread started here, with the application context and
                // the coordinates as plain values; a SatelliteListCallback bound to this screen is
                // passed along with them.
                SatelliteRequestThread(applicationContext, latitude, longitude, pool, callback).start()
            }
        }
    }

    }
