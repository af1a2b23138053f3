package unnamed;

/** The navigation handle SettingsViewModel is given; the settings screen calls nothing on it. */
public final class NavigationController {
}
