/*
 * Listener of the loop picker's show-all switch: it writes the new state into the showAllBookmarks
 * setting, then reloads the bookmark list.
 */
package unnamed;

import android.widget.CompoundButton;

import com.ixvabex.loopplayerii.ui.looppicker.LoopPickerFragment;
import com.ixvabex.loopplayerii.ui.looppicker.LoopPickerViewModel;

/**
 * The loop picker's "show all" switch: stores its state and reloads the list.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LoopPickerFragment fragment;

    public ToggleListener(LoopPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        LoopPickerViewModel model = fragment.getViewModel();
        // Stored before the refresh, so a reload that reads showAllBookmarks sees the new state.
        model.preferences.showAllBookmarks.setValue(isChecked);
        model.refreshBookmarks();
    }
}
