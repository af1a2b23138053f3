package unnamed

import androidx.lifecycle.viewModelScope
import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorFragment
import kotlinx.coroutines.launch

/** After a drag has moved an item in the list, saves the list's order as the items' idx */
class ReorderDelegate(private val fragment: PlaylistEditorFragment) : (Int, Int) -> Unit {
    override fun invoke(from: Int, to: Int) {
        // from and to are not read: the adapter's list already holds the moved order.
        val adapter = fragment.getBinding().fileList.adapter as PlaylistAdapter
        // Every item is renumbered from its list position and all are written. Example: dragging
        // the third item to the top gives it idx 0.
        val items = adapter.items.mapIndexed { index, item -> item.copy(idx = index) }
        val model = fragment.getViewModel()
        model.viewModelScope.launch {
            model.playlistRepository.database.playlistItemDao.update(*items.toTypedArray())
        }
    }
}
