package unnamed;

/**
 * An Android component that has a generated component to inject it.
 */
public interface ComponentProvider {
    /**
     * Returned as Object; callers cast it to the component type they need.
     */
    Object generatedComponent();
}
