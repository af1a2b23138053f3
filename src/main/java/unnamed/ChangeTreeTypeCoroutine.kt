/*
 * Switches the media list a MediaLoaderViewModel shows, based on a tree type. The new type is
 * first stored in selectionIndex. Type 1 lists every entry from the audio file manager. Type 2
 * reloads the playlists and wraps each one as a MediaFile row keyed by its id string. Any other
 * type lists the folder at currentPath. ChangeTreeTypeCoroutine wraps the suspend function as a
 * suspend lambda that takes a CoroutineScope.
 */
package unnamed

import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun changeTreeType(
    viewModel: MediaLoaderViewModel,
    treeType: Int,
    currentPath: String?
) {
    viewModel.selectionIndex.value = treeType
    val fileRepo = viewModel.audioFileManager
    when (treeType) {
        1 -> {
            val items = fileRepo.allEntries
            viewModel.setMediaFiles(items)
        }

        2 -> {
            viewModel.playlists = viewModel.playlistRepository.getAll()
            val items = viewModel.playlists.map {
                MediaFile(
                    it.id.toString(),
                    it.name, "", 0L, null, null, false, false, false,
                    true, 0
                )
            }
            viewModel.setMediaFiles(items)
        }

        else -> {
            val targetPath = currentPath ?: ""
            val nextFolder = fileRepo.getFolder(targetPath, false)
            // A null path becomes an empty string. If getFolder finds nothing, or the folder has
            // no children, the list falls back to the root entries.
            val items = nextFolder?.children?.toMutableList() ?: fileRepo.rootEntries.toMutableList()
            viewModel.setMediaFiles(items)
        }
    }
}

/** The form the Java callers launch: runs the function above ([completion] is not used) */
class ChangeTreeTypeCoroutine(
    private val viewModel: MediaLoaderViewModel,
    private val treeType: Int,
    private val currentPath: String?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = changeTreeType(viewModel, treeType, currentPath)
}
