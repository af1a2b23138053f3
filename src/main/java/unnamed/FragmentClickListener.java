package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.player.PlayerFragment;

/**
 * The player screen's routes: 0 and 1 ask for the media permission and then open the media
 * loader, 2 opens the loop picker, 3 steps the volume, 4 opens the settings.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;
    public final int action;

    public FragmentClickListener(PlayerFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Both 0 and 1 only start the permission request here.
            case 0:
            case 1:
                fragment.requestMediaPermission();
                return;
            case 2:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_player_to_loop_picker);
                return;
            case 3:
                LoopPlayer loopPlayer = fragment.getViewModel().loopPlayer;
                // Each tap is one step louder; past full volume it starts again from silence
                int volume = loopPlayer.volumePercent.getValue();
                // Starting from 0, taps give 25, 50, 75, 100, then 0 again.
                loopPlayer.setVolume(volume >= 100 ? 0 : volume + 25);
                return;
            // Every action above 3 opens the settings, not just 4.
            default:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_player_to_settings);
        }
    }
}
