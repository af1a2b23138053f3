/*
 * Renames the editor's current playlist in a viewModelScope coroutine, then reloads it by id so
 * uiState shows the stored name.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorViewModel
import kotlinx.coroutines.launch

fun PlaylistEditorViewModel.changeName(name: String) {
    viewModelScope.launch {
        // With no playlist loaded there is nothing to rename, so the coroutine ends quietly.
        val current = uiState.value ?: return@launch
        val playlist = current.copy(name = name)
        playlistRepository.database.playlistDao.update(playlist)
        loadPlaylist(current.id)
    }
}
