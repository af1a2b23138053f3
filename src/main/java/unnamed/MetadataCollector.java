/*
 * Gathers MP4 metadata entries by kind. The file type, track, media header and timestamp slots
 * each keep only the latest entry, while key-value entries accumulate in insertion order.
 */
package unnamed;

import java.util.ArrayList;

public final class MetadataCollector {
    public TrackMetadataEntry trackMetadata;
    /**
     * Starts as FileTypeEntry(0), and addMetadata can only replace it with a non-null entry.
     */
    public FileTypeEntry fileType = new FileTypeEntry(0);
    public MediaHeaderEntry mediaHeader;
    public final ArrayList otherMetadata = new ArrayList();
    public TimestampEntry timestamps;

    {
        // Seconds since the 1904 epoch used by MP4 timestamps.
        long now = (System.currentTimeMillis() / 1000) + 2082844800;
        // Example: at 1,000,500 ms this gives 1,000 + 2,082,844,800 = 2,082,845,800 seconds, used
        // for both values.
        this.timestamps = new TimestampEntry(now, now);
    }

    /**
     * A null or unknown entry fails every instanceof test and throws IllegalArgumentException.
     */
    public final void addMetadata(MetadataContainer.Entry metadata) {
        if (metadata instanceof FileTypeEntry) {
            this.fileType = (FileTypeEntry) metadata;
            return;
        }
        if (metadata instanceof TrackMetadataEntry) {
            this.trackMetadata = (TrackMetadataEntry) metadata;
        } else if (metadata instanceof TimestampEntry) {
            this.timestamps = (TimestampEntry) metadata;
        } else if (metadata instanceof KeyValueEntry) {
            this.otherMetadata.add((KeyValueEntry) metadata);
        } else {
            if (!(metadata instanceof MediaHeaderEntry)) {
                throw new IllegalArgumentException("Unsupported metadata");
            }
            this.mediaHeader = (MediaHeaderEntry) metadata;
        }
    }

}
