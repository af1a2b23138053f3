/*
 * Turns the loop start in milliseconds into display text through TimeFormat.formatMillis.
 * PlayerViewModel maps positionMs through the shared INSTANCE to get startTimeLabel.
 */
package com.ixvabex.loopplayerii.ui.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.TimeFormat;

/** @noinspection ALL*/
public final class StartTimeMapper extends Lambda<String> implements Function1<Long, String>
{
    public static final StartTimeMapper INSTANCE;
    
    static {
        INSTANCE = new StartTimeMapper();
    }
    
    public StartTimeMapper() {
        super(1);
    }
    
    @Override
    public final String invoke(final Long n) {
        // A null start fails here before the formatter is called.
        Intrinsics.checkNotNullExpressionValue(n, "value");
        return TimeFormat.formatMillis(n);
    }
}
