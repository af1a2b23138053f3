package unnamed

import com.ixvabex.loopplayerii.ui.looppicker.LoopPickerViewModel

suspend fun deleteImpl(viewModel: LoopPickerViewModel, bookmark: BookmarkEntity) {
        // The file is not touched, only the stored record.
        viewModel.bookmarkService.database.coverDataDao.delete(bookmark)
        viewModel.refreshBookmarks()
    }
