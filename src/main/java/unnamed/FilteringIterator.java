/*
 * Yields elements of the source sequence only while the predicate holds, stopping for good at the
 * first element that fails. It reads one element ahead, caching it in nextItem and recording in
 * state whether one is ready, so hasNext and next may be called in any order.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator, ReadOnlyMarker {
    public Object nextItem;
    public final FilteringSequence sequence;
    public final Iterator sourceIterator;
    public int state;  // -1 for unknown, 0 for done, 1 for continue

    public FilteringIterator(FilteringSequence filteringSequence) {
        this.sequence = filteringSequence;
        this.sourceIterator = filteringSequence.source.iterator();
        this.state = -1;
    }

    // The sequence ends at the first element that fails the predicate.
    public final void computeNext() {
        Iterator it = this.sourceIterator;
        if (it.hasNext()) {
            Object item = it.next();
            // The predicate's result is cast to Boolean and unboxed; a false result ends the
            // iteration without yielding that element.
            if ((Boolean) this.sequence.predicate.invoke(item)) {
                this.state = 1;
                this.nextItem = item;
                return;
            }
        }
        // Once state is 0, hasNext and next never call computeNext again, so the source iterator
        // is not read past the failing element.
        this.state = 0;
    }

    @Override  // java.util.Iterator
    public final boolean hasNext() {
        if (this.state == -1) {
            computeNext();
        }
        return this.state == 1;
    }

    @Override  // java.util.Iterator
    public final Object next() {
        // next works without a prior hasNext call, because it computes the pending element itself.
        if (this.state == -1) {
            computeNext();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object t = this.nextItem;
        // Clearing the cached item drops its reference, and resetting state to -1 makes the next
        // call pull a fresh element from the source.
        this.nextItem = null;
        this.state = -1;
        return t;
    }

    @Override  // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
