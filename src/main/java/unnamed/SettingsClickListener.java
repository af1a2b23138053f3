package unnamed;

import android.content.Context;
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
    	// Flag 0 starts the backup; any other value opens the repetitions dialog.
    	switch(flag)
    	{
    		case 0:
    		{
    			int stable = SettingsFragment.STABLE_FLAG;
    			// Ask for a backup file with a timestamped default name
    			String fileName = "loop_player2_"
    					+ new SimpleDateFormat("yyyy-MM-dd_HHmmss", Locale.ENGLISH).format(new Date()) + ".backup";
    			fragment.backupLauncher.launch(fileName);
    			return;
    		}
    		default:
    		{
    			int stable = SettingsFragment.STABLE_FLAG;
    			// Dialog for editing the repetition count
    			Context context = fragment.requireContext();
    			InputDialogBuilder builder = new InputDialogBuilder(context);
    			Integer repetitions = fragment.getViewModel().repetitions.getValue();
    			// A null repetition count is shown as 0.
    			builder.initialValue = repetitions != null ? repetitions.intValue() : 0;
    			IndexedAction onConfirm = new IndexedAction(22, fragment);
    			EditText text = new EditText(context);
    			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
    			text.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
    			// Input type 2 is TYPE_CLASS_NUMBER, so the keyboard offers digits.
    			text.setInputType(2);
    			FrameLayout layout = new FrameLayout(context);
    			layout.addView(text);
    			// Adds 8dp of horizontal padding on each side of the text field.
    			layout.setPadding(UiUtils.dpToPx(8), 0, UiUtils.dpToPx(8), 0);
    			builder.view = layout;
    			builder.titleRes = R.string.label_repetitions;
    			builder.negativeTextRes = android.R.string.cancel;
    			builder.negativeListener = null;
    			IndexedListener positiveListener = new IndexedListener(text, 19, onConfirm);
    			builder.positiveTextRes = android.R.string.ok;
    			builder.positiveListener = positiveListener;
    			builder.show();
    			return;
    		}
    	}
    }
}
