/*
 * Handles a click by toggling a loop player between playing and paused, then starting or stopping
 * the background service to match the player's play-when-ready state. The target is cast to
 * PlayerViewModel and the argument to PlayerFragment. Any mode value takes the default branch, so
 * every mode behaves the same. Before toggling, it sets countdownSeconds to 0 and clears pending
 * mainHandler work. After toggling, it sets adCounter to 0 and decides on the service.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.ExoPlayer;

import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.background_service.BackgroundService;
import com.ixvabex.loopplayerii.ui.player.PlayerFragment;
import com.ixvabex.loopplayerii.ui.player.PlayerViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toggles play and pause for the player fragment, and starts or stops the background service.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object argument;

    /**
     * The parameter order (target, mode, argument) differs from the field order. Casts happen only
     * in onClick, so wrong types fail with ClassCastException on the click, not here.
     */
    public ClickActionListener(Object target,int mode,Object argument){
        this.mode = mode;
        this.target=target;
        this.argument = argument;
    }
    @Override
    public final void onClick(View v) {
        switch (mode){
            default -> {
                PlayerViewModel viewModel = (PlayerViewModel) target;
                Fragment fragment = (PlayerFragment) argument;
                // Throws if either cast value is null, before any player state changes.
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                Intrinsics.checkNotNullParameter(fragment, "$fragment");
                LoopPlayer loopPlayer = viewModel.loopPlayer;
                loopPlayer.countdownSeconds.setValue(0);
                // Drops every callback and message posted on mainHandler with playAfterPauseToken
                // as token, so nothing queued earlier runs after this toggle.
                loopPlayer.mainHandler.removeCallbacksAndMessages(loopPlayer.playAfterPauseToken);
                // A null isPlaying value is not equal to TRUE, so it is treated as paused and
                // leads to play().
                if (Intrinsics.areEqual(loopPlayer.isPlaying.getValue(), Boolean.TRUE)) {
                    loopPlayer.pause();
                } else {
                    loopPlayer.play();
                }
                boolean shouldStop = false;
                loopPlayer.adCounter.setValue(0);
                // The player is read after pause() or play(), so the check below sees whatever
                // state they left.
                ExoPlayer player = loopPlayer.player;
                // With no player, or when it is not set to play, the background service is stopped;
                // otherwise it is started as a foreground service.
                if (player == null || !player.getPlayWhenReady()) {
                    shouldStop = true;
                }
                if (shouldStop) {
                    // requireActivity throws if the fragment is not attached, and the cast assumes
                    // the host is MainActivity.
                    MainActivity activity = (MainActivity) fragment.requireActivity();
                    activity.stopBackgroundService();
                } else {
                    MainActivity activity = (MainActivity) fragment.requireActivity();
                    Intent intent = new Intent(activity, BackgroundService.class);
                    intent.setAction("com.ixvabex.loopplayerii.action.start_foreground");
                    // From API 26, a service started this way must be started with
                    // startForegroundService.
                    if (Build.VERSION.SDK_INT >= 26) {
                        activity.startForegroundService(intent);
                    } else {
                        activity.startService(intent);
                    }
                }
            }
        }
    }
}
