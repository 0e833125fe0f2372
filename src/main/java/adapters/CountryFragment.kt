package adapters

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ItemClickListener
import app.search.SearchFilter
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.R
import models.CountrySatelliteModel
import models.FragmentCountryModel
import models.FragmentRegionModel
import models.FragmentSatelliteModel
import models.FragmentTopSatelliteModel
import models.RegionCountryModel

/**
 * One list adapter for the frequency screens, despite its name. kind picks the list: 0 a country's
 * satellites, 1 countries, 2 regions, 3 satellites, 4 top satellites, 5 a continent's countries.
 * Its search filter mode is kind + 2 and its row click mode kind + 3.
 */
class CountryFragment(val kind: Int = 0) : RecyclerView.Adapter<CountryFragment.RowHolder>(), Filterable {
    var fullList: List<Any> = ArrayList()
    // SearchFilter sets filteredList on its worker thread too, before it publishes the same list on
    // the main thread and notifies; the rows (shownList) take it only on the main thread, so they
    // never change before that.
    var filteredList: List<Any> = ArrayList()
        set(value) {
            field = value
            if (Looper.myLooper() == Looper.getMainLooper()) shownList = value
        }
    private var shownList: List<Any> = filteredList
    lateinit var activity: Activity

    // The list's context while this adapter is attached to a RecyclerView, else null.
    var context: Context? = null

    // The screens set the lists and the activity under these names.
    var countrySatellites: List<Any> get() = fullList; set(value) { fullList = value }
    var filteredCountrySatellites: List<Any> get() = filteredList; set(value) { filteredList = value }
    var regionCountries: List<Any> get() = fullList; set(value) { fullList = value }
    var items: List<Any> get() = filteredList; set(value) { filteredList = value }
    var callback: Activity get() = activity; set(value) { activity = value }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.freq_row_name)
        val details: TextView? = view.findViewById(R.id.freq_row_details)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (kind == 0) R.layout.freq_row_detail else R.layout.freq_row_name
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = shownList[position]
        holder.name.text = when (item) {
            is CountrySatelliteModel -> item.name
            is FragmentCountryModel -> item.name
            is FragmentRegionModel -> item.name
            is FragmentSatelliteModel -> item.name
            is FragmentTopSatelliteModel -> item.name
            else -> (item as RegionCountryModel).name
        }
        if (item is CountrySatelliteModel) {
            holder.details?.text = item.position + "  " + item.band
        }
        holder.itemView.setOnClickListener(ItemClickListener(this, kind + 3, item))
    }

    override fun getItemCount(): Int = shownList.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        context = recyclerView.context
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        context = null
    }

    override fun getFilter(): Filter = SearchFilter(this, kind + 2)
}
