/*
 * Stores an immutable set twice. The elements array keeps iteration order and is read by copyInto,
 * the iterators and the list view. An open-addressing hash table is searched by contains, and the
 * set's hash code is stored rather than computed.
 */
package unnamed;

import java.util.Iterator;

public final class TableBackedSet<E> extends ImmutableSetBase<E> {

    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Its zero-length table makes contains return false before any probing.
     */
    public static final TableBackedSet<Object> EMPTY = new TableBackedSet<>(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);

    public final transient Object[] elements;

    public final transient int hash;

    public final transient Object[] table;

    /**
     * Must stay below table.length so that probe & mask is always a valid index.
     */
    public final transient int mask;

    public final transient int size;

    public TableBackedSet(int hash, int mask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final boolean contains(Object target) {
        // A null slot marks an empty table entry, so null can never be an element and is rejected
        // before hashing.
        if (target == null) {
            return false;
        }
        Object[] table = this.table;
        if (table.length == 0) {
            return false;
        }
        int mask = this.mask;
        // open addressing with linear probing
        for (int probe = HashMixer.smear(target); true; probe++) {
            int index = probe & mask;
            Object candidate = table[index];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(target)) {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final int copyInto(int offset, Object[] dest) {
        Object[] elements = this.elements;
        int size = this.size;
        System.arraycopy(elements, 0, dest, offset, size);
        return offset + size;
    }

    @Override
    public final Iterator iterator() {
        return readOnlyIterator();
    }

    @Override
    public final Object[] rawArray() {
        return this.elements;
    }

    @Override
    public final int rawArrayEnd() {
        return this.size;
    }

    @Override
    public final int rawArrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final ReadOnlyListIterator<E> readOnlyIterator() {
        return asList().listIterator(0);
    }

    @Override
    public final ImmutableListBase<E> createList() {
        return ImmutableListBase.ofArray(this.size, this.elements);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
