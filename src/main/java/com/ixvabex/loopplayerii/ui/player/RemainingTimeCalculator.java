/*
 * Formats what is left between a current offset and a total length. PlayerViewModel pairs
 * seekOffsetMs with mediaDurationMs to get remainingTime.
 */
package com.ixvabex.loopplayerii.ui.player;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.TimeFormat;

/** @noinspection ALL*/
public final class RemainingTimeCalculator extends Lambda<String> implements Function2<Long, Long, String>
{
    public static final RemainingTimeCalculator INSTANCE;
    
    static {
        INSTANCE = new RemainingTimeCalculator();
    }
    
    public RemainingTimeCalculator() {
        super(2);
    }
    
    @Override
    public final String invoke(final Long n, final Long n2) {
        Intrinsics.checkNotNullExpressionValue(n, "current");
        // The result is total minus current, so a total of 120000 and an offset of 45000 give
        // 75000, and an offset past the total gives a negative amount.
        return TimeFormat.formatMillis(n2 - n);
    }
}
