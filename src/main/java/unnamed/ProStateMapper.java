/*
 * Kotlin function object that turns a theme code into its translated name through the settings
 * view model's theme manager; any argument that is not a String fails the cast.
 */
package unnamed;

import com.ixvabex.loopplayerii.ui.settings.SettingsViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Maps a theme code to the theme's translated name. */
public final class ProStateMapper extends Lambda implements Function1 {
    public final SettingsViewModel model;

    public ProStateMapper(SettingsViewModel model) {
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(Object code) {
        return this.model.themeManager.getTranslatedName((String) code);
    }
}
