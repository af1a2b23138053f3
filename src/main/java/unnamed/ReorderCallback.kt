/*
 * Lets rows be dragged up or down to reorder them; swiping is disabled. Each move swaps the
 * adapter's backing list entries, notifies the adapter and reports from/to to moveCallback.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class ReorderCallback(private val moveCallback: (Int, Int) -> Unit) :
    androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition

        // The adapter must be a GenericListAdapter. A drag from 2 to 4 arrives as swaps (2,3) then
        // (3,4).
        Collections.swap((recyclerView.adapter as GenericListAdapter<*>).items, from, to)

        recyclerView.adapter?.notifyItemMoved(from, to)
        moveCallback(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
