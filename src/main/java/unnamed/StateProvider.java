package unnamed;

/**
 * Exposes a StateRegistry from an object that is also a ComponentOwner.
 */
public interface StateProvider extends ComponentOwner {
  StateRegistry getState();
}
