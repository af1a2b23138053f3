/*
 * Immutable list of track groups with value equality and a lazily cached hash. The constructor
 * copies the given groups and records their count. It logs an error for each identical pair rather
 * than rejecting them. EMPTY is a shared instance with no groups.
 */
package unnamed;

public final class TrackGroupArray {
    public static final String FIELD_TRACK_GROUPS = BuildInfo.toFieldKey(0);
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
    public final int length;
    public final TrackList trackGroups;
    public int hashCodeCache;

    public final TrackGroup getTrackGroup(int index) {
        return (TrackGroup) trackGroups.get(index);
    }

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = ImmutableList.copyOf(trackGroups);
        // length is taken from the input array and matches the size of the copied list.
        this.length = trackGroups.length;
        int i = 0;

        // Log every duplicate pair of track groups
        for (; i < (this.trackGroups.size); i += (1)) {
            int j = i + 1;

            for (int count = this.trackGroups.size; j < count; ++j) {
                if (((TrackGroup) this.trackGroups.get(i)).equals(this.trackGroups.get(j))) {
                    Log.e("TrackGroupArray", "", new IllegalArgumentException(
                            "Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }

    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        } else {
            if (obj != null) {
                Class otherClass = obj.getClass();
                Class ownClass = TrackGroupArray.class;
                // Requires exactly the same runtime class, then compares length and the group
                // lists in order.
                if (ownClass.equals(otherClass)) {
                    TrackGroupArray other = (TrackGroupArray) obj;
                    if (this.length != other.length || !this.trackGroups.equals(other.trackGroups)) {
                        result = false;
                    }
                    return result;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Zero means the hash is not yet computed; a list whose hash is itself zero is recomputed
        // on every call but returns the same value.
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = this.trackGroups.hashCode();
        }

        return this.hashCodeCache;
    }
}
