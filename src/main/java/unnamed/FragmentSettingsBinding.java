/*
 * Looks up the settings layout's views by id in the constructor and stores the view model without
 * observing it. The home button, which navigates up, is the only behaviour attached here.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.ixvabex.core.ui.components.SettingsButton;
import com.ixvabex.core.ui.components.SettingsSwitch;
import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.settings.SettingsViewModel;

/** The binding of layout/fragment_settings, as the data-binding generator would write it. */
public class FragmentSettingsBinding extends Binding {
    public final FrameLayout adContainer;
    public final ImageButton homeButton;
    public final TextView appNameView;
    public final TextView versionView;
    /**
     * The field names don't follow the ids. The constructor binds switchSetting to
     * auto_play_switch, buttonPrimary to backup_button and buttonSecondary to
     * backup_restore_button. It binds the three SettingsButtons, in order, to the auto playback
     * speed repetitions, themes and pause-before-loop buttons.
     */
    public final SettingsSwitch switchSetting;
    public final Button buttonPrimary;
    public final Button buttonSecondary;
    public final SettingsButton settingFirst;
    public final SettingsButton settingSecond;
    public final SettingsButton settingThird;
    public SettingsViewModel viewModel;

    public FragmentSettingsBinding(View root) {
        super(root);
        this.adContainer = root.findViewById(R.id.ad_view);
        this.homeButton = root.findViewById(R.id.home_button);
        this.appNameView = root.findViewById(R.id.app_name_text_view);
        this.versionView = root.findViewById(R.id.app_version_text_view);
        this.switchSetting = root.findViewById(R.id.auto_play_switch);
        this.buttonPrimary = root.findViewById(R.id.backup_button);
        this.buttonSecondary = root.findViewById(R.id.backup_restore_button);
        this.settingFirst = root.findViewById(R.id.auto_playback_speed_repetitions_button);
        this.settingSecond = root.findViewById(R.id.themes_button);
        this.settingThird = root.findViewById(R.id.pause_before_loop_button);
        // Navigation.findNavController searches the clicked view and its ancestors for a
        // controller and throws IllegalStateException when it finds none, so the layout must sit
        // inside a navigation host.
        this.homeButton.setOnClickListener(view -> Navigation.findNavController(view).navigateUp());
    }

    public void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
