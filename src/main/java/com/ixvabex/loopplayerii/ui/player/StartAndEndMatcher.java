/*
 * Tests whether a loop spans a whole file, meaning its start is zero and its end equals the
 * length. It takes the three values as raw objects and casts each to Long.
 */
package com.ixvabex.loopplayerii.ui.player;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** @noinspection ALL*/
public final class StartAndEndMatcher extends Lambda implements Function3
{
    public static final StartAndEndMatcher INSTANCE;
    
    static {
        INSTANCE = new StartAndEndMatcher();
    }
    
    public StartAndEndMatcher() {
        super(3);
    }
    
    @Override
    public final Boolean invoke(final Object n, final Object n2, final Object n3) {
        final Long start = (Long)n;
        final Long end = (Long)n2;
        final Long length = (Long)n3;
        // A null start gives false. A null end and a null length compare equal, so a start of 0
        // with both of those missing gives true.
        return start != null && start == 0L && Intrinsics.areEqual(end, length);
    }
}
