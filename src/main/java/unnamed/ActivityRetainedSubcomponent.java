package unnamed;

/**
 * Pairs the AppComponent with the activity-retained component it was created from.
 */
public final class ActivityRetainedSubcomponent {
    public final AppComponent module;
    public final ActivityRetainedComponentBuilder parent;

    public ActivityRetainedSubcomponent(AppComponent module, ActivityRetainedComponentBuilder parent) {
        // Both references are stored as given; nothing is built here.
        this.module = module;
        this.parent = parent;
    }
}
