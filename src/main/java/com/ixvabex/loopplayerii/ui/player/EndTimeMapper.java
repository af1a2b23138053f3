/*
 * Turns a millisecond count into display text through TimeFormat.formatMillis. PlayerViewModel
 * maps durationMs, which it uses as the loop end, through the shared INSTANCE to get endTimeLabel.
 */
package com.ixvabex.loopplayerii.ui.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.TimeFormat;

/** @noinspection ALL*/
public final class EndTimeMapper extends Lambda<String> implements Function1<Long, String>
{
    public static final EndTimeMapper INSTANCE;
    
    static {
        INSTANCE = new EndTimeMapper();
    }
    
    public EndTimeMapper() {
        super(1);
    }
    
    @Override
    public final String invoke(final Long n) {
        // A null value fails here with a Kotlin null check, so the formatter only ever gets a real
        // number.
        Intrinsics.checkNotNullExpressionValue(n, "value");
        return TimeFormat.formatMillis(n);
    }
}
