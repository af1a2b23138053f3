package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixvabex.loopplayerii.databinding.LayoutBookmarkItemBinding

/** A row of a list, showing [data] */
abstract class Item<T>(val data: T)

/** A list row that binds its data into the view binding of its layout */
abstract class BaseItem(data: Any) : Item<Any>(data) {
    abstract fun isSameItem(other: Item<*>): Boolean

    abstract fun isContentSame(other: Item<*>): Boolean

    abstract fun getLayoutId(): Int

    abstract fun bindView(viewBinding: ViewBinding)
}

/** The loop picker's list: a [BookmarkItem] in each row */
class BookmarkAdapter : ListAdapter<BaseItem, BookmarkAdapter.ViewHolder>(ItemDiff) {

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every row gets a LayoutBookmarkItemBinding whatever its viewType, so every item must bind
     * against that layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutBookmarkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Each item binds itself into the binding its holder was given.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = getItem(position).bindView(holder.binding)

    /**
     * areItemsTheSame decides whether a row is kept or moved. areContentsTheSame decides whether
     * it is bound again.
     */
    object ItemDiff : DiffUtil.ItemCallback<BaseItem>() {
        override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem) = oldItem.isSameItem(newItem)

        override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem) = oldItem.isContentSame(newItem)
    }
}
