package com.lantevo.finder.satfinder.satellitefinder.pointer.align.splash

import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.window.OnBackInvokedDispatcher

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import adconsent.ConsentGatheringCompleteListener
import ads.GoogleMobileAdsConsentManager
import app.callbacks.BackInvokedHandler
import app.callbacks.CallbackDispatcher
import app.dialog.DialogButtonClickListener
import app.dialog.PermissionButtonClickListener
import com.google.android.ump.FormError

import com.lantevo.finder.satfinder.satellitefinder.pointer.align.R
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.MainActivity

/**
 * The launcher. Checks, in order: a network, the location and camera permissions, location being
 * on, then the ads consent; then opens MainActivity and finishes. Each check that fails shows a
 * dialog whose buttons (DialogButtonClickListener, PermissionButtonClickListener) carry on.
 */
class StartActivity : AppCompatActivity() {
    // Set to 1 when the user leaves for the app's or the location settings, so that onResume
    // checks again on return.
    @JvmField var resumeCameraCheck = 0
    @JvmField var resumeLocationCheck = 0
    @JvmField val locationRequestCode = 1
    @JvmField val cameraRequestCode = 2

    companion object {
        // What PermissionButtonClickListener asks for.
        val requiredPermissions = arrayOf(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.CAMERA"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity_start)
        // Back leaves the app from here.
        if (Build.VERSION.SDK_INT >= 33) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, BackInvokedHandler(10, this)
            )
        } else {
            onBackPressedDispatcher.addCallback(this, CallbackDispatcher(this, 9))
        }
        if (isNetworkAvailable()) {
            checkPermissionsAndConsent()
        } else {
            showNoNetworkDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        if (resumeCameraCheck == 1 || resumeLocationCheck == 1) {
            resumeCameraCheck = 0
            resumeLocationCheck = 0
            checkPermissionsAndConsent()
        }
    }

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    fun showNoNetworkDialog() {
        showStartDialog(
            R.string.home_no_network_message,
            R.string.home_retry, { dialog -> DialogButtonClickListener(2, this, dialog) },
            R.string.home_exit, { dialog -> DialogButtonClickListener(3, this, dialog) }
        )
    }

    /**
     * Asks for the permissions if any is missing, else asks to turn location on if it is off,
     * else gathers consent and opens MainActivity.
     */
    fun checkPermissionsAndConsent() {
        val allGranted = requiredPermissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!allGranted) {
            showStartDialog(
                R.string.home_permission_message,
                R.string.home_allow, { dialog -> PermissionButtonClickListener(1, this, dialog) },
                R.string.home_exit, { dialog -> DialogButtonClickListener(0, this, dialog) }
            )
            return
        }
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            showStartDialog(
                R.string.home_location_off_message,
                R.string.home_turn_on, { dialog -> DialogButtonClickListener(4, this, dialog) },
                R.string.home_exit, { dialog -> DialogButtonClickListener(0, this, dialog) }
            )
            return
        }
        GoogleMobileAdsConsentManager.getInstance(applicationContext).gatherConsent(this,
            object : ConsentGatheringCompleteListener {
                override fun onConsentGatheringComplete(formError: FormError?) {
                    // The app goes on with or without consent; ads follow what was gathered.
                    startActivity(Intent(this@StartActivity, MainActivity::class.java))
                    finish()
                }
            })
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != locationRequestCode && requestCode != cameraRequestCode) return
        if (grantResults.isNotEmpty()
            && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            checkPermissionsAndConsent()
        } else {
            // Refused: offer the app's settings page, or asking once more.
            showStartDialog(
                R.string.home_permission_denied_message,
                R.string.home_open_settings, { dialog -> DialogButtonClickListener(1, this, dialog) },
                R.string.home_ask_again, { dialog -> PermissionButtonClickListener(2, this, dialog) }
            )
        }
    }

    /**
     * Shows a message with two text buttons, each given a listener built for the dialog.
     */
    private fun showStartDialog(
        messageId: Int,
        positiveId: Int, positive: (AlertDialog) -> View.OnClickListener,
        negativeId: Int, negative: (AlertDialog) -> View.OnClickListener
    ) {
        val dialogView = layoutInflater.inflate(R.layout.home_start_dialog, null)
        val dialog = AlertDialog.Builder(this, R.style.CustomAlertDialogTheme)
            .setView(dialogView)
            .create()
        dialog.setCancelable(false) // back or a tap outside leaves it up: its buttons go on or out
        dialogView.findViewById<TextView>(R.id.home_dialog_message).setText(messageId)
        val positiveButton = dialogView.findViewById<TextView>(R.id.home_dialog_positive)
        positiveButton.setText(positiveId)
        positiveButton.setOnClickListener(positive(dialog))
        val negativeButton = dialogView.findViewById<TextView>(R.id.home_dialog_negative)
        negativeButton.setText(negativeId)
        negativeButton.setOnClickListener(negative(dialog))
        dialog.show()
    }
}
