/*
 * Iterates primitive long values without boxing, with iterator returning the iterator itself or
 * another LongIterator.
 */
package unnamed;

public interface LongIterator {
    LongIterator iterator();

    boolean hasNext();

    long next();
}
