/*
 * Tells whether a count is exactly zero. PlayerViewModel maps playCount through it to get
 * isFirstTrack.
 */
package com.ixvabex.loopplayerii.ui.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** @noinspection ALL*/
public final class IsZeroPredicate extends Lambda<Boolean> implements Function1<Integer, Boolean>
{
    public static final IsZeroPredicate INSTANCE;
    
    static {
        INSTANCE = new IsZeroPredicate();
    }
    
    public IsZeroPredicate() {
        super(1);
    }
    
    @Override
    public final Boolean invoke(final Integer n) {
        // The null check comes first, so a missing count gives false instead of an unboxing
        // failure.
        return n != null && n == 0;
    }
}
