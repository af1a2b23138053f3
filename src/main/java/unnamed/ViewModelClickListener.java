package unnamed;

import android.view.View;

import com.ixvabex.loopplayerii.ui.player.PlayerViewModel;

/**
 * 1 rewinds by five seconds, 2 plays the next file of the playlist.
 */
public final class ViewModelClickListener implements View.OnClickListener {
    public final PlayerViewModel viewModel;
    public final int action;

    public ViewModelClickListener(PlayerViewModel viewModel, int action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        LoopPlayer loopPlayer = viewModel.loopPlayer;
        switch (action) {
            case 1:
                loopPlayer.seekTo(loopPlayer.seekOffsetMs.getValue() - 5000L);
                return;
            case 2:
                loopPlayer.playNext();
                return;
        }
    }
}
