/*
 * Click listener that picks between two loop-player calls by its action code. Code 0 seeks to the
 * stored loop start, and any other code resets the loop bounds to run from 0 to the media's
 * duration.
 */
package unnamed;

import android.view.View;

import com.ixvabex.loopplayerii.ui.player.PlayerViewModel;

/**
 * 0 jumps back to the loop start; 1 makes the whole file the loop.
 */
public final class ViewModelClickHandler implements View.OnClickListener {
    public final PlayerViewModel viewModel;
    public final int action;

    public ViewModelClickHandler(PlayerViewModel viewModel, int action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        LoopPlayer loopPlayer = viewModel.loopPlayer;
        if (action == 0) {
            // positionMs is the value sought here, so the loop restarts from its start point.
            loopPlayer.seekTo(loopPlayer.positionMs.getValue());
        } else {
            // Both bounds come from the player itself, so a 180000 ms file becomes the loop 0 to
            // 180000.
            loopPlayer.updatePositions(0L, loopPlayer.mediaDurationMs.getValue());
        }
    }
}
