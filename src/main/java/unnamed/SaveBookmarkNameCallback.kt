package unnamed

import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.ui.player.PlayerViewModel

class SaveBookmarkNameCallback(private val model: PlayerViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val name = p1
        val loopPlayer = model.loopPlayer

        // A missing media file throws rather than showing a message, before any name check runs.
        loopPlayer.currentMediaFile ?: throw RuntimeException("Can't save loop for empty file")

        if (StringChecks.isBlank(name)) {
            loopPlayer.showMessage(R.string.errorEmptyLoopName)
            return
        }

        // A name of exactly 50 characters is still accepted.
        if (name.length > 50) {
            loopPlayer.showMessage(R.string.errorLoopNameSize)
            return
        }

        val currentTimeMillis = System.currentTimeMillis()
        val positionMs = StateReader.read(loopPlayer.positionMs) as Long?
        val durationMs = StateReader.read(loopPlayer.durationMs) as Long?
        val mediaFile = loopPlayer.currentMediaFile
        // Fall back to empty strings so the bookmark can still be built if the media file is gone
        // by now.
        val filePath = mediaFile?.filePath ?: ""
        val fileName = mediaFile?.fileName ?: ""
        val playbackSpeed = StateReader.read(loopPlayer.playbackSpeed) as Float?
        val playbackPitch = StateReader.read(loopPlayer.playbackPitch) as Float?
        val loopCount = StateReader.read(loopPlayer.loopCount) as Int?

        val entry = Bookmark(
            currentTimeMillis, name, positionMs, durationMs, filePath, fileName, 0, playbackSpeed, playbackPitch, loopCount
        )

        val block = InsertBookmarkCoroutine(loopPlayer, entry, null)
        // The insert runs asynchronously, so the saved message appears before the row is written.
        CoroutineLauncher.launch(loopPlayer.coroutineScope, null, block, 3)
        loopPlayer.showMessage(R.string.messageLoopSaved)
    }
}
