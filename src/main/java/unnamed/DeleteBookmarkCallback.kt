package unnamed

import androidx.lifecycle.viewModelScope
import com.ixvabex.loopplayerii.settings.Bookmark
import com.ixvabex.loopplayerii.ui.looppicker.LoopPickerViewModel
import kotlinx.coroutines.launch

/**
 * Runs on the caller's dispatcher; the refresh follows the delete so the list no longer holds the
 * bookmark.
 */
suspend fun deleteBookmark(viewModel: LoopPickerViewModel, bookmark: Bookmark) {
    // The file is not touched, only the stored record.
    viewModel.bookmarkService.database.bookmarkDao.delete(bookmark)
    viewModel.refreshBookmarks()
}

/** Runs [deleteBookmark] in the view model's scope once the user confirmed the delete */
class DeleteBookmarkCallback(private val viewModel: LoopPickerViewModel, private val bookmark: Bookmark) : () -> Unit {
    override fun invoke() {
        // Tied to viewModelScope, so clearing the view model cancels a delete that has not
        // finished.
        viewModel.viewModelScope.launch { deleteBookmark(viewModel, bookmark) }
    }
}
