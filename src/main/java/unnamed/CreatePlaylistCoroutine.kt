package unnamed

import androidx.lifecycle.viewModelScope
import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderViewModel
import kotlinx.coroutines.launch

/**
 * The playlist is created before tracks are added, since adding needs the created playlist.
 */
suspend fun createPlaylistCoroutine(viewModel: MediaLoaderViewModel, playlistName: String, tracks: MediaFile) {
    val playlist = viewModel.playlistRepository.createPlaylist(playlistName)
    viewModel.addToPlaylist(tracks, playlist)
    // Reloading runs in a new viewModelScope coroutine, so this function returns without waiting
    // for it.
    viewModel.viewModelScope.launch {
        viewModel.loadMediaImpl()
    }
}
