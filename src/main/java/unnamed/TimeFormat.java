package unnamed;

import java.util.Locale;

/**
 * Times shown to the user.
 */
public final class TimeFormat {
    /**
     * Formats a time in milliseconds as minutes, seconds and milliseconds, e.g. 61500 as "1:01.500".
     */
    public static String formatMillis(long ms) {
        // Minutes are not capped: 3,725,000 ms gives "62:05.000". Locale.US keeps ASCII digits.
        return String.format(Locale.US, "%d:%02d.%03d", ms / 60000, ms / 1000 % 60, ms % 1000);
    }
}
