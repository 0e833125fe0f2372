package com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities

import D1.f

import O1.l0_2

import P3.l_2

import T1.Y_2

import U1.b_2

import J.i_2

import ads.AdManager
import ads.NativeBannerSlot1Listener
import ads.SharedState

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
import com.google.android.gms.internal.measurement.I1_2
import com.google.android.material.navigation.NavigationView
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.R

import databinding.MainActivityBinding

import e.c
import e.g_2
import e.m_2

import lambdas.ActivityLambda

import java.util.Objects

import l.s1_2

import update.ForceUpdateListener
import updatecheck.ForceUpdateChecker

class MainActivity : m_2(), ForceUpdateListener {
    lateinit var binding: MainActivityBinding
    lateinit var mActionBarDrawerToggle: c
    lateinit var mFusedLocationClient: b_2
    lateinit var sensorManager: SensorManager

    lateinit var googleMobileAdsConsentManager: ads.SharedState
    val locationCallback = LocationUpdateCallback()

    companion object {
        // Zero doubles as "no fix yet", so a real fix exactly on the equator or the prime meridian
        // also counts as unknown.
        var latitude = 0.0
        var longitude = 0.0
        val DEFAULT_MODE = 0
    }

    /**
     * Requires a known location before handing over to the ad manager.
     */
    fun checkLocationAndProceed() {
        // Either coordinate still at 0.0 is treated as not yet fetched, and the ad manager is not
        // called.
        if (latitude == 0.0 || longitude == 0.0) {
            Toast.makeText(this, "Location Fetching", Toast.LENGTH_SHORT).show()
        } else {
            AdManager.getInstance()
                .loadInterstitial(this, NavigationClickListener(this, 3))
        }
    }

    /**
     * Opens the satellite finder directly if the accelerometer or magnetometer is missing,
     * otherwise requires a known location and hands over to the ad manager.
     */
    fun openSatelliteFinder() {
        // Without either sensor, SatelliteFinder opens at once, skipping the location check and
        // the interstitial.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null
            || sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
            Toast.makeText(this, getString(R.string.sensors_not_supported_message), Toast.LENGTH_SHORT).show()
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
        val locationRequest = X1.c(100, 10000L).apply {
            h = false
            c(5000L)
            b(1000L)
            f = 2
        }.a()

        // Returns without requesting permission, so no updates run until it is granted elsewhere
        // and the activity resumes.
        if (A.h_2.a(this, "android.permission.ACCESS_FINE_LOCATION") !=
            PackageManager.PERMISSION_GRANTED) return

        // Builds a fresh client on every call, replacing the one from onCreate. onPause removes
        // the callback from whichever client was built last.
        mFusedLocationClient = b_2(this, this, b_2.i, D1.b_2.a, f.b)
        // Results arrive on the main thread.
        mFusedLocationClient.e(locationRequest, locationCallback, Looper.getMainLooper())
    }

    fun showPermissionRationale() {
        val builder = i_2(this, R.style.CustomAlertDialogTheme)
        val dialogView = layoutInflater.inflate(R.layout.permission_rationale_layout, null)
        (builder.l as g_2).n = dialogView
        val alertDialog = builder.a()
        // Taps outside do not close it, so the user has to choose a button.
        alertDialog.setCanceledOnTouchOutside(false)

        val noThanksBtn = dialogView.findViewById<TextView>(R.id.no_thanks_text)
        val openSettingsBtn = dialogView.findViewById<TextView>(R.id.open_settings_text)

        noThanksBtn.setOnClickListener(DialogDismissListener(alertDialog, 0))
        openSettingsBtn.setOnClickListener(PermissionDialogListener(alertDialog, this, 0))
        alertDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns Nothing, so each elvis below yields a non-null view or throws with the resource
        // name.
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(id)
            )

