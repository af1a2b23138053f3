/*
 * Click handler shared by rows of the settings screen, chosen by index. Index 0 opens the document
 * picker for a backup to restore. Every other index opens a dialog listing the themes by
 * translated name.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.settings.SettingsFragment;
import com.ixvabex.loopplayerii.ui.settings.SettingsViewModel;

/** Clicks of the settings screen: 0 opens a backup to restore, 1 chooses the theme. */
public final class TapAction implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int index;

    public TapAction(SettingsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.fragment.restoreLauncher.launch(new String[]{"*/*"});
                return;
            // Every index other than 0 lands here, not just 1.
            default: {
                SettingsViewModel model = this.fragment.getViewModel();
                ThemeManager themeManager = model.themeManager;
                // The codes and names arrays share one order, so the dialog's "which" indexes
                // both. For example, which = 2 stores codes[2], the theme listed third.
                String[] codes = (String[]) themeManager.themes.keySet().toArray(new String[0]);
                String[] names = new String[codes.length];
                for (int i = 0; i < codes.length; i++) {
                    names[i] = themeManager.getTranslatedName(codes[i]);
                }
                // The choice is stored, then the activity is recreated to take the new theme.
                new AlertDialog.Builder(this.fragment.requireContext())
                        .setTitle(R.string.label_themes)
                        .setItems(names, (dialog, which) -> {
                            // The code is written under "themes.active" before activeTheme
                            // changes, so a recreated activity reads the new choice.
                            themeManager.preferences.preferences.edit().putString("themes.active", codes[which]).apply();
                            themeManager.activeTheme.setValue(codes[which]);
                            model.recreateEvent.setValue(new Event<>(Boolean.TRUE));
                        })
                        .show();
                return;
            }
        }
    }
}
