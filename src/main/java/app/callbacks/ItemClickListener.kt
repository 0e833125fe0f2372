/*
 * Turns one click into one of several actions chosen by the mode number given at construction,
 * with primary and secondary cast to whatever types that mode needs. Mode 0 closes a dialog and
 * opens the system location settings. Mode 1 copies a channel's details to the clipboard. Mode 2
 * opens a channel detail dialog, and its copy button is wired to a new instance in mode 1. Every
 * other mode hands a model to ActionRunnable through an interstitial load on the AdManager
 * singleton.
 */
package app.callbacks

import ads.AdManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AlertDialog
import tasks.ActionRunnable
import databinding.ChannelBinding
import adapters.ChannelAdapter
import adapters.CountryFragment
import models.AllCountryRegionModel
import models.ChannelModel
import models.CountrySatelliteModel
import models.FragmentCountryModel
import models.FragmentSatelliteModel
import models.FragmentTopSatelliteModel
import models.RegionCountryModel
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.SatelliteFinder

/**
 * Both constructor values are untyped, so a caller that pairs a mode with the wrong objects fails
 * with a ClassCastException only when the view is clicked, not when the listener is built.
 */
class ItemClickListener(private val primary: Any, private val mode: Int, private val secondary: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Modes 0 to 7 have their own branches, and any other value, negative ones included, takes
        // the last branch.
        when (mode) {
            0 -> {
                val alertDialog = primary as AlertDialog
                val context: Context = secondary as SatelliteFinder
                alertDialog.dismiss()
                // This intent action opens the system screen for location settings, started from
                // the SatelliteFinder cast from secondary.
                context.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            }

            1 -> {
                val channelBinding = primary as ChannelBinding
                val channelAdapter = secondary as ChannelAdapter
                // The text is read from the binding's views at click time, so it holds whatever
                // those views show then, as eight "Label: value" lines in a fixed order.
                val info = "Satellite Name: " + channelBinding.satelliteName.text.toString() + "\nChannel Name: " + channelBinding.channelName.text.toString() + "\nFrequency: " + channelBinding.frequency.text.toString() + "\nPolarization: " + channelBinding.polarization.text.toString() + "\nSR: " + channelBinding.symbolRate.text.toString() + "\nSystem: " + channelBinding.system.text.toString() + "\nFEC: " + channelBinding.fec.text.toString() + "\nFormat: " + channelBinding.format.text.toString()
                if (info.isNotEmpty() && info.length > 0) {
                    val activity = channelAdapter.activity
                    // The clipboard service comes from the adapter's activity, and the toast below
                    // uses that activity as well.
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip holds plain text and replaces whatever the primary clip was before.
                    val clip = ClipData.newPlainText("Label", info)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(activity, activity.getString(2131951697), Toast.LENGTH_SHORT).show()
                }
            }

            2 -> {
                val channelAdapter = primary as ChannelAdapter
                val channelModel = secondary as ChannelModel
                val activity = channelAdapter.activity
                // The builder takes a theme resource, and the layout inflated next becomes the
                // dialog's only content.
                val builder = AlertDialog.Builder(activity, 2132017479)
                val inflater = activity.layoutInflater
                // The view is inflated with no parent and is not attached, because the dialog
                // hosts it through setView below.
                val view = inflater.inflate(2131558437, null as ViewGroup?, false)
                // Every view of the dialog layout is required, as in a generated view binding
                val backBtn = view.findViewById<ImageView>(2131361798) ?: throw missingView(view, 2131361798)
                val copyBtn = view.findViewById<ImageView>(2131361801) ?: throw missingView(view, 2131361801)
                val channelTitleValue =
                    view.findViewById<TextView>(2131361857) ?: throw missingView(view, 2131361857)
                val formatValue =
                    view.findViewById<TextView>(2131361963) ?: throw missingView(view, 2131361963)
                val channelNameValue =
                    view.findViewById<TextView>(2131362024) ?: throw missingView(view, 2131362024)
                val fecValue =
                    view.findViewById<TextView>(2131362025) ?: throw missingView(view, 2131362025)
                val frequencyValue =
                    view.findViewById<TextView>(2131362026) ?: throw missingView(view, 2131362026)
                val polarizationValue =
                    view.findViewById<TextView>(2131362027) ?: throw missingView(view, 2131362027)
                val symbolRateValue =
                    view.findViewById<TextView>(2131362028) ?: throw missingView(view, 2131362028)
                val satelliteNameValue =
                    view.findViewById<TextView>(2131362029) ?: throw missingView(view, 2131362029)
                val systemValue =
                    view.findViewById<TextView>(2131362030) ?: throw missingView(view, 2131362030)
                // These views are only checked for presence and are not kept, so a layout without
                // any of them fails here with the exception from missingView.
                if (view.findViewById<ConstraintLayout>(2131362065) == null) throw missingView(view, 2131362065)
                if (view.findViewById<TextView>(2131362381) == null) throw missingView(view, 2131362381)
                if (view.findViewById<TextView>(2131362382) == null) throw missingView(view, 2131362382)
                if (view.findViewById<TextView>(2131362383) == null) throw missingView(view, 2131362383)
                if (view.findViewById<TextView>(2131362384) == null) throw missingView(view, 2131362384)
                if (view.findViewById<TextView>(2131362386) == null) throw missingView(view, 2131362386)
                if (view.findViewById<TextView>(2131362397) == null) throw missingView(view, 2131362397)
                if (view.findViewById<TextView>(2131362398) == null) throw missingView(view, 2131362398)
                if (view.findViewById<TextView>(2131362400) == null) throw missingView(view, 2131362400)
                if (view.findViewById<View>(2131362439) == null) throw missingView(view, 2131362439)
                // The layout root must be a ConstraintLayout, because the binding is built around
                // it together with the views found above.
                val layout = view as ConstraintLayout
                val channelBinding = ChannelBinding(
                    layout,
                    backBtn,
                    copyBtn,
                    channelTitleValue,
                    formatValue,
                    channelNameValue,
                    fecValue,
                    frequencyValue,
                    polarizationValue,
                    symbolRateValue,
                    satelliteNameValue,
                    systemValue
                )
                builder.setView(layout)
                val alertDialog = builder.create()
                // Outside taps and, after the setCancelable call below, the back key cannot close
                // the dialog, so the back button wired below is the way out.
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.show()
                alertDialog.setCancelable(false)
                // The fields are filled after show, and channelName goes into both the title and
                // the name field.
                satelliteNameValue.text = channelAdapter.satelliteName
                val channelName = channelModel.channelName
                channelTitleValue.text = channelName
                channelNameValue.text = channelName
                frequencyValue.text = channelModel.frequency
                polarizationValue.text = channelModel.polarization
                symbolRateValue.text = channelModel.symbolRate
                systemValue.text = channelModel.system
                fecValue.text = channelModel.fec
                formatValue.text = channelModel.format
                // The back button gets DialogDismissListener with this dialog and mode 5.
                backBtn.setOnClickListener(DialogDismissListener(alertDialog, 5))
                // The copy button reuses this class in mode 1 with the dialog's binding and the
                // same adapter, so the copied text is read from the fields filled above.
                copyBtn.setOnClickListener(
                    ItemClickListener(
                        channelBinding,
                        1,
                        channelAdapter
                    )
                )
            }

            // Modes 3 to 7 and the last branch work the same way. Each casts secondary to its own
            // model type and passes an ActionRunnable carrying the fragment, a code and that model
            // as the callback for loadInterstitial. The code is the mode plus four (for example, 3
            // gives 7 and 7 gives 11), and the last branch uses 12.
            3 -> {
                val countryFragment = primary as CountryFragment
                val satelliteModel = secondary as CountrySatelliteModel
                val manager = AdManager.getInstance()
                val callback = ActionRunnable(countryFragment, 7, satelliteModel)
                val context = countryFragment.context
                manager.loadInterstitial(context, callback)
            }

            4 -> {
                val countryFragment = primary as CountryFragment
                val fragmentCountryModel = secondary as FragmentCountryModel
                val manager = AdManager.getInstance()
                val callback = ActionRunnable(countryFragment, 8, fragmentCountryModel)
                val context = countryFragment.context
                manager.loadInterstitial(context, callback)
            }

            5 -> {
                val countryFragment = primary as CountryFragment
                val allCountryRegionModel = secondary as AllCountryRegionModel
                val manager = AdManager.getInstance()
                val callback = ActionRunnable(countryFragment, 9, allCountryRegionModel)
                val context = countryFragment.context
                manager.loadInterstitial(context, callback)
            }

            6 -> {
                val countryFragment = primary as CountryFragment
                val fragmentSatelliteModel = secondary as FragmentSatelliteModel
                val manager = AdManager.getInstance()
                val callback = ActionRunnable(countryFragment, 10, fragmentSatelliteModel)
                val context = countryFragment.context
                manager.loadInterstitial(context, callback)
            }

            7 -> {
                val countryFragment = primary as CountryFragment
                val fragmentTopSatelliteModel = secondary as FragmentTopSatelliteModel
                val manager = AdManager.getInstance()
                val callback = ActionRunnable(countryFragment, 11, fragmentTopSatelliteModel)
                val context = countryFragment.context
                manager.loadInterstitial(context, callback)
            }

            else -> {
                // The last branch expects a RegionCountryModel, so an unexpected mode paired with
                // another model fails on the cast.
                val countryFragment = primary as CountryFragment
                val regionCountryModel = secondary as RegionCountryModel
                val manager = AdManager.getInstance()
                val callback = ActionRunnable(countryFragment, 12, regionCountryModel)
                val context = countryFragment.context
                manager.loadInterstitial(context, callback)
            }
        }
    }

    /**
     * The exception is built and returned, not thrown, so each caller throws it. getResourceName
     * turns the id into its "package:type/entry" name for the message.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}
