/*
 * A lazy iterator over pieces of a CharSequence, split at separator matches. Each piece is trimmed
 * with a character predicate, empty pieces can be skipped, and the number of pieces can be capped.
 * hasNext computes the next piece once and caches it in nextValue; next returns it and clears the
 * cache. The base class casts itself to TextSplitter.PieceIterator and SeparatorPieceIterator, so
 * only such subclasses work. Those subclasses hold the sequence, offset, trimmer, omitEmpty flag
 * and remaining count read here.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class SplitIterator<T> implements Iterator<T> {
    /**
     * Set to 4 while a piece is being computed, 3 after the end, 1 when a piece is cached, and 2
     * after next has taken one.
     */
    public int state = 2;
    public String nextValue;

    @Override
    public final boolean hasNext() {
        String substring;
        // State 4 stays set only during a computation or after one threw, so re-entry or reuse
        // after a failure throws IllegalStateException.
        if (!(this.state != 4)) {
            throw new IllegalStateException();
        }
        int ordinal = EnumOrdinals.ordinal(this.state);
        if (ordinal == 0) {
            return true;
        }
        if (ordinal == 2) {
            return false;
        }
        this.state = 4;
        TextSplitter.PieceIterator pieceIterator = (TextSplitter.PieceIterator) this;
        int start = pieceIterator.offset;
        while (true) {
            int offset = pieceIterator.offset;
            substring = null;
            // An offset of -1 means the whole sequence has been consumed.
            if (offset == -1) {
                pieceIterator.state = 3;
                break;
            }
            SeparatorPieceIterator separatorIterator = (SeparatorPieceIterator) pieceIterator;
            // end is the separator's index and the piece's exclusive end; the next piece starts
            // one past it. For example, in "a, b" with a comma separator and a space trimmer, the
            // first piece is 0 to 1, "a", and the offset becomes 2.
            int end = separatorIterator.strategy.matcher.indexIn(offset, separatorIterator.sequence);
            CharSequence charSequence = pieceIterator.sequence;
            if (end == -1) {
                end = charSequence.length();
                pieceIterator.offset = -1;
            } else {
                pieceIterator.offset = end + 1;
            }
            int nextOffset = pieceIterator.offset;
            if (nextOffset != start) {
                CharPredicate trimmer = pieceIterator.trimmer;
                // Continuing the example, the second piece finds no match, so end is 4 and offset
                // is -1; the leading space moves start from 2 to 3, giving "b".
                while (start < end && trimmer.matches(charSequence.charAt(start))) {
                    start++;
                }
                while (end > start && trimmer.matches(charSequence.charAt(end - 1))) {
                    end--;
                }
                // With omitEmpty set, a piece that trims to nothing is skipped and the search
                // restarts from the new offset.
                if (!pieceIterator.omitEmpty || start != end) {
                    // When only one more piece is allowed, it takes the rest of the sequence,
                    // separators included. Its start is already trimmed, only its end is trimmed
                    // again, and iteration ends after it.
                    if (pieceIterator.remaining == 1) {
                        end = charSequence.length();
                        pieceIterator.offset = -1;
                        while (end > start && trimmer.matches(charSequence.charAt(end - 1))) {
                            end--;
                        }
                    } else {
                        pieceIterator.remaining--;
                    }
                    substring = charSequence.subSequence(start, end).toString();
                    break;
                }
                start = pieceIterator.offset;
            } else {
                // An empty separator match: step past it.
                pieceIterator.offset = nextOffset + 1;
                if (nextOffset + 1 > charSequence.length()) {
                    pieceIterator.offset = -1;
                }
            }
        }
        // nextValue is null when the loop ended without finding a piece.
        this.nextValue = substring;
        if (this.state == 3) {
            return false;
        }
        this.state = 1;
        return true;
    }

    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Resetting to 2 makes the following hasNext compute a new piece instead of returning the
        // cached one.
        this.state = 2;
        T t = (T) this.nextValue;
        this.nextValue = null;
        return t;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
