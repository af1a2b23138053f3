/*
 * Keeps a registry of themes keyed by code and exposes the active theme code as LiveData, loaded
 * from saved preferences at construction. The icon, colour and translated-name lookups read the
 * registry by the current or a given code. They return null or an empty string when the code is
 * unknown. Themes must be registered through addTheme before a lookup can find them; the active
 * code itself is never checked against the registry.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class ThemeManager {
    public final Context context;
    public final SettingsService preferences;

    public final LinkedHashMap themes;
    public final MutableLiveData<String> activeTheme;

    public String defaultTheme;

    public ThemeManager(Context context, SettingsService preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.context = context;
        this.preferences = preferences;

        // LinkedHashMap keeps registration order, and re-adding a code replaces its entry in its
        // original position.
        themes = new LinkedHashMap();

        activeTheme = new MutableLiveData<>("");
        defaultTheme = "";
        // defaultTheme is still empty here, so without a saved value the active code becomes the
        // empty string; loadActiveTheme has already set the same value once.
        activeTheme.setValue(loadActiveTheme());
    }

    public final void addTheme(
            int primaryColorRes,
            int translationRes,
            int iconRes,
            String themeCode) {
        themes.put(themeCode, new ThemeEntry(primaryColorRes, translationRes, iconRes, themeCode));
    }

    public final Integer getIconRes() {
        LinkedHashMap themeMap = themes;
        String code = activeTheme.getValue();
        // LiveData may hold null, which maps to the empty code; that finds an entry only if one
        // was registered under it.
        if (code == null) {
            code = "";
        }

        ThemeEntry entry = (ThemeEntry) themeMap.get(code);
        return entry != null ? entry.iconRes : null;
    }

    public final Integer getColorRes() {
        LinkedHashMap themeMap = themes;
        String code = activeTheme.getValue();
        if (code == null) {
            code = "";
        }

        ThemeEntry entry = (ThemeEntry) themeMap.get(code);
        return entry != null ? entry.colorRes : null;
    }

    public final String getTranslatedName(String themeCode) {
        Intrinsics.checkNotNullParameter(themeCode, "code");
        ThemeEntry entry = (ThemeEntry) themes.get(themeCode);
        if (entry != null) {
            String name = this.context.getString(entry.translationRes);
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(translation)");
            return name;
        } else {
            return "";
        }
    }

    public final String loadActiveTheme() {
        String defaultValue = defaultTheme;
        // Reads the themes.active key from the wrapped preferences and falls back to defaultTheme
        // when the key is absent.
        String savedValue = preferences.preferences.getString("themes.active", defaultValue);
        // setValue must run on the main thread, as LiveData requires, so construction and reloads
        // belong there too.
        activeTheme.setValue(savedValue != null ? savedValue : defaultValue);
        return activeTheme.getValue() != null ? activeTheme.getValue() : "";
    }
}
