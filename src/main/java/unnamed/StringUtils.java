package unnamed;

import android.content.res.Resources;

public final class StringUtils {
    private StringUtils() {
    }

    /** dp in pixels of the device's screen. */
    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
