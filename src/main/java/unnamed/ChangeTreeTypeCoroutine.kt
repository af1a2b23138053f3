package unnamed

import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderViewModel

/**
 * treeType 1 lists the file manager's items and 2 lists the playlists; any other value browses the
 * folder at currentPath.
 */
suspend fun ChangeTreeTypeCoroutine(
    viewModel: MediaLoaderViewModel,
    treeType: Int,
    currentPath: String?
) {
    viewModel.selectionIndex.value = treeType
    val fileRepo = viewModel.audioFileManager
    when (treeType) {
        1 -> {
            val items = fileRepo.items
            viewModel.setMediaFiles(items)
        }

        2 -> {
            // The fetched list is kept on the view model as well as being shown.
            viewModel.playlists = viewModel.playlistRepository.getAll()
            val items = viewModel.playlists.map {
                MediaTreeItem(
                    it.id.toString(),
                    it.name,
                    isPlaylist = true
                )
            }
            viewModel.setMediaFiles(items)
        }

        else -> {
            // A null path becomes the empty string; if no folder matches, the root items are shown
            // instead.
            val targetPath = currentPath ?: ""
            val nextFolder = fileRepo.findFolder(targetPath, false)
            val items = nextFolder?.children?.toMutableList() ?: fileRepo.rootItems.toMutableList()
            viewModel.setMediaFiles(items)
        }
    }
}
