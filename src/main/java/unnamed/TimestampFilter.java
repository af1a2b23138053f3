/*
 * Accepts an object only when its c field is at most the threshold fixed at construction, so equal
 * values pass.
 */
package unnamed;

public final class TimestampFilter implements ObjectFilter {
    public final long threshold;

    public TimestampFilter(long j) {
        this.threshold = j;
    }

    @Override
    public final boolean apply(Object obj) {
        androidx.media3.effect.f.b timedValue = (androidx.media3.effect.f.b) obj;
        return timedValue.c <= this.threshold;
    }
}
