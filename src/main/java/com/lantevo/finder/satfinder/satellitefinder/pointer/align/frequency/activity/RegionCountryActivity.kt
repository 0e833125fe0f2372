/*
 * Shows the countries of one continent as a list, read from a bundled JSON asset. onCreate
 * inflates the layout and checks each required child view, throwing on the first one that is
 * missing. It then builds the binding, starts a native banner ad load and registers back handling.
 * When the intent has extras, it fills regionCountryList under the continentName key before giving
 * that list to the CountryFragment adapter. readJSONFromAsset and loadDataFromJSON both catch
 * their own failures, so a bad asset or key leaves a short or empty list instead of a crash.
 */
package com.lantevo.finder.satfinder.satellitefinder.pointer.align.frequency.activity

import android.window.OnBackInvokedDispatcher
import androidx.viewbinding.ViewBindings
import ads.AdManager
import ads.NativeBannerSlot2Listener
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.BackInvokedHandler
import app.callbacks.CallbackDispatcher
import databinding.RegionLayoutBinding
import search.SearchQueryListener
import adapters.CountryFragment
import models.RegionCountryModel
import recycler.SpacingItemDecoration
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.NativeBannerAd
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.R
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class RegionCountryActivity : AppCompatActivity() {
    lateinit var adapter: CountryFragment
    lateinit var binding: RegionLayoutBinding
    /**
     * Filled only by loadDataFromJSON, and assigned to the adapter as both regionCountries and
     * items.
     */
    val regionCountryList: ArrayList<RegionCountryModel> = ArrayList()

    /**
     * The up arrow goes through the same dispatcher as system back, so the callbacks registered in
     * onCreate decide what happens.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558430, null, false)
        // Id of the view that is checked next, reported if it is missing
        var missingId = 2131361800
        // Each lookup runs only if the one before succeeded, so the first null drops straight to
        // the throw at the end of the method.
        val recyclerView = ViewBindings.findChildViewById(view, 2131361800) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131361915
            val adLayout = ViewBindings.findChildViewById(view, 2131361915) as ConstraintLayout?
            if (adLayout != null) {
                missingId = 2131361919
                if ((ViewBindings.findChildViewById(view, 2131361919) as FrameLayout?) != null) {
                    missingId = 2131362069
                    val adContainer = ViewBindings.findChildViewById(view, 2131362069) as FrameLayout?
                    if (adContainer != null) {
                        val root = view as ConstraintLayout
                        binding = RegionLayoutBinding(root, recyclerView, adLayout, adContainer)
                        setContentView(root)
                        val adManager = AdManager.getInstance()
                        val nativeBannerAd = NativeBannerAd(this, "YOUR_REGION_COUNTRY_PLACEMENT_ID")
                        adManager.bannerAd2 = nativeBannerAd
                        val adListener = NativeBannerSlot2Listener(adManager, binding.adLayout, binding.adContainer, this)
                        // The listener is attached in the load config, so the result of this
                        // asynchronous load is reported to it and not here.
                        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(adListener).build())

                        // OnBackInvokedDispatcher exists only from API 33. Older versions get a
                        // lifecycle-bound callback on onBackPressedDispatcher, which is removed
                        // when this activity is destroyed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, BackInvokedHandler(8, this))
                        } else {
                            onBackPressedDispatcher.addCallback(this, CallbackDispatcher(this, 7))
                        }


                        val supportActionBar = supportActionBar
                        // This title stays only when there are no extras; otherwise the continent
                        // name replaces it.
                        supportActionBar?.setTitle(resources.getString(R.string.app_name_with_space2))
                        supportActionBar?.show()
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        val extras = intent.extras
                        if (extras != null) {
                            val continentName = extras.getString("continentName")
                            supportActionBar?.setTitle(continentName)
                            // Runs before the adapter is built so the list is already filled. With
                            // no extras, no adapter is set and the list stays blank.
                            loadDataFromJSON(continentName)
                            adapter = CountryFragment(5)
                            adapter.regionCountries = this.regionCountryList
                            adapter.callback = this
                            adapter.items = regionCountryList
                            binding.recyclerView.layoutManager = LinearLayoutManager(this)
                            binding.recyclerView.addItemDecoration(SpacingItemDecoration(8))
                            binding.recyclerView.adapter = adapter
                        }
                        // Only a fully found view set reaches this return; every other path ends
                        // at the throw.
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        val item: MenuItem? = menu?.findItem(R.id.action_search)
        val searchView = item?.actionView as SearchView
        searchView.setOnQueryTextListener(SearchQueryListener(2, this))
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Parsing an empty string throws JSONException, and so does a missing key, so an unreadable
     * asset or unknown continent ends in the catch, keeping whatever was added so far. A null name
     * is looked up as the key "null".
     */
    private fun loadDataFromJSON(continentName: String?) {
        try {
            val jsonObject = JSONObject(readJSONFromAsset("country_data.json"))
            val jsonArray = jsonObject.getJSONArray(continentName.toString())
            for (i in 0 until jsonArray.length()) {
                // Each element yields one model from its ContinentsCountry string. An element
                // without it throws and stops the loop.
                val regionItem = jsonArray.getJSONObject(i).getString("ContinentsCountry")
                regionCountryList.add(RegionCountryModel(regionItem))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the asset in a single read sized by available() and decodes it as UTF-8. On
     * IOException it returns an empty string, which loadDataFromJSON then fails to parse.
     */
    private fun readJSONFromAsset(filename: String): String {
        var json: String
        try {
            val inputStream = assets.open(filename)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val charset = Charsets.UTF_8
            json = String(buffer, charset)
        } catch (ex: IOException) {
            ex.printStackTrace()
            json = ""
        }
        return json
    }
}
