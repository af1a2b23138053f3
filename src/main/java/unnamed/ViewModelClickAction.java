/*
 * Click listener for the player screen whose action code picks one of two loop-player moves. Code
 * 0 steps the playlist back one file and loads it, and any other code seeks five seconds forward
 * from the current seek offset.
 */
package unnamed;

import android.view.View;

import com.ixvabex.loopplayerii.ui.player.PlayerViewModel;

/**
 * 0 plays the previous file of the playlist, wrapping to the last; 1 goes forward by five seconds.
 */
public final class ViewModelClickAction implements View.OnClickListener {
    public final PlayerViewModel viewModel;
    public final int action;

    public ViewModelClickAction(PlayerViewModel viewModel, int action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        LoopPlayer loopPlayer = viewModel.loopPlayer;
        if (action == 0) {
            // Without this guard an empty playlist would set the index to size() - 1 = -1, and
            // get(-1) would throw.
            if (loopPlayer.playlist.isEmpty()) {
                return;
            }
            // The index is decremented first and then wrapped: with three files at index 0 it
            // becomes -1 and is reset to 2, the last file.
            if (--loopPlayer.playlistIndex < 0) {
                loopPlayer.playlistIndex = loopPlayer.playlist.size() - 1;
            }
            // Comparing against TRUE treats an unset value as false instead of failing on
            // unboxing.
            boolean wasPlaying = Boolean.TRUE.equals(loopPlayer.isPlaying.getValue());
            loopPlayer.playAudioForChapter(loopPlayer.playlist.get(loopPlayer.playlistIndex), wasPlaying);
            return;
        }
        // The offset is unboxed, so it must hold a value before this click.
        loopPlayer.seekTo(loopPlayer.seekOffsetMs.getValue() + 5000L);
    }
}
