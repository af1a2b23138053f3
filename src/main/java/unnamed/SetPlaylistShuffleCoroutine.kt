/*
 * Sets a playlist's shuffle flag to 1 or 0, saves it through the DAO and reloads the playlist. Any
 * stored value other than 1 counts as off.
 */
package unnamed

import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorViewModel

suspend fun setPlaylistShuffleCoroutine(model: PlaylistEditorViewModel, shuffle: Boolean) {
    val playlist = model.uiState.value ?: return
    val currentShuffle = if (playlist.shuffle == 1) 1 else 0
    val shuffleValue = if (shuffle) 1 else 0

    // Skips the write and reload when the flag already matches.
    if (currentShuffle == shuffleValue) return

    val updated = playlist.copy(shuffle = shuffleValue)
    model.playlistRepository.database.playlistDao.update(updated)
    model.loadPlaylist(playlist.id)
}
