package unnamed

import androidx.navigation.Navigation
import com.ixvabex.loopplayerii.MainActivity
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads [file] (a file or a playlist) into the player and goes back to the player screen ([completion] is not used) */
class OpenMediaCoroutine(
    private val viewModel: MediaLoaderViewModel,
    private val file: MediaFile,
    private val activity: MainActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loopPlayer.openMediaFile(file)
        // Navigates up only after openMediaFile returns, so the player screen comes back with the
        // file already handed to the player.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigateUp()
    }
}
