package com.ixvabex.loopplayerii.ui.player;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.SpeedConstants;

/** @noinspection ALL*/
public final class IsDefaultSpeed extends Lambda implements Function1<Float, Boolean>
{
    /**
     * Compares the speed with the default speed using exact float equality; a null speed gives
     * false.
     */
    public static final IsDefaultSpeed INSTANCE;
    
    static {
        INSTANCE = new IsDefaultSpeed();
    }
    
    public IsDefaultSpeed() {
        super(1);
    }
    
    @Override
    public final Boolean invoke(final Float b) {
        return Intrinsics.areEqual(b, SpeedConstants.DEFAULT_SPEED);
    }
}