        val rootView = layoutInflater.inflate(2131558432, null, false)
        val firstCardLayout = l0_2.g(rootView, 2131361793) as ConstraintLayout?
            ?: missingView(rootView, 2131361793)
        val secondCardLayout = l0_2.g(rootView, 2131361799) as ConstraintLayout?
            ?: missingView(rootView, 2131361799)
        val thirdCardLayout = l0_2.g(rootView, 2131361816) as ConstraintLayout?
            ?: missingView(rootView, 2131361816)
        val privacySettingsButton = l0_2.g(rootView, 2131361817) as ImageView?
            ?: missingView(rootView, 2131361817)
        // The root view serves as both the binding root and its drawer layout, so it is passed
        // twice below.
        val drawerLayout = rootView as DrawerLayout
        // Presence check only. The view must exist in the layout but is not kept.
        if ((l0_2.g(rootView, 2131361830) as ConstraintLayout?) == null) missingView(rootView, 2131361830)
        val fourthCardLayout = l0_2.g(rootView, 2131361848) as ConstraintLayout?
            ?: missingView(rootView, 2131361848)
        val adContainerLayout = l0_2.g(rootView, 2131361915) as ConstraintLayout?
            ?: missingView(rootView, 2131361915)
        if ((l0_2.g(rootView, 2131361919) as FrameLayout?) == null) missingView(rootView, 2131361919)
        val menuButton = l0_2.g(rootView, 2131362046) as ImageView?
            ?: missingView(rootView, 2131362046)
        val adFrame = l0_2.g(rootView, 2131362069) as FrameLayout?
            ?: missingView(rootView, 2131362069)
        if ((l0_2.g(rootView, 2131362113) as ImageView?) == null) missingView(rootView, 2131362113)
        val navigationView = l0_2.g(rootView, 2131362148) as NavigationView?
            ?: missingView(rootView, 2131362148)
        binding = MainActivityBinding(
            drawerLayout, firstCardLayout, secondCardLayout, thirdCardLayout, privacySettingsButton,
            drawerLayout, fourthCardLayout, adContainerLayout, menuButton, adFrame, navigationView
        )
        setContentView(binding.getRoot())

        // This activity is its own force-update listener, which the dialog code below relies on.
        val updateChecker = ForceUpdateChecker(this, this)
        M2.g_2.f(this)
        val remoteConfig = (M2.g_2.c().b(l_2::class.java) as l_2).b("firebase")

        // Reads the "force_update_required" flag from the activated values, falling back to the defaults
        val configHandler = remoteConfig.g
        val activatedCache = configHandler.c
        val activatedValue = Q3.l_2.d(activatedCache, "force_update_required")
        val falsePattern = Q3.l_2.f
        val truePattern = Q3.l_2.e
        // A value counts only if it matches the true or false pattern. An activated value wins,
        // then the default. If neither matches, the flag is false.
        val forceUpdateRequired = when {
            activatedValue != null && truePattern.matcher(activatedValue).matches() -> {
                configHandler.b("force_update_required", activatedCache.c())
                true
            }
            activatedValue != null && falsePattern.matcher(activatedValue).matches() -> {
                configHandler.b("force_update_required", activatedCache.c())
                false
            }
            else -> {
                val defaultValue = Q3.l_2.d(configHandler.d, "force_update_required")
                when {
                    defaultValue != null && truePattern.matcher(defaultValue).matches() -> true
                    defaultValue != null && falsePattern.matcher(defaultValue).matches() -> false
                    else -> {
                        Q3.l_2.e("force_update_required", "Boolean")
                        false
                    }
                }
            }
        }

