/*
 * Lists the channels of one satellite. onCreate binds the layout's views by hand, loads a native
 * banner and wires back handling. It then reads a JSON asset named by the satelliteAngleKey extra
 * and takes the array under the SatelliteName key. Each entry becomes a ChannelModel in
 * channelList, which is given to ChannelAdapter as both its full and its filtered list and shown
 * in a vertical RecyclerView. The options menu attaches a search listener that receives this
 * activity, and onDestroy releases the banner held in the shared AdManager.
 */
package com.lantevo.finder.satfinder.satellitefinder.pointer.align.frequency.activity

import adapters.ChannelAdapter
import ads.AdManager
import ads.NativeBannerSlot4Listener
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
import models.ChannelModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import search.SearchQueryListener

class ChannelActivity : AppCompatActivity() {

    private lateinit var binding: RegionLayoutBinding
    /**
     * Public and lateinit, and assigned only when the intent carries extras.
     */
    lateinit var channelAdapter: ChannelAdapter
    private val channelList = ArrayList<ChannelModel>()

    @SuppressLint("SuspiciousIndentation")
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Opens "<fileName>.json" from assets, so a null name opens "null.json". The buffer is sized
     * from available() and filled by a single read call, and Kotlin's String constructor decodes
     * it as UTF-8. On an IOException the trace is printed and an empty string is returned instead
     * of throwing.
     */
    fun readAssetJson(fileName: String?): String {
        return try {
            val inputStream = assets.open("$fileName.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer)
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Builds, but does not throw, the exception for a missing required view; the message names the
     * id by its resource name, and callers throw it.
     */
    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's required views; a missing one is reported by its resource name
        val root = layoutInflater.inflate(R.layout.activity_channel, null, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.channel_recycler_view)
            ?: throw missingView(root, R.id.channel_recycler_view)
        val container = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.ad_container)
            ?: throw missingView(root, R.id.ad_container)
        // ad_placeholder is looked up only to require that it exists; the result is not kept.
        ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_placeholder)
            ?: throw missingView(root, R.id.ad_placeholder)
        val adFrame = ViewBindings.findChildViewById<FrameLayout>(root, R.id.native_ad_frame)
            ?: throw missingView(root, R.id.native_ad_frame)
        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        binding = RegionLayoutBinding(root as ConstraintLayout, recyclerView, container, adFrame)
        setContentView(binding.root)
        val adManager = AdManager.getInstance() // Get the singleton instance
        // The new banner replaces whatever the shared slot held and uses this activity as context;
        // onDestroy destroys and clears it.
        adManager.bannerAd4 = com.facebook.ads.NativeBannerAd(this, "YOUR_PLACEMENT_ID_BANNER_4")
        val bannerAd4Listener = NativeBannerSlot4Listener(adManager, binding.adLayout, binding.adContainer, this)
        // The load config carries the listener, which is given the binding's two ad views.
        adManager.bannerAd4?.loadAd(adManager.bannerAd4?.buildLoadAdConfig()?.withAdListener(bannerAd4Listener)?.build()!!)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = resources.getString(R.string.channel)
            actionBar.show()
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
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

        // Without extras, nothing is loaded: channelList stays empty and the list gets no adapter.
        val bundle = intent.extras
        if (bundle != null) {
            val satelliteName = bundle.getString("SatelliteName")
            val satelliteAngleKey = bundle.getString("satelliteAngleKey")
            // The satellite name replaces the default title set above.
            actionBar?.title= satelliteName
            try {
                // Fetch channels for the selected satellite from JSON
                val jsonString = readAssetJson(satelliteAngleKey)
                val jsonObject = JSONObject(jsonString)
                // A null name becomes the key "null" through the string template, and a key that
                // is absent throws JSONException, leaving the list empty.
                val jsonArray: JSONArray = jsonObject.getJSONArray("$satelliteName")
                for (i in 0 until jsonArray.length()) {
                    val satelliteObject = jsonArray.getJSONObject(i)
                    // getString throws JSONException when any of the seven fields is missing; the
                    // catch below then ends the loop, keeping the channels already added.
                    val chFreq = satelliteObject.getString("chFreq")
                    val chPol = satelliteObject.getString("chPol")
                    val chSystem = satelliteObject.getString("chSystem")
                    val chSR = satelliteObject.getString("chSR")
                    val chFEC = satelliteObject.getString("chFEC")
                    val chName = satelliteObject.getString("chName")
                    val chFormat = satelliteObject.getString("chFormat")
                    channelList.add(
                        ChannelModel(
                            chFreq,
                            chPol,
                            chSystem,
                            chSR,
                            chFEC,
                            chName,
                            chFormat
                        )
                    )
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // The adapter gets the list, the satellite name and this activity; filteredChannels is
            // then set from channelList too, so the view opens unfiltered.
            channelAdapter = ChannelAdapter().apply {
                channels = channelList
                this.satelliteName = satelliteName
                this.activity = this@ChannelActivity
            }

            channelAdapter.filteredChannels = channelList
            // Vertical, non-reversed linear layout, with a spacing decoration between items.
            binding.recyclerView.apply {
                layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                    this@ChannelActivity,
                    androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
                    false
                )
                addItemDecoration(
                    SpacingItemDecoration(8)
                )
                adapter = channelAdapter
            }

        }
    }


    /**
     * Inflates the search menu and gives its SearchView a SearchQueryListener built with 0 and
     * this activity; the cast fails if menu_search has no SearchView action view.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)

        val searchItem = menu?.findItem(R.id.menu_search)
        val searchView = searchItem?.actionView as SearchView

        searchView.setOnQueryTextListener(SearchQueryListener(0, this))
        return super.onCreateOptionsMenu(menu)
    }

    // The AdManager singleton outlives this screen: its banner is destroyed and let go here, so
    // the finished screen is not held through the ad and its listener.
    override fun onDestroy() {
        // super runs first; the banner is then destroyed before the slot is cleared, so its
        // resources are released before the reference is dropped.
        super.onDestroy()
        val adManager = AdManager.getInstance()
        adManager.bannerAd4?.destroy()
        adManager.bannerAd4 = null
    }
}
