package unnamed;

import com.ixvabex.core.ui.components.SettingsSwitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows a stored value on a SettingsSwitch. ignoreChange is raised around the change, so the
 * switch does not report it back as the user's.
 */
public final class SwitchObserver extends Lambda implements Function1 {
    public final SettingsSwitch switchSetting;

    public SwitchObserver(SettingsSwitch switchSetting) {
        super(1);
        this.switchSetting = switchSetting;
    }

    @Override
    public final Object invoke(Object value) {
        // The flag stays raised exactly across setChecked, so only this change is hidden from the
        // switch's listener.
        this.switchSetting.setIgnoreChange(true);
        // The value must be a Boolean, or the cast throws.
        this.switchSetting.getSwitchView().setChecked((Boolean) value);
        this.switchSetting.setIgnoreChange(false);
        return Unit.INSTANCE;
    }
}
