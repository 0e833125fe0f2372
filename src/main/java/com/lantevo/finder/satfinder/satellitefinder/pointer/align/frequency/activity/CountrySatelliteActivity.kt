/*
 * Lists the satellites for one country. onCreate binds the layout's views by hand, loads a native
 * banner through the shared AdManager's bannerAd3 slot and sets up back handling. It then reads
 * country_data.json from assets and takes the array under the countryName extra. Each entry
 * becomes a CountrySatelliteModel built from its sname, spos, band and angle fields. The list is
 * given to the CountryFragment adapter as both its full and filtered list in a vertical
 * RecyclerView, and the options menu attaches a search listener that receives this activity.
 */
package com.lantevo.finder.satfinder.satellitefinder.pointer.align.frequency.activity

import adapters.CountryFragment
import ads.AdManager
import ads.NativeBannerSlot3Listener
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.SearchView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.R
import androidx.viewbinding.ViewBindings
import databinding.RegionLayoutBinding
import recycler.SpacingItemDecoration
import java.io.IOException
import models.CountrySatelliteModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import search.SearchQueryListener

class CountrySatelliteActivity : AppCompatActivity() {

    private lateinit var binding: RegionLayoutBinding
    /**
     * Assigned as the RecyclerView's adapter, and only when the intent has extras, so it stays
     * uninitialized otherwise.
     */
    lateinit var countrySatelliteAdapter: CountryFragment
    private val countrySatelliteList = ArrayList<CountrySatelliteModel>()

    @SuppressLint("SuspiciousIndentation")
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Returns the exception for a missing required view, named by its resource name; callers throw
     * it.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's required views; a missing one is reported by its resource name
        val root = layoutInflater.inflate(R.layout.activity_country_satellite, null, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.country_satellite_recycler_view)
            ?: throw missingView(root, R.id.country_satellite_recycler_view)
        val container = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.ad_container)
            ?: throw missingView(root, R.id.ad_container)
        // Checked only for presence; the view itself is not kept.
        ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_placeholder)
            ?: throw missingView(root, R.id.ad_placeholder)
        val adFrame = ViewBindings.findChildViewById<FrameLayout>(root, R.id.native_ad_frame)
            ?: throw missingView(root, R.id.native_ad_frame)
        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        binding = RegionLayoutBinding(root as ConstraintLayout, recyclerView, container, adFrame)
        setContentView(binding.root)
        val adManager = AdManager.getInstance() // Get the singleton instance
        // Replaces whatever the shared bannerAd3 slot held, with this activity as the ad's
        // context.
        adManager.bannerAd3 = com.facebook.ads.NativeBannerAd(this, "YOUR_PLACEMENT_ID_BANNER_3")
        val bannerAd3Listener = NativeBannerSlot3Listener(adManager, binding.adLayout, binding.adContainer, this)
        // The load config carries the listener, which receives the binding's two ad views.
        adManager.bannerAd3?.loadAd(adManager.bannerAd3?.buildLoadAdConfig()?.withAdListener(bannerAd3Listener)?.build()!!)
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
        if (actionBar != null) {
            actionBar.title = resources.getString(R.string.satellite_country)
            actionBar.show()
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        val bundle = intent.extras
        // Without extras, the list stays empty and no adapter is set.
        if (bundle != null) {
            val countryName = bundle.getString("countryName")
            // The country name replaces the default title set just above.
            actionBar?.title=countryName
            try {
                // Fetch Satellite for the selected country from JSON
                val jsonString = try {
                    val inputStream = assets.open("country_data.json")
                    val buffer = ByteArray(inputStream.available())
                    inputStream.read(buffer)
                    inputStream.close()
                    String(buffer)
                } catch (e: IOException) {
                    e.printStackTrace()
                    ""
                }
                val jsonObject = JSONObject(jsonString)
                // The country name is the key; a null extra becomes the key "null" through the
                // string template, and an absent key throws JSONException, leaving the list empty.
                val jsonArray: JSONArray = jsonObject.getJSONArray("$countryName")
                for (i in 0 until jsonArray.length()) {
                    val satelliteObject = jsonArray.getJSONObject(i)
                    // Each entry needs all four string fields; a missing one throws JSONException,
                    // and the catch keeps only the satellites added before it.
                    val sName = satelliteObject.getString("sname")
                    val sPos = satelliteObject.getString("spos")
                    val sBand = satelliteObject.getString("band")
                    val sAngle = satelliteObject.getString("angle")
                    countrySatelliteList.add(CountrySatelliteModel(sName, sPos, sBand, sAngle))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // The adapter receives the list and this activity; filteredCountrySatellites is then
            // set from the same list, so the view opens unfiltered.
            countrySatelliteAdapter = CountryFragment().apply {
                countrySatellites = countrySatelliteList
                this.activity = this@CountrySatelliteActivity
            }
            countrySatelliteAdapter.filteredCountrySatellites = countrySatelliteList

            // Vertical, non-reversed linear layout, with a spacing decoration between items.
            binding.recyclerView.apply {
                layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                    this@CountrySatelliteActivity,
                    androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                    false
                )
                addItemDecoration(
                    SpacingItemDecoration(8)
                )
                adapter = countrySatelliteAdapter
            }
        }
    }

    /**
     * Inflates the search menu and gives its SearchView a SearchQueryListener built with 1 and
     * this activity; the cast fails if menu_search has no SearchView action view.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)

        val searchItem = menu?.findItem(R.id.menu_search)
        val searchView = searchItem?.actionView as SearchView

        searchView.setOnQueryTextListener(SearchQueryListener(1, this))
        return super.onCreateOptionsMenu(menu)
    }
}
