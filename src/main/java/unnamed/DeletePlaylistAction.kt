/*
 * Deletes a playlist once the action is confirmed. Both DELETE statements run in one Room
 * transaction on the IO dispatcher. Back in the view model's scope, the tree is then switched with
 * changeTreeType.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Deletes the playlist [file] stands for, with its items, and shows the playlists left */
class DeletePlaylistAction(
    private val viewModel: MediaLoaderViewModel,
    private val file: MediaFile
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            val database = viewModel.playlistRepository.database
            // fileId holds the playlist's row id as text; a non-numeric id throws
            // NumberFormatException inside the coroutine.
            val playlistId = file.fileId.toLong()
            withContext(Dispatchers.IO) {
                // If either statement throws, the transaction rolls both back, so no partial
                // delete is kept.
                database.runInTransaction {
                    val db = database.openHelper.writableDatabase
                    db.execSQL("DELETE FROM playlist_item WHERE playlist_id = ?", arrayOf<Any>(playlistId))
                    db.execSQL("DELETE FROM playlist WHERE id = ?", arrayOf<Any>(playlistId))
                }
            }
            changeTreeType(viewModel, 2, null)
        }
    }
}
