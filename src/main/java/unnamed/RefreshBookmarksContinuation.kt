package unnamed

import com.ixvabex.loopplayerii.ui.looppicker.LoopPickerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the bookmarks into [LoopPickerViewModel.sourceBookmarks], and into
 * [LoopPickerViewModel.bookmarks] those the picker shows: the loaded file's, or all with "show all" on, whose
 * name contains the filter text
 */
class RefreshBookmarksContinuation(private val viewModel: LoopPickerViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bookmarks = viewModel.bookmarkService.database.bookmarkDao.getAll()
        viewModel.sourceBookmarks.value = bookmarks
        val showAll = viewModel.preferences.showAllBookmarks.requireValue()
        // With no file loaded this is null, so only bookmarks without a file id match unless "show
        // all" is on.
        val fileId = viewModel.loopPlayer.currentMediaFile?.fileId
        // Only the bookmark name is lowercased; filterQuery is compared as it stands.
        viewModel.allBookmarks.value = bookmarks.filter {
            (showAll || it.fileId == fileId) && it.loopName.lowercase().contains(viewModel.filterQuery)
        }
    }
}
