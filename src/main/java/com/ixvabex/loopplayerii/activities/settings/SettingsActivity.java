/*
 * Settings screen built on a data-binding layout. setupViews attaches listeners to both switches
 * and to each clickable row. onResume copies current values back into the views: the switch states
 * from preferences, the loop and play counts from Settings, and the formatted folder path from
 * AppState. Because it rereads everything on each resume, values changed while the screen was
 * hidden show up on return.
 */
package com.ixvabex.loopplayerii.activities.settings;

import androidx.databinding.ViewDataBinding;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.settings.LoopPlayerDatabase;

import unnamed.ActivitySettingsBinding;
import unnamed.AppState;
import unnamed.BaseBindingActivity;
import unnamed.BindingClickListener;
import unnamed.PreferenceStore;
import unnamed.Settings;
import unnamed.SettingsCheckedListener;
import unnamed.SettingsClickListener;

public final class SettingsActivity extends BaseBindingActivity {
    public AppState appState;
    public Settings settings;
    public LoopPlayerDatabase database;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void setupViews() {
        ViewDataBinding binding = this.dataBinding;
        this.setupToolbar(((ActivitySettingsBinding) binding).toolbar);
        this.setupNavigation();
        binding = this.dataBinding;
        ((ActivitySettingsBinding) binding).setLifecycleOwner(this);
        binding = this.dataBinding;
        ActivitySettingsBinding settingsBinding = (ActivitySettingsBinding) binding;
        // The integer selects which setting a listener handles. A switch and its row share an
        // index, but the row listener receives the binding while the switch listener receives the
        // activity.
        settingsBinding.restartOnLoopChangeSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 0));
        settingsBinding.restartOnLoopChangeRow.setOnClickListener(new BindingClickListener(settingsBinding, 0));
        settingsBinding.loadCoversSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 1));
        settingsBinding.loadCoversRow.setOnClickListener(new BindingClickListener(settingsBinding, 1));
        // The clear-cache, export and import rows share one listener type, told apart by indices 0
        // to 2.
        settingsBinding.clearCacheRow.setOnClickListener(new SettingsClickListener(this, 0));
        settingsBinding.exportRow.setOnClickListener(new SettingsClickListener(this, 1));
        settingsBinding.importRow.setOnClickListener(new SettingsClickListener(this, 2));
    }

    public final Settings getSettings() {
        return this.settings;
    }

    public final AppState getAppState() {
        return this.appState;
    }

    /**
     * getSettings and getAppState are used without null checks, so both fields must be assigned
     * before the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The defaults passed for absent keys are restart-on-loop-change off and load-covers on.
        ViewDataBinding binding = this.dataBinding;
        ((ActivitySettingsBinding) binding).restartOnLoopChangeSwitch.setChecked(
                ((PreferenceStore) this.getSettings().preferences).getBoolean("restart_on_loop_change", false));
        binding = this.dataBinding;
        ((ActivitySettingsBinding) binding).loadCoversSwitch.setChecked(
                ((PreferenceStore) this.getSettings().preferences).getBoolean("load_covers_from_internet", true));
        binding = this.dataBinding;
        ((ActivitySettingsBinding) binding).firstValueText.setText(String.valueOf(this.getSettings().getLoopCount()));
        binding = this.dataBinding;
        ((ActivitySettingsBinding) binding).secondValueText.setText(String.valueOf(this.getSettings().getPlayCount()));
        // The folder is shown through formatPath rather than as stored.
        binding = this.dataBinding;
        ((ActivitySettingsBinding) binding).folderText.setText(this.getAppState().formatPath(this.getAppState().folder));
    }

    /**
     * The layout id given here must be the one that produces ActivitySettingsBinding, since every
     * access to dataBinding casts to that type.
     */
    public SettingsActivity() {
        super(R.layout.activity_settings);
    }
}
