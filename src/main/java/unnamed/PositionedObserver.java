package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Observer whose action is selected by index: 2 hands the value to a function, 3 shows it in a TextView. */
public final class PositionedObserver implements Observer {
    public final int index;
    public final Object target;

    public PositionedObserver(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Any index but 2 takes the TextView path, so the target must then be a TextView and the
        // value a CharSequence.
        switch (this.index) {
            case 2:
                ((Function1) this.target).invoke(value);
                return;
            default:
                ((TextView) this.target).setText((CharSequence) value);
                return;
        }
    }
}
