/*
 * A suspend function object. When invoked, it passes a one-element list holding mediaFile to the
 * repository's addToPlaylist. The scope argument is not used.
 */
package unnamed

import com.ixvabex.loopplayerii.settings.Playlist
import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Adds [mediaFile] at the end of [playlist] ([completion] is not used) */
class AddToPlaylistCoroutine(
    private val mediaFile: MediaFile,
    private val viewModel: MediaLoaderViewModel,
    private val playlist: Playlist,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.playlistRepository.addToPlaylist(listOf(mediaFile), playlist)
    }
}
