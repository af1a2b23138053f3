package unnamed;

import com.ixvabex.loopplayerii.ui.settings.SettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stores a number from a settings dialog: 22 the auto speed-up interval, 23 the pause between loops
 * in milliseconds.
 */
public final class IndexedAction extends Lambda implements Function1 {
    public final int index;
    public final SettingsFragment fragment;

    public IndexedAction(int index, SettingsFragment fragment) {
        super(1);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // The value must be an Integer, or this cast throws.
        int number = (Integer) value;
        SettingsService settings = this.fragment.getViewModel().settingsStore;
        switch (this.index) {
            case 22:
                // LoopPlayer divides the repeat count by the interval, so it must be at least 1.
                if (number > 0) {
                    settings.speedUpInterval.setValue(number);
                }
                break;
            default:
                // Any index other than 22 stores the pause as given, including 0.
                settings.pauseDelayMs.setValue(number);
                break;
        }
        return Unit.INSTANCE;
    }
}
