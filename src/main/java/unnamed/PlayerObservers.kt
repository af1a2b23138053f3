package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.components.BottomBar
import com.ixvabex.loopplayerii.components.PlayerControlsView
import com.ixvabex.loopplayerii.components.PlayerView
import com.ixvabex.loopplayerii.ui.player.PlayerViewModel

/*
 * The player screen's observers. The media, export, bookmarks and save buttons stand in the player view's top
 * row; the bottom bar's observers find them beside it.
 */

private fun BottomBar.button(id: Int): ImageView = rootView.findViewById<ImageView>(id)!!

/**
 * The !! throws at once if the layout has no bottom_menu_layout.
 */
private fun PlayerView.bottomBar(): BottomBar = findViewById<BottomBar>(R.id.bottom_menu_layout)!!

/** An active button is drawn in the primary colour */
private fun ImageView.showActive(active: Boolean) {
    // Inactive buttons stay visible at 60% opacity.
    alpha = if (active) 1.0f else 0.6f
}

/**
 * The buttons are looked up on every call through the bar's root view, not kept.
 */
class MediaButtonEnabledObserver(private val bar: BottomBar) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) { bar.button(R.id.open_media_button).isEnabled = enabled }
}

class MediaButtonActiveObserver(private val bar: BottomBar) : (Boolean) -> Unit {
    override fun invoke(active: Boolean) = bar.button(R.id.open_media_button).showActive(active)
}

class ExportButtonEnabledObserver(private val bar: BottomBar) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) { bar.button(R.id.cut_button).isEnabled = enabled }
}

class ExportButtonActiveObserver(private val bar: BottomBar) : (Boolean) -> Unit {
    override fun invoke(active: Boolean) = bar.button(R.id.cut_button).showActive(active)
}

class PlaylistButtonEnabledObserver(private val bar: BottomBar) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) { bar.button(R.id.open_bookmark_button).isEnabled = enabled }
}

class PlaylistButtonActiveObserver(private val bar: BottomBar) : (Boolean) -> Unit {
    override fun invoke(active: Boolean) = bar.button(R.id.open_bookmark_button).showActive(active)
}

class FavoriteButtonEnabledObserver(private val bar: BottomBar) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) { bar.button(R.id.save_bookmark_button).isEnabled = enabled }
}

class FavoriteButtonActiveObserver(private val bar: BottomBar) : (Boolean) -> Unit {
    override fun invoke(active: Boolean) = bar.button(R.id.save_bookmark_button).showActive(active)
}

/** Shows the loaded playlist's title above the cover */
class CurrentPlaylistObserver(private val bar: BottomBar) : (String) -> Unit {
    override fun invoke(title: String) {
        val view = bar.rootView.findViewById<TextView>(R.id.playlist_text_view)!!
        view.text = title
        // An empty title hides the line with GONE, so it also gives up its space.
        view.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
    }
}

/** The play button shows pause while the player plays */
class PlayButtonObserver(private val controls: PlayerControlsView) : (Boolean) -> Unit {
    override fun invoke(playing: Boolean) = controls.playPauseButton.setChecked(playing)
}

/** Shows the seconds left before the loop plays again */
class CountdownObserver(private val controls: PlayerControlsView) : (Int) -> Unit {
    override fun invoke(seconds: Int) {
        controls.playCountdownText.text = seconds.toString()
        // A count of zero or less hides the countdown.
        controls.playCountdownText.visibility = if (seconds > 0) View.VISIBLE else View.GONE
    }
}

/** Previous and next are shown only with a playlist loaded */
class QueueButtonsObserver(private val controls: PlayerControlsView) : (Boolean) -> Unit {
    override fun invoke(hasQueue: Boolean) {
        // INVISIBLE, not GONE: the buttons keep their space, so the layout does not shift when a
        // playlist loads.
        val visibility = if (hasQueue) View.VISIBLE else View.INVISIBLE
        controls.skipPrevButton.visibility = visibility
        controls.skipNextButton.visibility = visibility
    }
}

class DurationObserver(private val playerView: PlayerView) : (String) -> Unit {
    override fun invoke(remaining: String) { playerView.remainingTextView.text = remaining }
}

/** The loop button shows the loop's length */
class LoopRangeObserver(private val playerView: PlayerView) : (String) -> Unit {
    override fun invoke(loopLength: String) {
        playerView.bottomBar().loopButton.text = loopLength
    }
}

