/*
 * Holds cache entries in insertion order and tears them all down in one pass. Each entry is
 * flagged closed, its stored values and registered closeables are closed quietly, the entry is
 * released, and the map is then emptied.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CacheRegistry {
    /**
     * Values must be CacheEntry instances, because closeAll casts each one.
     */
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void closeAll() {
        Collection values = this.entries.values();
        Iterator it = values.iterator();
        while (it.hasNext()) {
            CacheEntry cacheEntry = (CacheEntry) it.next();
            // Set first, so the entry already reads as closed while its values and closeables are
            // being closed.
            cacheEntry.closed = true;
            HashMap hashMap = cacheEntry.valueMap;
            if (hashMap != null) {
                // Iterating while holding the map's own lock keeps this from overlapping other
                // code that synchronizes on the same map.
                synchronized (hashMap) {
                    Collection values2 = cacheEntry.valueMap.values();
                    Iterator it2 = values2.iterator();
                    while (it2.hasNext()) {
                        CacheEntry.closeQuietly(it2.next());
                    }
                }
            }
            LinkedHashSet linkedHashSet = cacheEntry.closeables;
            if (linkedHashSet != null) {
                synchronized (linkedHashSet) {
                    Iterator it3 = cacheEntry.closeables.iterator();
                    while (it3.hasNext()) {
                        CacheEntry.closeQuietly((Closeable) it3.next());
                    }
                }
                cacheEntry.closeables.clear();
            }
            cacheEntry.release();
        }
        // Runs only after every entry has been closed and released, leaving the registry empty.
        this.entries.clear();
    }
}
