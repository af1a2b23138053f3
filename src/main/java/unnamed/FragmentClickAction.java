/*
 * One click listener serves several player-screen controls, and the action number fixed at
 * construction decides what a click does. Action 0 asks the fragment to export, while 3 and 4 show
 * the loop editor or the speed sheet through the fragment's child fragment manager, tagged with
 * their class names.
 */
package unnamed;

import android.view.View;

import com.ixvabex.loopplayerii.ui.player.PlayerFragment;

/**
 * The player screen's export (0), loop editor (3) and playback speed sheet (4).
 */
public final class FragmentClickAction implements View.OnClickListener {
    public final PlayerFragment fragment;
    public final int action;

    public FragmentClickAction(PlayerFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Any other action number makes a click do nothing.
        switch (action) {
            case 0:
                fragment.requestExport();
                return;
            case 3:
                new LoopEditorFragment().show(fragment.getChildFragmentManager(), "LoopEditorFragment");
                return;
            case 4:
                new PlaybackSpeedFragment().show(fragment.getChildFragmentManager(), "PlaybackSpeedFragment");
                return;
        }
    }
}
