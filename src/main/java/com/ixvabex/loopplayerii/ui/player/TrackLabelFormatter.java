/*
 * Builds the loop-count label from two counts. PlayerViewModel feeds it loopCount and playCount.
 */
package com.ixvabex.loopplayerii.ui.player;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** @noinspection ALL*/
public final class TrackLabelFormatter extends Lambda<String> implements Function2<Integer, Integer, String>
{
    public static final TrackLabelFormatter INSTANCE;
    
    static {
        INSTANCE = new TrackLabelFormatter();
    }
    
    public TrackLabelFormatter() {
        super(2);
    }
    
    @Override
    public final String invoke(final Integer n, final Integer n2) {
        String string;
        // When the second count is above zero both are shown, so 3 and 5 become "3 / 5". At zero
        // or below only the first is shown, so 3 and 0 become "3", and a null first count prints
        // as "null".
        if ((int)n2 > 0) {
            final StringBuilder sb = new StringBuilder();
            sb.append(n);
            sb.append(" / ");
            sb.append(n2);
            string = sb.toString();
        }
        else {
            string = String.valueOf(n);
        }
        return string;
    }
}
