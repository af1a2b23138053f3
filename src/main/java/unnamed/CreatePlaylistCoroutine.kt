/*
 * Creates a named playlist, adds the given tracks to it, then refreshes the view model's playlists
 * in a coroutine launched on its viewModelScope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun createPlaylistCoroutine(viewModel: MediaLoaderViewModel, playlistName: String, tracks: MediaFile) {
    val playlist = viewModel.playlistRepository.createPlaylist(playlistName)
    viewModel.addToPlaylist(tracks, playlist)
    // The refresh is launched rather than awaited, so this function can return before playlists is
    // updated.
    viewModel.viewModelScope.launch {
        viewModel.playlists = viewModel.playlistRepository.getAll()
    }
}

/** The form the Java callers launch: runs the function above ([completion] is not used) */
class CreatePlaylistCoroutine(
    private val viewModel: MediaLoaderViewModel,
    private val playlistName: String,
    private val tracks: MediaFile,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = createPlaylistCoroutine(viewModel, playlistName, tracks)
}
