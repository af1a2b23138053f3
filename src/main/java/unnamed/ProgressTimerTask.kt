package unnamed

import java.util.TimerTask

/** Publishes the playback position in the file to [LoopPlayer.seekOffsetMs]; the player is read on the main thread */
class ProgressTimerTask(private val loopPlayer: LoopPlayer) : TimerTask() {
    override fun run() {
        loopPlayer.mainHandler.post {
            val player = loopPlayer.player ?: return@post
            // The player is clipped to the loop, so its position counts from the loop start
            loopPlayer.seekOffsetMs.value = loopPlayer.positionMs.requireValue() + player.currentPosition
        }
    }
}
