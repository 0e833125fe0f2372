/*
 * Runs the home screen. onCreate builds the drawer layout by looking up each required child view
 * by ID, then reads a remote flag that may raise a blocking update dialog. It also loads a native
 * banner, wires the card, menu and navigation clicks, and either asks for the last known location
 * or shows a location-off dialog. Location is held in the shared latitude and longitude fields,
 * which start at 0.0; checkLocationAndProceed and openSatelliteFinder refuse to hand over to the
 * ad manager while either is 0.0. onResume starts periodic updates into locationCallback and
 * onPause removes that same callback, so updates run only while the screen is in front.
 */
package com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities

import com.google.android.gms.location.LocationServices

import androidx.viewbinding.ViewBindings

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import com.google.android.ump.ConsentInformation.ConsentStatus

import com.google.android.gms.location.FusedLocationProviderClient

import androidx.appcompat.app.AlertDialog

import ads.AdManager
import ads.NativeBannerSlot1Listener
import ads.GoogleMobileAdsConsentManager

import app.callbacks.BackInvokedHandler
import app.callbacks.CallbackDispatcher
import app.callbacks.ConsumerAdapter
import app.callbacks.DialogDismissListener
import app.callbacks.LocationUpdateCallback
import app.callbacks.MainActivityClickListener
import app.callbacks.NavigationClickListener
import app.callbacks.PermissionDialogListener
import app.callbacks.UpdateDialogClickListener

import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout

import com.facebook.ads.NativeBannerAd
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.material.navigation.NavigationView
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.R

import databinding.MainActivityBinding

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import com.google.firebase.FirebaseApp
import androidx.appcompat.app.AppCompatActivity

import lambdas.LastLocationLambda

import com.google.firebase.remoteconfig.internal.ParameterHandler
import androidx.core.content.ContextCompat
import android.window.OnBackInvokedDispatcher
import com.google.android.gms.tasks.TaskExecutors

import update.ForceUpdateListener
import updatecheck.ForceUpdateChecker

/**
 * Implements ForceUpdateListener so the ForceUpdateChecker built in onCreate can hold this
 * activity as its listener, which onCreate later casts back to MainActivity to build the update
 * dialog.
 */
class MainActivity : AppCompatActivity(), ForceUpdateListener {
    /**
     * Assembled by hand in onCreate, and only after every view it holds has been found, so its
     * fields are non-null once onCreate has passed that point.
     */
    lateinit var binding: MainActivityBinding
    /**
     * Created and registered as a drawer listener in onCreate, so the toggle's indicator follows
     * the drawer's open and close events.
     */
    lateinit var mActionBarDrawerToggle: ActionBarDrawerToggle
    /**
     * Assigned in onCreate and again on each startLocationUpdates call; onPause uses whichever
     * client was assigned last to remove updates.
     */
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Assigned as the last step of onCreate; openSatelliteFinder reads it, so calling that method
     * before onCreate finishes would throw UninitializedPropertyAccessException.
     */
    lateinit var sensorManager: SensorManager

    /**
     * Its consent status decides in onCreate whether the privacy settings button is shown.
     */
    lateinit var googleMobileAdsConsentManager: ads.GoogleMobileAdsConsentManager
    /**
     * One instance for the activity's whole life, so the object passed to requestLocationUpdates
     * is the same one onPause passes to removeLocationUpdates; a fresh instance there would
     * unregister nothing.
     */
    val locationCallback = LocationUpdateCallback()

    companion object {
        @JvmField
        var latitude = 0.0
        @JvmField
        var longitude = 0.0
    }

    /**
     * Requires a known location before handing over to the ad manager.
     */
    fun checkLocationAndProceed() {
        // Either coordinate being exactly 0.0 counts as no location: for example (0.0, 12.5) shows
        // the toast and stops here.
        if (latitude == 0.0 || longitude == 0.0) {
            Toast.makeText(this, "Location Fetching", Toast.LENGTH_SHORT).show()
        } else {
            // Same hand-over as openSatelliteFinder, but its listener is built with code 3 rather
            // than 4.
            AdManager.getInstance()
                .loadInterstitial(this, NavigationClickListener(this, 3))
        }
    }

