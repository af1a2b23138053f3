/*
 * Serves two settings buttons, chosen by flag. Flag 0 launches the backup-file picker with a
 * timestamped default name. Any other value opens a dialog with a number field, prefilled from the
 * speedUpInterval setting, whose OK button passes the field and a confirm action to
 * IndexedListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.settings.SettingsFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SettingsClickListener implements View.OnClickListener
{
	public final SettingsFragment fragment;
	public final int flag;
	
    public SettingsClickListener(final SettingsFragment fragment, final int flag) {
    	this.flag = flag;
    	this.fragment = fragment;
    }
	
    @Override
    public void onClick(final View view) 
    {
    	switch(flag)
    	{
    		case 0:
    		{
    			// Ask for a backup file with a timestamped default name
    			String fileName = "loop_player2_"
    					+ new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.ENGLISH).format(new Date()) + ".backup";
    			fragment.backupLauncher.launch(fileName);
    			return;
    		}
    		default:
    		{
    			// Dialog for editing the repetition count
    			Context context = fragment.requireContext();
    			AlertDialog.Builder builder = new AlertDialog.Builder(context);
    			Integer repetitions = fragment.getViewModel().settingsStore.speedUpInterval.getValue();
    			// When the setting has no value yet, the field shows 0.
    			int initialValue = repetitions != null ? repetitions.intValue() : 0;
    			IndexedAction onConfirm = new IndexedAction(22, fragment);
    			EditText text = new EditText(context);
    			// Fills the width (-1, MATCH_PARENT) and wraps the height (-2, WRAP_CONTENT).
    			text.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
    			text.setInputType(InputType.TYPE_CLASS_NUMBER);
    			text.setText(String.valueOf(initialValue));
    			FrameLayout layout = new FrameLayout(context);
    			layout.addView(text);
    			// 8dp side padding keeps the field off the dialog edges.
    			layout.setPadding(ViewUtils.getDp(8), 0, ViewUtils.getDp(8), 0);
    			builder.setView(layout);
    			builder.setTitle(R.string.label_repetitions);
    			// A null listener lets Cancel simply dismiss the dialog.
    			builder.setNegativeButton(android.R.string.cancel, null);
    			// The OK listener gets the EditText so it can read the entered value along with
    			// the confirm action.
    			IndexedListener positiveListener = new IndexedListener(text, 19, onConfirm);
    			builder.setPositiveButton(android.R.string.ok, positiveListener);
    			builder.show();
    			return;
    		}
    	}
    }
}
