package unnamed

import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the playlist with its items into the view model ([completion] is not used) */
class LoadPlaylistAction(
    private val viewModel: PlaylistEditorViewModel,
    private val playlistId: Long,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // true also loads the items. A missing playlist returns early and leaves both values as
        // they were.
        val playlist = viewModel.playlistRepository.findPlaylist(playlistId, true) ?: return
        viewModel.uiState.value = playlist
        viewModel.playlistItems.value = playlist.items
    }
}
