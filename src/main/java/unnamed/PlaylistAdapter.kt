package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.settings.PlaylistItem

/** A list adapter over [items], which [ReorderCallback] reorders in place */
abstract class GenericListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A var: PlaylistItemsObserver replaces the whole list with a fresh mutable copy on each
     * update.
     */
    var items: MutableList<T> = mutableListOf()

    override fun getItemCount() = items.size
}

/** Receives the playlist editor's item clicks */
interface PlaylistItemClickListener {
    fun onItemClick(item: PlaylistItem)
}

/** The playlist editor's list: one row per item, whose remove button goes to [listener] */
class PlaylistAdapter : GenericListAdapter<PlaylistItem>() {
    var listener: PlaylistItemClickListener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.item_name)!!
        val removeButton: View = view.findViewById(R.id.remove_button)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_playlist_item, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Only ViewHolder is ever created, so the cast holds.
        holder as ViewHolder
        holder.name.text = item.name
        // Captures this row's item, not its position, so the click reports the item bound here
        // even after a reorder.
        holder.removeButton.setOnClickListener { listener?.onItemClick(item) }
    }
}
