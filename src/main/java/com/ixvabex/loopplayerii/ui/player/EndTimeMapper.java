package com.ixvabex.loopplayerii.ui.player;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.TimeFormat;

/** @noinspection ALL*/
public final class EndTimeMapper extends Lambda implements Function1<Long, String>
{
    /**
     * Formats the loop end time for display.
     */
    public static final EndTimeMapper INSTANCE;
    
    static {
        INSTANCE = new EndTimeMapper();
    }
    
    public EndTimeMapper() {
        super(1);
    }
    
    @Override
    public final String invoke(final Long n) {
        // A null end value throws here rather than being formatted.
        Intrinsics.checkNotNullExpressionValue(n, "value");
        return TimeFormat.formatMillis(n);
    }
}