/** The speed button is dimmed at the default speed */
class DefaultSpeedObserver(private val playerView: PlayerView) : (Boolean) -> Unit {
    override fun invoke(isDefaultSpeed: Boolean) {
        // Same 0.6 and 1.0 alpha as showActive, the other way round: the default speed gets the
        // inactive look.
        playerView.bottomBar().playbackSpeedButton.alpha = if (isDefaultSpeed) 0.6f else 1.0f
    }
}

/** The loop count button shows the repeats played and the limit */
class LoopCountLabelObserver(private val playerView: PlayerView) : (String) -> Unit {
    override fun invoke(label: String) {
        playerView.bottomBar().loopCountButton.text = label
    }
}

/** The current position in the file: its time and the seek bar (0..1000 of the file) */
class PositionObserver(private val playerView: PlayerView) : (Long) -> Unit {
    override fun invoke(positionMs: Long) {
        playerView.currentTextView.text = TimeFormat.formatMillis(positionMs)
        // With no player or no known duration, 0 is passed as the duration.
        val mediaDurationMs = LoopPlayer.instance?.mediaDurationMs?.value ?: 0L
        playerView.progressSeekBar.progress = PlayerViewModel.computeProgress(null, positionMs, mediaDurationMs)
    }
}

/** The two display lines: the player sets the first, then the second */
class TitleObserver(private val playerView: PlayerView) : (String) -> Unit {
    override fun invoke(secondLine: String) {
        // The first line is only refreshed here, so currentTitle has to be set before the second
        // line changes.
        playerView.titleTextView.text = LoopPlayer.instance?.currentTitle?.value
        playerView.artistTextView.text = secondLine
    }
}

class PlayingStateObserver(private val playerView: PlayerView) : (Boolean) -> Unit {
    /**
     * keepScreenOn is dropped as soon as playback stops.
     */
    override fun invoke(playing: Boolean) { playerView.keepScreenOn = playing }
}

/** A video shows its picture in place of the cover */
class VideoModeObserver(private val playerView: PlayerView) : (PlayerState) -> Unit {
    override fun invoke(state: PlayerState) {
        // The state itself is not read; each change only triggers a recheck of the current file.
        val loopPlayer = LoopPlayer.instance ?: return
        val isVideo = loopPlayer.currentMediaFile?.isVideo == true
        // The player is attached to the view only for a video; for audio the view gets null.
        playerView.videoPlayerView.player = if (isVideo) loopPlayer.player else null
        playerView.videoPlayerView.visibility = if (isVideo) View.VISIBLE else View.GONE
        playerView.coverCardView.visibility = if (isVideo) View.GONE else View.VISIBLE
    }
}

/** The loop start on the seek bar */
class LoopStartObserver(private val playerView: PlayerView) : (Long) -> Unit {
    override fun invoke(startMs: Long) {
        val mediaDurationMs = LoopPlayer.instance?.mediaDurationMs?.value ?: 0L
        // On the seek bar's 0..1000 scale: a start at 30000 ms of a 120000 ms file marks 250.
        playerView.progressSeekBar.trimStart = PlayerViewModel.computeProgress(null, startMs, mediaDurationMs).toFloat()
        playerView.progressSeekBar.invalidate()
    }
}

/** The loop end on the seek bar */
class LoopEndObserver(private val playerView: PlayerView) : (Long) -> Unit {
    override fun invoke(endMs: Long) {
        val mediaDurationMs = LoopPlayer.instance?.mediaDurationMs?.value ?: 0L
        // Same scale as the start mark; an end at the last ms of the file marks 1000.
        playerView.progressSeekBar.trimEnd = PlayerViewModel.computeProgress(null, endMs, mediaDurationMs).toFloat()
        playerView.progressSeekBar.invalidate()
    }
}

class PitchLabelObserver(private val playerView: PlayerView) : (String) -> Unit {
    override fun invoke(label: String) {
        playerView.bottomBar().pitchButton.text = label
    }
}

class SpeedLabelObserver(private val playerView: PlayerView) : (String) -> Unit {
    override fun invoke(label: String) {
        playerView.bottomBar().playbackSpeedButton.text = label
    }
}

/** The no-media view covers the player while no file is loaded */
class NoMediaVisibilityObserver(private val binding: PlayerBinding) : (Boolean) -> Unit {
    override fun invoke(hasMedia: Boolean) {
        // The two views swap, so exactly one of them is visible.
        binding.noMediaView.visibility = if (hasMedia) View.GONE else View.VISIBLE
        binding.playerView.visibility = if (hasMedia) View.VISIBLE else View.GONE
    }
}
