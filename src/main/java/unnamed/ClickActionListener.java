package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.background_service.BackgroundService;
import com.ixvabex.loopplayerii.components.PlayerControlsView;
import com.ixvabex.loopplayerii.ui.player.PlayerFragment;
import com.ixvabex.loopplayerii.ui.player.PlayerViewModel;

/**
 * mode 0 forwards the view to f60.b; any other mode toggles play and pause for the player
 * fragment.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object argument;

    public ClickActionListener(Object target,int mode,Object argument){
        this.mode = mode;
        this.target=target;
        this.argument = argument;
    }
    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0 -> {
                f60 handler = (f60) target;
                View view = (View) argument;
                zd0.f(handler, "$handler");
                zd0.f(view, "$this_apply");
                handler.b(view);
            }
            default -> {
                PlayerViewModel viewModel = (PlayerViewModel) target;
                e30 fragment = (PlayerFragment) argument;
                int defaultValue = PlayerControlsView.DEFAULT_VALUE;
                zd0.f(viewModel, "$viewModel");
                zd0.f(fragment, "$fragment");
                LoopPlayer loopPlayer = viewModel.loopPlayer;
                // The countdown and any pending delayed resume are cancelled first, so a scheduled
                // restart cannot undo this toggle.
                loopPlayer.countdownSeconds.j(0);
                loopPlayer.mainHandler.removeCallbacksAndMessages(loopPlayer.playAfterPauseToken);
                if (zd0.b(loopPlayer.isPlaying.d(), Boolean.TRUE)) {
                    loopPlayer.pause();
                } else {
                    loopPlayer.play();
                }
                boolean shouldStop = false;
                loopPlayer.adCounter.j(0);
                androidx.media3.exoplayer.f player = loopPlayer.player;
                // With no player, or when player.k() is false, the background service is stopped;
                // otherwise it is started as a foreground service.
                if (player == null || !player.k()) {
                    shouldStop = true;
                }
                if (shouldStop) {
                    MainActivity activity = (MainActivity) fragment.Y();
                    activity.stopBackgroundService();
                } else {
                    MainActivity activity = (MainActivity) fragment.Y();
                    Intent intent = new Intent(activity, BackgroundService.class);
                    intent.setAction("com.example.loopplayerii.action.start_foreground");
                    // From API 26 a service that posts a notification must be started through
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
