/*
 * Holds reading state for the stream numbered by index: a timestamp adjuster starting at zero, the
 * last timing values, a byte buffer and three status flags. consumePadding empties the buffer,
 * marks data as buffered and rewinds the input position to zero.
 */
package unnamed;

public final class PesReader {
    public final int index;
    public final TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
    // -9223372036854775807L marks a time that is not set
    public long lastPts = -9223372036854775807L;
    public long lastScr = -9223372036854775807L;
    public long lastDuration = -9223372036854775807L;
    public final ParsableByteArray dataBuffer = new ParsableByteArray();
    public boolean hasBufferedData;
    public boolean seenDiscontinuity;
    public boolean seenEndOfStream;

    public PesReader(int index) {
        this.index = index;
    }

    public void consumePadding(ExtractorInput extractorInput) {
        byte[] empty = Util.EMPTY_BYTE_ARRAY;
        dataBuffer.reset(empty.length, empty);
        this.hasBufferedData = true;
        extractorInput.position = 0;
    }
}
