/*
 * Looks up a bookmark's media file, loads it into the loop player, and then starts or stops the
 * background service according to the play-in-background preference before navigating back.
 * LoadBookmarkContinuation wraps this suspend function as a suspend lambda over a CoroutineScope.
 */
package unnamed

import android.content.Intent
import android.os.Build
import com.ixvabex.loopplayerii.MainActivity
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.background_service.BackgroundService
import com.ixvabex.loopplayerii.settings.Bookmark
import com.ixvabex.loopplayerii.ui.looppicker.LoopPickerViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun loadBookmark(
    viewModel: LoopPickerViewModel,
    bookmark: Bookmark,
    mainActivity: MainActivity
) {
    val file = viewModel.audioFileManager.findEntry(bookmark.fileId, true)
    // A missing file shows an error dialog only when an activity is tracked, and it returns before
    // the player is touched.
    if (file == null) {
        val message = viewModel.stringRepository.getString(R.string.error_file_not_found, bookmark.fileId)

        ActivityTracker.currentActivity()?.also {
            viewModel.dialogController.show(it, DialogConfig(message = message, dialogKind = DialogKind.ERROR, positiveButtonText = android.R.string.ok))
        }

        return
    }
    // The file gets the application context before loading; the context stays null if no activity
    // is tracked.
    bookmark.mediaFile = file
    file.context = ActivityTracker.currentActivity()?.applicationContext

    // The current media is unloaded before the bookmark is loaded.
    viewModel.loopPlayer.unloadMediaFile()
    viewModel.loopPlayer.loadBookmark(bookmark, "")


    // A preference value that is not a Boolean makes this cast throw ClassCastException.
    val background = viewModel.preferences.playInBackground.requireValue() as Boolean
    if (background) {
        mainActivity.loopPlayer.pause()

        val serviceIntent = Intent(mainActivity, BackgroundService::class.java)
        serviceIntent.action = "com.ixvabex.loopplayerii.action.start_foreground"

        // startForegroundService exists only from API 26, so older versions fall back to
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mainActivity.startForegroundService(serviceIntent)
        } else {
            mainActivity.startService(serviceIntent)
        }
    } else {
        mainActivity.stopBackgroundService()
    }
    // Back navigation runs after either branch.
    mainActivity.onBackPressedDispatcher.onBackPressed()
}

/** The block that Java callers launch: runs [loadBookmark] */
class LoadBookmarkContinuation(
    private val viewModel: LoopPickerViewModel,
    private val bookmark: Bookmark,
    private val mainActivity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadBookmark(viewModel, bookmark, mainActivity)
}
