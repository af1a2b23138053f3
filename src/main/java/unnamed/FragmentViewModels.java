package unnamed;

import java.text.NumberFormat;

public final class FragmentViewModels {
    private FragmentViewModels() {
    }

    /** The number as the user's locale writes it, e.g. 1,500. */
    public static String formatNumber(int value) {
        // Reads the default locale at each call, so it follows a locale change.
        return NumberFormat.getIntegerInstance().format(value);
    }
}
