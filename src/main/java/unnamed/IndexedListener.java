package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * OK of a number dialog (index 19): hands the number typed in the field to the action. A text that
 * is no number (e.g. empty) is refused: nothing changes.
 */
public final class IndexedListener implements DialogInterface.OnClickListener {
    public final Object source;
    public final int index;
    public final Object action;

    public IndexedListener(Object source, int index, Object action) {
        this.source = source;
        this.index = index;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Integer value = StringsKt.toIntOrNull(((EditText) this.source).getText().toString());
        if (value != null) {
            ((Function1) this.action).invoke(value);
        }
    }
}
