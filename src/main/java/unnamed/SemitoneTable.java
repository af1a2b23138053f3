/*
 * Turns a playback pitch ratio into a semitone label such as "-3st" or "+2st".
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SemitoneTable {
    /**
     * Thirteen ratios running from -6 through +6 semitones, with the unshifted ratio 1.0 at index
     * 6.
     */
    public static final List<Float> semitoneRatios = CollectionsKt.listOf(Float.valueOf(0.7071f), Float.valueOf(0.7492f), Float.valueOf(0.7937f), Float.valueOf(0.8409f), Float.valueOf(0.8909f), Float.valueOf(0.9439f), Float.valueOf(1.0f), Float.valueOf(1.0595f), Float.valueOf(1.1225f), Float.valueOf(1.1892f), Float.valueOf(1.2599f), Float.valueOf(1.3348f), Float.valueOf(1.4142f));
    /**
     * Always 12, the last valid index into the table.
     */
    public static final int maxIndex = semitoneRatios.size() - 1;

    public static final String formatSemitone(float rate) {
        // indexOf compares boxed Floats with equals, so only an exact table value matches; any
        // other rate falls back to index 0 and prints "-6st". For example, 1.1225f is at index 8
        // and gives "+2st", and 1.0f gives "+0st".
        int semitoneIndex = semitoneRatios.indexOf(rate);
        if (semitoneIndex < 0) {
            semitoneIndex = 0;
        }
        // index 6 is the unshifted ratio 1.0
        int semitones = semitoneIndex - 6;
        return semitones < 0 ? semitones + "st" : "+" + semitones + "st";
    }
}
