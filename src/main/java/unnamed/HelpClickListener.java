/*
 * Every click navigates from the player screen to the help screen; neither the action number nor
 * the clicked view changes what happens.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.player.PlayerFragment;

/**
 * Opens the help screen from the player screen.
 */
public final class HelpClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;
    public final int action;

    public HelpClickListener(PlayerFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(fragment).navigate(R.id.action_player_to_help);
    }
}
