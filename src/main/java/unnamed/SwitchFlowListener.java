package unnamed;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Writes each state the user gives a SettingsSwitch into the setting it shows. */
public final class SwitchFlowListener extends Lambda implements Function1 {
    public final MutableLiveData data;

    public SwitchFlowListener(MutableLiveData data) {
        super(1);
        this.data = data;
    }

    @Override
    public final Object invoke(Object value) {
        // The value must be a Boolean. setValue needs the main thread.
        this.data.setValue((Boolean) value);
        return Unit.INSTANCE;
    }
}
