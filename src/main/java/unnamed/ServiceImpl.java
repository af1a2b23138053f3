package unnamed;

/**
 * The activity-retained scope's lifecycle object; nothing listens to it.
 */
public final class ServiceImpl implements Service {
}
