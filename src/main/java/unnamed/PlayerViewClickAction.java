/*
 * Click handler for the step forward button: each click seeks the shared LoopPlayer to its
 * seekOffsetMs plus 1000 ms. While no LoopPlayer instance exists, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.ixvabex.loopplayerii.components.PlayerView;

/**
 * The step forward button: the player goes on one second.
 */
public final class PlayerViewClickAction implements View.OnClickListener {
    public final int action;
    public final PlayerView playerView;

    public PlayerViewClickAction(int action, PlayerView playerView) {
        this.action = action;
        this.playerView = playerView;
    }

    @Override
    public final void onClick(View view) {
        LoopPlayer loopPlayer = LoopPlayer.instance;
        if (loopPlayer != null) {
            loopPlayer.seekTo(loopPlayer.seekOffsetMs.getValue() + 1000L);
        }
    }
}