    /**
     * Opens the satellite finder directly if the accelerometer or magnetometer is missing,
     * otherwise requires a known location and hands over to the ad manager.
     */
    fun openSatelliteFinder() {
        // getDefaultSensor returns null when the device has no sensor of that type, so one missing
        // sensor is enough to take this branch.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null
            || sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
            Toast.makeText(this, getString(R.string.sensors_not_supported_message), Toast.LENGTH_SHORT).show()
            // This branch skips both the location check and the interstitial.
            startActivity(Intent(this, SatelliteFinder::class.java))
        } else {
            if (latitude == 0.0 || longitude == 0.0) {
                Toast.makeText(this, "Fetching Location", Toast.LENGTH_SHORT).show()
            } else {
                AdManager.getInstance()
                    .loadInterstitial(this, NavigationClickListener(this, 4))
            }
        }
    }

    fun startLocationUpdates() {
        // Asks for an update about every 10 s, never faster than every 5 s, with batched delivery
        // held back by at most 1 s.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L).apply {
            setWaitForAccurateLocation(false)
            setMinUpdateIntervalMillis(5000L)
            setMaxUpdateDelayMillis(1000L)
            setGranularity(2)
        }.build()

        // The request is built before this check, but without fine location permission the method
        // returns without registering anything; since onResume calls it every time, updates start
        // on the first resume after the permission is granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") !=
            PackageManager.PERMISSION_GRANTED) return

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Delivering on the main looper means locationCallback runs on the UI thread.
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    fun showPermissionRationale() {
        val builder = AlertDialog.Builder(this, R.style.CustomAlertDialogTheme)
        val dialogView = layoutInflater.inflate(R.layout.permission_rationale_layout, null)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        // Outside taps do not close the dialog, but cancelable is left unchanged, so the back key
        // still can.
        alertDialog.setCanceledOnTouchOutside(false)

        val noThanksBtn = dialogView.findViewById<TextView>(R.id.no_thanks_text)
        val openSettingsBtn = dialogView.findViewById<TextView>(R.id.open_settings_text)

        // Code 0 sets these listeners apart from the location-off dialog's listeners, which are
        // built with 1.
        noThanksBtn.setOnClickListener(DialogDismissListener(alertDialog, 0))
        openSettingsBtn.setOnClickListener(PermissionDialogListener(alertDialog, this, 0))
        alertDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Declared as returning Nothing so it can sit on the right of ?: below, and the exception
        // names the missing view by its resource name.
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id)
            )

        // Inflated with no parent and not attached; setContentView attaches it later.
        val rootView = layoutInflater.inflate(2131558432, null, false)
        val firstCardLayout = ViewBindings.findChildViewById(rootView, 2131361793) as ConstraintLayout?
            ?: missingView(rootView, 2131361793)
        val secondCardLayout = ViewBindings.findChildViewById(rootView, 2131361799) as ConstraintLayout?
            ?: missingView(rootView, 2131361799)
        val thirdCardLayout = ViewBindings.findChildViewById(rootView, 2131361816) as ConstraintLayout?
            ?: missingView(rootView, 2131361816)
        val privacySettingsButton = ViewBindings.findChildViewById(rootView, 2131361817) as ImageView?
            ?: missingView(rootView, 2131361817)
        // The root itself is the DrawerLayout, which is why it is passed to the binding twice, as
        // root and as drawer.
        val drawerLayout = rootView as DrawerLayout
        // These views are only checked for presence; they are not kept in the binding.
        if ((ViewBindings.findChildViewById(rootView, 2131361830) as ConstraintLayout?) == null) missingView(rootView, 2131361830)
        val fourthCardLayout = ViewBindings.findChildViewById(rootView, 2131361848) as ConstraintLayout?
            ?: missingView(rootView, 2131361848)
        val adContainerLayout = ViewBindings.findChildViewById(rootView, 2131361915) as ConstraintLayout?
            ?: missingView(rootView, 2131361915)
        if ((ViewBindings.findChildViewById(rootView, 2131361919) as FrameLayout?) == null) missingView(rootView, 2131361919)
        val menuButton = ViewBindings.findChildViewById(rootView, 2131362046) as ImageView?
            ?: missingView(rootView, 2131362046)
        val adFrame = ViewBindings.findChildViewById(rootView, 2131362069) as FrameLayout?
            ?: missingView(rootView, 2131362069)
        if ((ViewBindings.findChildViewById(rootView, 2131362113) as ImageView?) == null) missingView(rootView, 2131362113)
        val navigationView = ViewBindings.findChildViewById(rootView, 2131362148) as NavigationView?
            ?: missingView(rootView, 2131362148)
        // Argument order must match MainActivityBinding's constructor, since several arguments
        // share the type ConstraintLayout and a swap would still compile.
        binding = MainActivityBinding(
            drawerLayout, firstCardLayout, secondCardLayout, thirdCardLayout, privacySettingsButton,
            drawerLayout, fourthCardLayout, adContainerLayout, menuButton, adFrame, navigationView
        )
        // setContentView runs only after every lookup above has succeeded, so a missing view fails
        // before anything is shown.
        setContentView(binding.getRoot())

        // The activity is passed twice, once as context and once as the ForceUpdateListener.
        val updateChecker = ForceUpdateChecker(this, this)
        // The app is initialized before FirebaseRemoteConfig.getInstance, which needs a default
        // FirebaseApp.
        FirebaseApp.initializeApp(this)
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // Reads the "force_update_required" flag from the activated values, falling back to the defaults
        val configHandler = remoteConfig.handler
        val activatedCache = configHandler.activatedCache
        val activatedValue = ParameterHandler.getStringFromCache(activatedCache, "force_update_required")
        val falsePattern = ParameterHandler.FALSE_PATTERN
        val truePattern = ParameterHandler.TRUE_PATTERN
        val forceUpdateRequired = when {
            activatedValue != null && truePattern.matcher(activatedValue).matches() -> {
                // Listeners are called only when the value comes from the activated cache; the
                // defaults and missing paths below do not call them.
                configHandler.callListeners("force_update_required", activatedCache.getConfigs())
                true
            }
            activatedValue != null && falsePattern.matcher(activatedValue).matches() -> {
                configHandler.callListeners("force_update_required", activatedCache.getConfigs())
                false
            }
            else -> {
                // For example, an activated value of "maybe" matches neither pattern and control
                // falls through to here, just as it does when no activated value exists.
                val defaultValue = ParameterHandler.getStringFromCache(configHandler.defaultsCache, "force_update_required")
                when {
                    defaultValue != null && truePattern.matcher(defaultValue).matches() -> true
                    defaultValue != null && falsePattern.matcher(defaultValue).matches() -> false
                    else -> {
                        // With neither an activated nor a default boolean, the key is logged as
                        // missing and the update check is skipped.
                        ParameterHandler.logMissing("force_update_required", "Boolean")
                        false
                    }
                }
            }
        }

        if (forceUpdateRequired) {
            val currentVersion = remoteConfig.getString("force_update_current_version")
            var appVersion = ""
            try {
                appVersion = packageManager.getPackageInfo(packageName, 0).versionName!!
                // Strips letters and hyphens, so "2.1.0-beta" becomes "2.1.0" before the
                // comparison.
                appVersion = appVersion.replace(Regex("[a-zA-Z]|-"), "")
            } catch (e: PackageManager.NameNotFoundException) {
                // appVersion then stays "", which differs from any non-empty remote version, so
                // the dialog is shown.
                Log.e("r1", e.message!!)
            }
            val storeUrl = remoteConfig.getString("force_update_store_url")
            // The versions are compared for equality, not order: a remote "1.2.3" against an app
            // "1.2.4" also shows the dialog.
            if (!TextUtils.equals(currentVersion, appVersion)) {
                val listener = updateChecker.listener
                if (listener != null) {
                    val activity = listener as MainActivity
                    val builder = AlertDialog.Builder(activity, R.style.CustomAlertDialogTheme)
                    val updateView = activity.layoutInflater.inflate(2131558552, null, false)
                    if ((ViewBindings.findChildViewById(updateView, 2131362118) as ImageView?) == null) missingView(updateView, 2131362118)
                    if ((ViewBindings.findChildViewById(updateView, 2131362433) as TextView?) == null) missingView(updateView, 2131362433)
                    if ((ViewBindings.findChildViewById(updateView, 2131362434) as TextView?) == null) missingView(updateView, 2131362434)
                    val dismissButton = ViewBindings.findChildViewById(updateView, 2131362435) as TextView?
                        ?: missingView(updateView, 2131362435)
                    val updateButton = ViewBindings.findChildViewById(updateView, 2131362436) as TextView?
                        ?: missingView(updateView, 2131362436)
                    val dialogRoot = updateView as ConstraintLayout
                    builder.setView(dialogRoot)
                    val updateDialog = builder.create()
                    updateDialog.setCanceledOnTouchOutside(false)
                    updateDialog.show()
                    // Together with setCanceledOnTouchOutside(false), this means neither outside
                    // taps nor the back key close the dialog; only its two buttons can.
                    updateDialog.setCancelable(false)
                    dismissButton.setOnClickListener(DialogDismissListener(updateDialog, 2))
                    updateButton.setOnClickListener(UpdateDialogClickListener(activity, storeUrl, updateDialog))
                }
            }
        }

        googleMobileAdsConsentManager = ads.GoogleMobileAdsConsentManager.getInstance(applicationContext)
        val adManager = AdManager.getInstance()
        val nativeBannerAd = NativeBannerAd(this, "YOUR_NATIVE_BANNER_PLACEMENT_ID")
        // The ad is stored on AdManager before loading, and the listener is given that manager
        // along with both ad containers.
        adManager.bannerAd1 = nativeBannerAd
        val adListener = NativeBannerSlot1Listener(adManager, binding.adContainerLayout, binding.adFrame, this)
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(adListener).build())

        // The privacy button is shown only when consent status is OBTAINED; every other status
        // hides it.
        if (googleMobileAdsConsentManager.consentInformation.getConsentStatus() == ConsentStatus.OBTAINED) {
            binding.privacySettingsButton
                .setVisibility(View.VISIBLE)
        } else {
            binding.privacySettingsButton
                .setVisibility(View.GONE)
        }

        // The click listener is set whether or not the button is visible.
        binding.privacySettingsButton
            .setOnClickListener(MainActivityClickListener(this, 2))
        binding.fourthCardLayout
            .setOnClickListener(MainActivityClickListener(this, 3))
        binding.secondCardLayout
            .setOnClickListener(MainActivityClickListener(this, 4))
        binding.thirdCardLayout.setOnClickListener(MainActivityClickListener(this, 5))
        binding.firstCardLayout
            .setOnClickListener(MainActivityClickListener(this, 0))

        mActionBarDrawerToggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, R.string.home_drawer_open, R.string.home_drawer_close
        )
        // Without this registration the toggle would not see drawer slides, and its indicator
        // would stay fixed.
        binding.drawerLayout.addDrawerListener(mActionBarDrawerToggle)

        // Syncs the drawer indicator with the current state of the start drawer
        // The indicator sits fully open (1.0) when the start drawer is open, else closed (0.0).
        mActionBarDrawerToggle.syncState()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val actionBar = supportActionBar!!
        // Clears only the title flag and keeps every other display flag.
        actionBar.displayOptions = actionBar.displayOptions and ActionBar.DISPLAY_SHOW_TITLE.inv()
        val homeActionBar = supportActionBar
        // hide() acts only the first time.
        if (homeActionBar != null) {
            homeActionBar.hide()
        }
        binding.menuButton.setOnClickListener(MainActivityClickListener(this, 1))

        // Code 0 marks the drawer-menu use of NavigationClickListener; the interstitial paths
        // build it with 3 and 4.
        binding.navigationView.setNavigationItemSelectedListener(NavigationClickListener(this, 0))

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        val locationManager = getSystemService("location") as LocationManager
        // "location", "gps" and "network" are the string values behind Context.LOCATION_SERVICE
        // and LocationManager's GPS and network provider constants.
        val gpsEnabled = locationManager.isProviderEnabled("gps")

        // Either enabled provider is enough; only when both are off is the location-off dialog
        // shown.
        if (gpsEnabled || locationManager.isProviderEnabled("network")) {
            // If a provider is on but permission is missing, nothing is requested here; onResume's
            // startLocationUpdates hits the same check.
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
                == PackageManager.PERMISSION_GRANTED
            ) {
                // The success listener runs on the main thread through TaskExecutors.MAIN_THREAD.
                mFusedLocationClient.lastLocation
                    .addOnSuccessListener(TaskExecutors.MAIN_THREAD, ConsumerAdapter(LastLocationLambda(3, this), 0))
            }
        } else {
            val builder = AlertDialog.Builder(this, R.style.CustomAlertDialogTheme)
            val dialogView = layoutInflater.inflate(R.layout.location_off_gps_layout, null)
            builder.setView(dialogView)
            val alertDialog = builder.create()
            alertDialog.setCanceledOnTouchOutside(false)

            val noThanksButton = dialogView.findViewById<TextView>(R.id.cancel_button)
            val turnOnLocationButton = dialogView.findViewById<TextView>(R.id.dialog_message)

            // Code 1 sets these listeners apart from the permission-rationale dialog's listeners,
            // which are built with 0.
            noThanksButton.setOnClickListener(DialogDismissListener(alertDialog, 1))
            turnOnLocationButton.setOnClickListener(PermissionDialogListener(alertDialog, this, 1))
            alertDialog.show()
        }

        // From API 33 back presses go to the OnBackInvokedDispatcher; older versions use the
        // AndroidX dispatcher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, BackInvokedHandler(0, this))
        } else {
            // Registering with this activity as lifecycle owner removes the callback automatically
            // when the activity is destroyed.
            onBackPressedDispatcher.addCallback(this, CallbackDispatcher(this, 0))
        }

        // This runs last, so sensorManager is not yet set while the earlier onCreate steps run.
        sensorManager = getSystemService("sensor") as SensorManager
    }

    override fun onPause() {
        super.onPause()
        // Stops updates while the screen is hidden; this is safe because onCreate has already
        // assigned mFusedLocationClient.
        mFusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onResume() {
        super.onResume()
        // Re-registers updates on every resume, pairing with the removal in onPause.
        startLocationUpdates()
    }
}
