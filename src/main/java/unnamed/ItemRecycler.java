package unnamed;

import java.util.ArrayDeque;

public final class ItemRecycler extends TimedEvictionBase {
    public ItemRecycler() {
        super(500L);
    }

    @Override
    public final void onEvicted(Object obj, Object obj2) {
        ItemCache.PooledItem item = (ItemCache.PooledItem) obj;
        // evicted items go back to the shared pool for reuse
        ArrayDeque arrayDeque = ItemCache.PooledItem.pool;
        // The pool is shared and ArrayDeque is not thread-safe, so offers must hold its lock.
        synchronized (arrayDeque) {
            arrayDeque.offer(item);
        }
    }
}
