/*
 * Shows the satellite list screen with a search box in its action bar. onCreate checks each
 * required child view in turn and throws, naming the first one missing. Otherwise it binds the
 * layout, starts a native banner load stored in AdManager's bannerAd3 slot, and sets the action
 * bar title and up arrow. It then attaches a vertical list backed by SatelliteFinderListAdapter
 * and sets up back handling. onCreateOptionsMenu stores the search view in mySearchView, and
 * onDestroy destroys and clears the shared banner.
 */
package com.lantevo.finder.satfinder.satellitefinder.pointer.align.list

import android.window.OnBackInvokedDispatcher
import androidx.viewbinding.ViewBindings
import ads.AdManager
import ads.NativeBannerSlot3Listener
import app.callbacks.BackInvokedHandler
import app.callbacks.CallbackDispatcher
import databinding.RegionLayoutBinding
import androidx.appcompat.app.AppCompatActivity
import search.SearchQueryListener
import recycler.SatelliteFinderListAdapter
import recycler.SpacingItemDecoration
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.widget.FrameLayout
import android.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.NativeBannerAd
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.R

class SatelliteFinderListActivity : AppCompatActivity() {
    lateinit var binding: RegionLayoutBinding
    lateinit var mySatelliteFinderListAdapter: SatelliteFinderListAdapter
    /**
     * Set only in onCreateOptionsMenu, so reads elsewhere must check isInitialized first, as
     * onCreate does.
     */
    lateinit var mySearchView: SearchView
    override fun onSupportNavigateUp(): Boolean {
        // The up arrow follows the same path as system back, so the callback chosen in onCreate
        // handles it.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558434, null, false)
        // Id of the view that is checked next, reported if it is missing
        var missingId = 2131361850
        val recyclerView = ViewBindings.findChildViewById(view, 2131361850) as RecyclerView?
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
                        val nativeBannerAd = NativeBannerAd(this, "YOUR_SATELLITE_LIST_PLACEMENT_ID")
                        adManager.bannerAd3 = nativeBannerAd
                        val adListener = NativeBannerSlot3Listener(adManager, binding.adLayout, binding.adContainer, this)
                        // The listener receives the outcome of this asynchronous load, including
                        // the layout and container it was given.
                        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(adListener).build())

                        // supportActionBar is null when the theme has no action bar, and then the
                        // title and up arrow are skipped.
                        if (supportActionBar != null) {
                            val supportActionBar = supportActionBar
                            supportActionBar?.setTitle(resources.getString(R.string.app_name_with_space5))
                            supportActionBar?.show()
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        }
                        val layoutManager = LinearLayoutManager(this)
                        layoutManager.orientation = RecyclerView.VERTICAL
                        binding.recyclerView.layoutManager = layoutManager
                        // Only this activity is passed in, with no item list.
                        mySatelliteFinderListAdapter = SatelliteFinderListAdapter(this)
                        binding.recyclerView.addItemDecoration(SpacingItemDecoration(12))
                        binding.recyclerView.adapter = mySatelliteFinderListAdapter
                        mySatelliteFinderListAdapter.notifyDataSetChanged()
                        // A back callback is registered only if there is no search view yet or it
                        // is collapsed. An expanded search view is collapsed instead, and no
                        // callback is added.
                        if (!this::mySearchView.isInitialized || mySearchView.isIconified) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // OnBackInvokedDispatcher needs API 33. Each branch returns, so
                                // exactly one callback type is registered.
                                onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, BackInvokedHandler(9, this))
                                return
                            }
                            onBackPressedDispatcher.addCallback(this, CallbackDispatcher(this, 8))
                            return
                        }
                        mySearchView.isIconified = true
                        return
                    }
                }
            }
        }
        // The numeric id is turned into its resource entry name so the message names the missing
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu2, menu)
        val item = menu.findItem(R.id.action_search)
        // Kept in a field so the back logic in onCreate can tell whether search is expanded. The
        // cast throws if the action view is not a SearchView.
        mySearchView = item.actionView as SearchView
        mySearchView.queryHint = getString(R.string.search_name)
        mySearchView.setOnQueryTextListener(SearchQueryListener(5, this))
        return super.onCreateOptionsMenu(menu)
    }

    // The AdManager singleton outlives this screen: its banner is destroyed and let go here, so
    // the finished screen is not held through the ad and its listener.
    override fun onDestroy() {
        super.onDestroy()
        val adManager = AdManager.getInstance()
        adManager.bannerAd3?.destroy()
        // After the slot is cleared, later reads see null, and the safe call above makes a second
        // destroy do nothing.
        adManager.bannerAd3 = null
    }
}
