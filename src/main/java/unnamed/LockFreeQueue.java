/*
 * Queue built from a chain of segments, the first holding 8 slots; _cur points at the segment
 * currently in use. offer, poll and close all work on the current segment and, when it reports
 * that it can no longer serve them, swing _cur to that segment's successor with a compare-and-set
 * and retry. Many threads may call these methods at once without locking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E> {
    /**
     * The updater names the field _cur reflectively, so renaming that field or changing its type
     * breaks class initialization.
     */
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");
    private volatile Object _cur = new LockFreeQueueCore<>(8, false);

    public final boolean offer(E element) {
        while (true) {
            LockFreeQueueCore segment = (LockFreeQueueCore) curUpdater.get(this);
            // 0 = added, 1 = move on to the next segment, 2 = rejected
            int result = segment.addLast(element);
            if (result != 0) {
                if (result == 1) {
                    LockFreeQueueCore next = segment.next();
                    // The loop ends once this thread moves _cur forward or sees another thread has
                    // already moved it away from segment; either way the outer loop retries on the
                    // newer segment.
                    while (!curUpdater.compareAndSet(this, segment, next) && curUpdater.get(this) == segment) {
                    }
                } else if (result == 2) {
                    // A rejected element is not retried, so offer returns false.
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    public final void close() {
        while (true) {
            LockFreeQueueCore segment = (LockFreeQueueCore) curUpdater.get(this);
            // close keeps moving to successor segments until one accepts the close.
            if (segment.close()) {
                return;
            }
            LockFreeQueueCore next = segment.next();
            while (!curUpdater.compareAndSet(this, segment, next) && curUpdater.get(this) == segment) {
            }
        }
    }

    public final int size() {
        LockFreeQueueCore segment = (LockFreeQueueCore) curUpdater.get(this);
        // Only the current segment's state word is read, so elements in other segments are not
        // counted.
        long state = LockFreeQueueCore.STATE.get(segment);
        // difference of the two 30-bit indices packed into the state word
        return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) ((0x3fffffffL & state) >> 0) & 0x3fffffff;
    }

    public final E poll() {
        while (true) {
            LockFreeQueueCore segment = (LockFreeQueueCore) curUpdater.get(this);
            Object e = segment.removeFirstOrNull();
            // Any value other than the frozen sentinel, including null from an empty segment, is
            // returned to the caller; the sentinel sends the loop on to the successor segment.
            if (e != LockFreeQueueCore.REMOVE_FROZEN) {
                return (E) e;
            }
            LockFreeQueueCore next = segment.next();
            while (!curUpdater.compareAndSet(this, segment, next) && curUpdater.get(this) == segment) {
            }
        }
    }
}
