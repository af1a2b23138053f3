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
    public final EditText source;
    public final int index;
    public final Function1 action;

    public IndexedListener(EditText source, int index, Function1 action) {
        this.source = source;
        this.index = index;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only a whole number within Int range parses. "12.5", spaces or empty text give null.
        Integer value = StringsKt.toIntOrNull(this.source.getText().toString());
        if (value != null) {
            this.action.invoke(value);
        }
    }
}
