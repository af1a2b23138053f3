package unnamed

import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.NavHostFragment
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.components.PlayerView
import com.ixvabex.loopplayerii.ui.player.PlayerFragment
import com.ixvabex.loopplayerii.ui.player.PlayerViewModel

/** Dragging the seek bar (0..1000 of the file) seeks the player */
class SeekBarChangeListener(private val playerView: PlayerView, private val model: PlayerViewModel) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags seek; progress set by PositionObserver during playback must not seek the
        // player again.
        if (fromUser) {
            model.loopPlayer.seekTo(PlayerViewModel.scaleToMillis(progress, model.loopPlayer.mediaDurationMs.requireValue()))
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

/** The video surface shows the picture only; the player screen has its own controls */
class VideoGestureBinder(videoSurface: View, videoPlayerView: androidx.media3.ui.PlayerView) {
    init {
        // Turns off the media3 view's own controller, which would otherwise be drawn over the
        // picture.
        videoPlayerView.useController = false
    }
}

/** Opens the media loader once the media permission is there */
class PermissionGrantedAction(private val fragment: PlayerFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_player_to_media_loader)
    }
}

object FragmentActions {
    /** Runs [action] for [fragment] while it has its view */
    @JvmStatic
    fun run(fragment: PlayerFragment, action: () -> Unit) {
        // Skips the action once the fragment's view is gone, for example when a permission result
        // arrives late.
        if (fragment.view != null) action()
    }
}

/** 0: the storage permission, then the media loader opens; 1: the write permission, then the export goes on */
class PermissionResultCallback(private val fragment: PlayerFragment, private val request: Int) : ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // Every requested permission must be granted and a single denial ends here, while an empty
        // result passes, as all() is true on it.
        if (!result.values.all { it }) return
        // Any request other than 0 goes on to saving the trimmed loop.
        if (request == 0) FragmentActions.run(fragment, PermissionGrantedAction(fragment))
        else fragment.viewModel.saveTrimmedLoop()
    }
}

/** The media permissions: with either audio or video granted the media loader opens */
class MediaPermissionResultCallback(private val request: Int, private val fragment: PlayerFragment) : ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // Either media permission is enough; a key missing from the result counts as not granted.
        if (result["android.permission.READ_MEDIA_AUDIO"] == true || result["android.permission.READ_MEDIA_VIDEO"] == true) {
            FragmentActions.run(fragment, PermissionGrantedAction(fragment))
        }
    }
}

/** A result nothing waits for, e.g. the notification permission */
class StaticCallbacks(private val request: Int) : ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {}
}
