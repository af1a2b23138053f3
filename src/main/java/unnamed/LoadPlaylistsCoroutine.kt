package unnamed

import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the playlists into the view model ([completion] is not used) */
class LoadPlaylistsCoroutine(
    private val viewModel: MediaLoaderViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // MenuClickListener maps menu item ids to positions in this list, so menus must be built
        // from the current value.
        viewModel.playlists = viewModel.playlistRepository.getAll()
    }
}
