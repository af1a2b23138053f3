package unnamed

import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Scans the media again and shows the selected tab anew ([completion] is not used) */
class RefreshMediaCoroutine(
    private val viewModel: MediaLoaderViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scan completes before the tab is reloaded, so the tab shows the new scan.
        viewModel.audioFileManager.scan()
        // The selection index must already be set; if it is null this throws.
        changeTreeType(viewModel, viewModel._selectionIndex.value!!, null)
    }
}
