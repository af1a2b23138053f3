package unnamed

import java.util.TimerTask

/** Publishes the playback position of [loopPlayer] on the main thread, where the player is read */
class ProgressTimerTask(private val loopPlayer: LoopPlayer) : TimerTask() {
    override fun run() {
        // TimerTask runs on the timer's own thread, so the read is moved to the main thread.
        loopPlayer.mainHandler.post { loopPlayer.publishPosition() }
    }
}
