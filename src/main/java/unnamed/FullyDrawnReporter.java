/*
 * Acts as a no-argument function that reports the held activity as fully drawn each time it is
 * invoked, returning null.
 */
package unnamed;

public final class FullyDrawnReporter implements NullaryFunction {
    public final HostActivity activity;

    public FullyDrawnReporter(HostActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        activity.reportFullyDrawn();
        return null;
    }
}