        if (forceUpdateRequired) {
            val currentVersion = remoteConfig.d("force_update_current_version")
            var appVersion = ""
            try {
                appVersion = packageManager.getPackageInfo(packageName, 0).versionName!!
                // Drops letters and hyphens, so "1.2.3-beta" becomes "1.2.3" before it is compared
                // with the remote version.
                appVersion = appVersion.replace(Regex("[a-zA-Z]|-"), "")
            } catch (e: PackageManager.NameNotFoundException) {
                val message = e.message
                Objects.requireNonNull(message)
                Log.e("r1", message!!)
            }
            val storeUrl = remoteConfig.d("force_update_store_url")
            // Exact string match, not a version ordering: any difference, including a remote value
            // older than the app, shows the dialog. If the package lookup failed, appVersion stays
            // "", so any non-empty remote version differs.
            if (!TextUtils.equals(currentVersion, appVersion)) {
                val listener = updateChecker.listener
                // With no listener the update is skipped silently. The cast below assumes the
                // listener is this activity.
                if (listener != null) {
                    val activity = listener as MainActivity
                    val builder = i_2(activity, R.style.CustomAlertDialogTheme)
                    val updateView = activity.layoutInflater.inflate(2131558552, null, false)
                    if ((l0_2.g(updateView, 2131362118) as ImageView?) == null) missingView(updateView, 2131362118)
                    if ((l0_2.g(updateView, 2131362433) as TextView?) == null) missingView(updateView, 2131362433)
                    if ((l0_2.g(updateView, 2131362434) as TextView?) == null) missingView(updateView, 2131362434)
                    val dismissButton = l0_2.g(updateView, 2131362435) as TextView?
                        ?: missingView(updateView, 2131362435)
                    val updateButton = l0_2.g(updateView, 2131362436) as TextView?
                        ?: missingView(updateView, 2131362436)
                    val dialogRoot = updateView as ConstraintLayout
                    (builder.l as g_2).n = dialogRoot
                    val updateDialog = builder.a()
                    updateDialog.setCanceledOnTouchOutside(false)
                    updateDialog.show()
                    // After this, back presses cannot close the dialog either. Only its two
                    // buttons can.
                    updateDialog.setCancelable(false)
                    dismissButton.setOnClickListener(DialogDismissListener(updateDialog, 2))
                    updateButton.setOnClickListener(UpdateDialogClickListener(activity, storeUrl, updateDialog))
                }
            }
        }

