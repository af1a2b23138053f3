package unnamed;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Calls the config's onButtonClick; it does nothing when null, and which button was pressed is
 * ignored.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object holder;

    public DialogClickListener(int mode,Object holder) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogConfig config = (DialogConfig) holder;
        Intrinsics.checkNotNullParameter(config, "$config");
        Function0<Unit> cb = config.onButtonClick;
        if (cb != null) {
            cb.invoke();
        }
    }
}
