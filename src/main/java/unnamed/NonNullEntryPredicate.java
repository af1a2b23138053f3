/*
 * Filter that accepts map entries with a non-null key; any other object throws ClassCastException.
 */
package unnamed;

import java.util.Map;

public final class NonNullEntryPredicate implements ObjectFilter {
    @Override
    public final boolean apply(Object obj) {
        return ((Map.Entry) obj).getKey() != null;
    }
}  // end class NonNullEntryPredicate
