/*
 * Handles the name entered for a new bookmark. It checks the name, takes the player's current
 * position, duration, file, speed, pitch and loop count into a Bookmark, and starts its insertion
 * in the player's coroutine scope.
 */
package unnamed

import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.settings.Bookmark
import com.ixvabex.loopplayerii.ui.player.PlayerViewModel
import kotlinx.coroutines.launch

class SaveBookmarkNameCallback(private val model: PlayerViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val name = p1
        val loopPlayer = model.loopPlayer

        // With no current media file this throws instead of showing a message.
        loopPlayer.currentMediaFile ?: throw RuntimeException("Can't save loop for empty file")

        if (name.isBlank()) {
            loopPlayer.showMessage(R.string.errorEmptyLoopName)
            return
        }

        // A 50-character name passes; 51 or more is refused.
        if (name.length > 50) {
            loopPlayer.showMessage(R.string.errorLoopNameSize)
            return
        }

        val currentTimeMillis = System.currentTimeMillis()
        val positionMs = loopPlayer.positionMs.requireValue()
        val durationMs = loopPlayer.durationMs.requireValue()
        val mediaFile = loopPlayer.currentMediaFile
        val filePath = mediaFile?.fileId ?: ""
        val fileName = mediaFile?.fileName ?: ""
        val playbackSpeed = loopPlayer.playbackSpeed.requireValue()
        val playbackPitch = loopPlayer.playbackPitch.requireValue()
        val loopCount = loopPlayer.loopCount.requireValue()

        val entry = Bookmark(
            currentTimeMillis, name, positionMs, durationMs, filePath, fileName, 0, playbackSpeed, playbackPitch, loopCount
        )

        val block = InsertBookmarkCoroutine(loopPlayer, entry)
        // The saved message is shown right after the launch, without waiting for the insert to
        // finish.
        loopPlayer.coroutineScope.launch(block = block)
        loopPlayer.showMessage(R.string.messageLoopSaved)
    }
}
