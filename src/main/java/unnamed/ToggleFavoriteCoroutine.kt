/*
 * Flips a bookmark's favorite flag by upserting a copy with every other field unchanged, then
 * refreshes the bookmark list.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.ixvabex.loopplayerii.settings.Bookmark
import com.ixvabex.loopplayerii.ui.looppicker.LoopPickerViewModel
import kotlinx.coroutines.launch

fun LoopPickerViewModel.toggleFavorite(data: Bookmark) {
    viewModelScope.launch {
        // A favorite of 0 becomes 1 and any other value becomes 0; for example 2 gives 0.
        bookmarkService.database.bookmarkDao.upsert(
            Bookmark(
                data.id,
                data.loopName,
                data.loopStart,
                data.loopEnd,
                data.fileId,
                data.audioName,
                if (data.favorite == 0) 1 else 0,
                data.speed,
                data.pitch,
                data.loopCount
            )
        )
        refreshBookmarks()
    }
}
