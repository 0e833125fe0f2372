package adapters

import android.app.Activity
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
import models.ChannelModel

/**
 * The channels of one satellite; a tap opens the channel's details dialog.
 */
class ChannelAdapter : RecyclerView.Adapter<ChannelAdapter.RowHolder>(), Filterable {
    var channels: List<ChannelModel> = ArrayList()
    var filteredChannels: List<ChannelModel> = ArrayList()
    var satelliteName: String? = null
    lateinit var activity: Activity

    // SearchFilter reads and writes the lists under these names. It sets filteredList on its
    // worker thread too, before it publishes the same list on the main thread and notifies; the
    // rows (filteredChannels) take it only on the main thread, so they never change before that.
    var fullList: List<ChannelModel> get() = channels; set(value) { channels = value }
    var filteredList: List<ChannelModel> = filteredChannels
        set(value) {
            field = value
            if (Looper.myLooper() == Looper.getMainLooper()) filteredChannels = value
        }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.freq_row_name)
        val details: TextView = view.findViewById(R.id.freq_row_details)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.freq_row_detail, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val channel = filteredChannels[position]
        holder.name.text = channel.channelName
        holder.details.text = channel.frequency + " " + channel.polarization + "  " + channel.symbolRate
        holder.itemView.setOnClickListener(ItemClickListener(this, 2, channel))
    }

    override fun getItemCount(): Int = filteredChannels.size

    override fun getFilter(): Filter = SearchFilter(this, 1)
}
