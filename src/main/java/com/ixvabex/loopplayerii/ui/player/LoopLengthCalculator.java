/*
 * Formats the span between two millisecond marks as text. PlayerViewModel feeds it positionMs and
 * durationMs, which it uses as loop start and loop end, to build loopLengthLabel.
 */
package com.ixvabex.loopplayerii.ui.player;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import unnamed.TimeFormat;

/** @noinspection ALL*/
public final class LoopLengthCalculator extends Lambda<String> implements Function2<Long, Long, String>
{
    public static final LoopLengthCalculator INSTANCE;
    
    static {
        INSTANCE = new LoopLengthCalculator();
    }
    
    public LoopLengthCalculator() {
        super(2);
    }
    
    @Override
    public final String invoke(final Long startMs, final Long endMs) {
        long longValue;
        if (endMs != null) {
            longValue = (long)endMs;
        }
        else {
            longValue = 0L;
        }
        long longValue2;
        if (startMs != null) {
            longValue2 = (long)startMs;
        }
        else {
            longValue2 = 0L;
        }
        // A missing mark counts as zero. Start 1500 and end 9000 give 7500, and a null start with
        // end 9000 gives 9000.
        return TimeFormat.formatMillis(longValue - longValue2);
    }
}
