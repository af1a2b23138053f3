package unnamed

import com.ixvabex.loopplayerii.settings.PlaylistItem
import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Removes the clicked [item] from the playlist ([completion] is not used) */
class SelectItemAction(
    private val viewModel: PlaylistEditorViewModel,
    private val item: PlaylistItem,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the delete runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.delete(item)
}
