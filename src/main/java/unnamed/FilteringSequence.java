/*
 * Pairs a source sequence with a predicate; each iterator() call starts a new FilteringIterator
 * over a new source iterator, so repeated iterations each start from the source's beginning if the
 * source allows it.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringSequence<T> implements ItemSequence<T> {
    public final ItemSequence<T> source;
    public final UnaryFunction<T, Boolean> predicate;

    public FilteringSequence(ItemSequence<? extends T> sequence, UnaryFunction<? super T, Boolean> p) {
        this.source = (ItemSequence<T>) sequence;
        this.predicate = (UnaryFunction<T, Boolean>) p;
    }

    @Override
    public final Iterator<T> iterator() {
        return new FilteringIterator(this);
    }
}
