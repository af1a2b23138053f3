/*
 * Implements the media3 effect interface q.b with a run method that does nothing.
 */
package unnamed;

public final class NoOpRunnable2 implements androidx.media3.effect.q.b {
    @Override
    public final void run() {
    }
}
