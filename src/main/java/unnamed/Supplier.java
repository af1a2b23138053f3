package unnamed;

/**
 * An operation that produces a result.
 *
 * @param <I> The input type.
 * @param <O> The output type.
 */
public interface Supplier<I, O> {
  /**
   * Performs the operation.
   *
   * @return The result.
   */
  Object apply();
}
