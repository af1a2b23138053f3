/*
 * Opens a dialog for entering a number, prefilled with the current pause delay from the settings
 * store. OK hands the EditText to an IndexedListener built from 19 and an IndexedAction built from
 * 23 and the fragment; Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.settings.SettingsFragment;

/** Click of the settings screen's pause row (index 5): a number dialog for the pause between loops. */
public final class ActionListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public ActionListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // onClick never reads index, and the cast requires target to be a SettingsFragment.
        SettingsFragment fragment = (SettingsFragment) this.target;
        Context context = fragment.requireContext();
        EditText text = new EditText(context);
        // TYPE_CLASS_NUMBER alone lets the keyboard enter digits only, without a sign or a decimal
        // point.
        text.setInputType(InputType.TYPE_CLASS_NUMBER);
        text.setText(String.valueOf(fragment.getViewModel().settingsStore.pauseDelayMs.getValue()));
        new AlertDialog.Builder(context)
                .setTitle(R.string.label_pause_before_loop)
                .setView(text)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new IndexedListener(text, 19, new IndexedAction(23, fragment)))
                .show();
    }
}
