package unnamed;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeColors {

    /**
     * @return the colour the context's theme gives the attribute attr
     */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
