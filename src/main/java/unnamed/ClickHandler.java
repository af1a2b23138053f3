package unnamed;

import android.view.View;
import android.widget.TextView;

import com.ixvabex.loopplayerii.ui.looppicker.LoopPickerFragment;

/**
 * Click listener whose caseId selects the action on its target.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Only case 3 acts; any other id makes the click a no-op.
     */
    public final int caseId;
    public final Object target;

    public ClickHandler(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // For case 3, target must be a LoopPickerFragment, or the cast throws ClassCastException.
        switch (caseId) {
            case 3:
                // The loop picker's clear button: an empty filter lists the bookmarks again.
                LoopPickerFragment fragment = (LoopPickerFragment) target;
                ((FragmentLoopPickerBinding) fragment.binding).filterEditText.setText("", TextView.BufferType.EDITABLE);
                return;
            default:
                return;
        }
    }
}
