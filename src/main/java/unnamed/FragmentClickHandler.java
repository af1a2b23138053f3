/*
 * Routes clicks on player-screen controls by the action number fixed at construction. Action 0
 * navigates to the loop picker and 2 shows the pitch selector through the child fragment manager.
 * Every other number, not only 3, opens a text prompt through the view model's dialog controller,
 * and its callback sets the loop count on the player read when the click happened.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.player.PlayerFragment;

/**
 * 0 opens the loop picker, 2 the pitch selector, 3 asks for the number of repeats.
 */
public final class FragmentClickHandler implements View.OnClickListener {
    public final PlayerFragment fragment;
    public final int action;

    public FragmentClickHandler(PlayerFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_player_to_loop_picker);
                return;
            case 2:
                new PitchSelectorDialog().show(fragment.getChildFragmentManager(), "PitchSelectorDialog");
                return;
            default:
                LoopPlayer loopPlayer = fragment.getViewModel().loopPlayer;
                fragment.getViewModel().dialogController.promptText(R.string.loop_count_prompt, text -> {
                    Integer count = kotlin.text.StringsKt.toIntOrNull(text);
                    // Typing "4" sets a count of 4, while "-2", an empty text or "abc" leave the
                    // count as it was.
                    if (count != null && count >= 0) {
                        loopPlayer.setLoopCount(count);
                    }
                    return kotlin.Unit.INSTANCE;
                });
        }
    }
}
