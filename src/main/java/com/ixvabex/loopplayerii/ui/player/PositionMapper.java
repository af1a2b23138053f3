/*
 * Turns the current seek offset in milliseconds into display text through TimeFormat.formatMillis.
 * PlayerViewModel maps seekOffsetMs through the shared INSTANCE to get position.
 */
package com.ixvabex.loopplayerii.ui.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.TimeFormat;

/** @noinspection ALL*/
public final class PositionMapper extends Lambda<String> implements Function1<Long, String>
{
    public static final PositionMapper INSTANCE;
    
    static {
        INSTANCE = new PositionMapper();
    }
    
    public PositionMapper() {
        super(1);
    }
    
    @Override
    public final String invoke(final Long n) {
        // A null offset fails here before it reaches the formatter.
        Intrinsics.checkNotNullExpressionValue(n, "value");
        return TimeFormat.formatMillis(n);
    }
}
