/*
 * Deletes one playlist item in a viewModelScope coroutine, then posts the current playlist's item
 * list to playlistItems.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.ixvabex.loopplayerii.settings.PlaylistItem
import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorViewModel
import kotlinx.coroutines.launch

fun PlaylistEditorViewModel.delete(item: PlaylistItem) {
    viewModelScope.launch {
        playlistRepository.database.playlistItemDao.deleteByKey(item)
        // The list is read only after the delete call returns, so the lookup runs after the
        // removal.
        playlistItems.postValue(
            playlistRepository.database.playlistItemDao
                .findByPlaylistId(uiState.value!!.id)
        )
    }
}
