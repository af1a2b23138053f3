package unnamed;

/**
 * The lifecycle object of the activity-retained scope.
 */
public interface Service {
}
