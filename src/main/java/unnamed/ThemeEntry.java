package unnamed;

/**
 * A theme ThemeManager offers: its style, the string resource of its name, its icon and its code.
 */
public final class ThemeEntry {
    /**
     * All fields are resource ids except code.
     */
    public final int colorRes;
    public final int translationRes;
    public final int iconRes;
    public final String code;

    public ThemeEntry(int colorRes, int translationRes, int iconRes, String code) {
        this.colorRes = colorRes;
        this.translationRes = translationRes;
        this.iconRes = iconRes;
        this.code = code;
    }
}
