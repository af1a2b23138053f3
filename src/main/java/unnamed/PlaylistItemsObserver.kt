package unnamed

import com.ixvabex.loopplayerii.settings.PlaylistItem

/** Shows the playlist's items in [adapter]; their clicks go to [listener] */
class PlaylistItemsObserver(
    private val adapter: PlaylistAdapter,
    private val listener: PlaylistItemClickListener
) : (List<PlaylistItem>) -> Unit {
    override fun invoke(items: List<PlaylistItem>) {
        adapter.listener = listener
        // Copies into a new list, so reordering in the adapter does not touch the observed list.
        adapter.items = items.toMutableList()
        adapter.notifyDataSetChanged()
    }
}
