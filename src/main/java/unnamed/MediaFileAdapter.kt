/*
 * Lists bindable items and uses each item's layout resource as its view type, so every layout gets
 * its own pool of view holders. A new holder inflates the layout for its type and wraps it in a
 * binding. Binding a position hands that binding to the item, and DIFF asks the items themselves
 * whether two entries match.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** Shows the media loader's [BindableItem]s, each in its own layout */
class MediaFileAdapter : ListAdapter<BindableItem<Binding>, MediaFileAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int) = getItem(position).getLayoutRes()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ViewBindingFactory.bind(LayoutInflater.from(parent.context).inflate(viewType, parent, false)))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = getItem(position).bind(holder.binding)

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<BindableItem<Binding>>() {
            override fun areItemsTheSame(oldItem: BindableItem<Binding>, newItem: BindableItem<Binding>) = oldItem.isItemTheSame(newItem)

            override fun areContentsTheSame(oldItem: BindableItem<Binding>, newItem: BindableItem<Binding>) = oldItem.isContentTheSame(newItem)
        }
    }
}
