/*
 * Click listener for three player controls chosen by an action code. Code 0 launches a coroutine
 * that saves a bookmark, code 1 seeks five seconds back from the seek offset, and code 2 hands off
 * to the player's playNext. Any other code does nothing.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.ixvabex.loopplayerii.ui.player.PlayerViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * 0 saves the loop as a bookmark, 1 rewinds by five seconds, 2 plays the next file of the playlist.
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
            case 0:
                // The save runs as a coroutine in the view model's scope on the main dispatcher,
                // so onClick returns before it completes and the coroutine is cancelled if the
                // view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> SaveBookmarkCoroutineKt.saveBookmarkCoroutine(viewModel, continuation));
                return;
            case 1:
                // This method sets no lower bound: an offset of 3000 ms requests -2000, and any
                // limit is left to seekTo.
                loopPlayer.seekTo(loopPlayer.seekOffsetMs.getValue() - 5000L);
                return;
            case 2:
                loopPlayer.playNext();
                return;
        }
    }
}