        googleMobileAdsConsentManager = ads.SharedState.getInstance(applicationContext)
        val adManager = AdManager.getInstance()
        val nativeBannerAd = NativeBannerAd(this, "YOUR_NATIVE_BANNER_PLACEMENT_ID")
        adManager.nativeBannerAd = nativeBannerAd
        val adListener = NativeBannerSlot1Listener(adManager, binding.adContainerLayout, binding.adFrame, this)
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(adListener).build())

        if ((googleMobileAdsConsentManager.consentInformation as Y_2).b() == 3) {
            binding.privacySettingsButton
                .setVisibility(View.VISIBLE)
        } else {
            binding.privacySettingsButton
                .setVisibility(View.GONE)
        }

        binding.privacySettingsButton
            .setOnClickListener(MainActivityClickListener(this, 2))
        binding.fourthCardLayout
            .setOnClickListener(MainActivityClickListener(this, 3))
        binding.secondCardLayout
            .setOnClickListener(MainActivityClickListener(this, 4))
        binding.thirdCardLayout.setOnClickListener(MainActivityClickListener(this, 5))
        binding.firstCardLayout
            .setOnClickListener(MainActivityClickListener(this, 0))

        mActionBarDrawerToggle = c(
            this, binding.drawerLayout
        )
        binding.drawerLayout.a(mActionBarDrawerToggle)

        // Syncs the drawer indicator with the current state of the start drawer
        val toggle = mActionBarDrawerToggle
        val drawer = toggle.b
        val startDrawer = drawer.e(8388611)
        // The indicator sits fully open (1.0) when the start drawer is open, else closed (0.0).
        toggle.d(if (startDrawer != null && DrawerLayout.n(startDrawer)) 1.0f else 0.0f)
        val currentStartDrawer = drawer.e(8388611)
        val descriptionRes = if (currentStartDrawer != null && DrawerLayout.n(currentStartDrawer)) toggle.e else toggle.d
        val toggleDelegate = toggle.a
        // The warning is logged once. Setting f stops it from repeating.
        if (!toggle.f && !toggleDelegate.g()) {
            Log.w(
                "ActionBarDrawerToggle",
                "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);"
            )
            toggle.f = true
        }
        toggleDelegate.c(toggle.c, descriptionRes)

        t()?.S(true)
        // Throws if no action bar is set, although the safe call above tolerates null.
        val actionBar = t()!!
        val toolbarWrapper = actionBar.e as s1_2
        // Clears only the bit of value 8 and keeps every other display flag, e.g. 0b1111 becomes
        // 0b0111.
        toolbarWrapper.a(toolbarWrapper.b and 8.inv())
        val homeActionBar = t()
        // The guard makes W(false) run only the first time.
        if (homeActionBar != null && !homeActionBar.p) {
            homeActionBar.p = true
            homeActionBar.W(false)
        }
        binding.menuButton.setOnClickListener(MainActivityClickListener(this, 1))

        binding.navigationView.setNavigationItemSelectedListener(NavigationClickListener(this, 0))

        // Needed here for the one-off location query below, before onResume replaces it.
        mFusedLocationClient = b_2(this, this, b_2.i, D1.b_2.a, f.b)

        val locationManager = getSystemService("location") as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled("gps")

        // Either provider being on is enough. With both off, a dialog offers to turn location on.
        // Without permission, nothing is fetched here.
        if (gpsEnabled || locationManager.isProviderEnabled("network")) {
            if (A.h_2.a(this, "android.permission.ACCESS_FINE_LOCATION")
                == PackageManager.PERMISSION_GRANTED
            ) {
                val taskBuilder = I1_2(6, false)
                taskBuilder.l = F3.b_2.t
                val features = taskBuilder.m_3 as Array<C1.d_2>?
                mFusedLocationClient.c(0, C2.h_2(taskBuilder, features, true, 2414))
                    .d(e2.i_2.a, ConsumerAdapter(ActivityLambda(3, this), 0))
            }
        } else {
            val builder = i_2(this, R.style.CustomAlertDialogTheme)
            val dialogView = layoutInflater.inflate(R.layout.location_off_gps_layout, null)
            (builder.l as g_2).n = dialogView
            val alertDialog = builder.a()
            alertDialog.setCanceledOnTouchOutside(false)

            val noThanksButton = dialogView.findViewById<TextView>(R.id.cancel_button)
            val turnOnLocationButton = dialogView.findViewById<TextView>(R.id.dialog_message)

            noThanksButton.setOnClickListener(DialogDismissListener(alertDialog, 1))
            turnOnLocationButton.setOnClickListener(PermissionDialogListener(alertDialog, this, 1))
            alertDialog.show()
        }

        // API 33 and above register with the platform back-invoked dispatcher. Older versions use
        // the activity's dispatcher instead.
        if (Build.VERSION.SDK_INT >= 33) {
            N.d_2.s(getOnBackInvokedDispatcher(), BackInvokedHandler(0, this))
        } else {
            m().a(this, CallbackDispatcher(this, 0))
        }

        // openSatelliteFinder reads this lateinit field, so it must be set before any click can
        // reach it.
        sensorManager = getSystemService("sensor") as SensorManager

        if (sensorManager.getDefaultSensor(1) != null && sensorManager.getDefaultSensor(2) != null) {
            val accelerometer = sensorManager.getDefaultSensor(1)!!
            val magnetometer = sensorManager.getDefaultSensor(2)!!
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops updates while paused, so callbacks do not run in the background.
        mFusedLocationClient.d(locationCallback)
    }

    /**
     * Restarts updates on every resume, paired with their removal in onPause.
     */
    override fun onResume() {
        super.onResume()
        startLocationUpdates()
    }
}
