/*
 * Immutable holder that pairs the app-level component with the factory for activity components,
 * both fixed at construction.
 */
package unnamed;

public final class ActivityRetainedComponent {
    public final AppComponent primary;
    public final ActivityComponentFactory secondary;

    public ActivityRetainedComponent(AppComponent primary, ActivityRetainedComponentBuilder builder, ActivityComponentFactory secondary) {
        super();
        this.primary = primary;
        this.secondary = secondary;
    }
}
