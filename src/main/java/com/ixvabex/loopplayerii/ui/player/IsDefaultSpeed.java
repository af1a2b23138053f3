/*
 * Tells whether a speed value equals PlaybackSpeeds.DEFAULT_SPEED. PlayerViewModel uses the shared
 * INSTANCE to derive isDefaultSpeed from playbackSpeed.
 */
package com.ixvabex.loopplayerii.ui.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PlaybackSpeeds;

/** @noinspection ALL*/
public final class IsDefaultSpeed extends Lambda<Boolean> implements Function1<Float, Boolean>
{
    public static final IsDefaultSpeed INSTANCE;
    
    static {
        INSTANCE = new IsDefaultSpeed();
    }
    
    public IsDefaultSpeed() {
        super(1);
    }
    
    @Override
    public final Boolean invoke(final Float b) {
        // The equality is exact and boxed, so null gives false and a speed that differs only by
        // rounding counts as not default.
        return Intrinsics.areEqual(b, PlaybackSpeeds.DEFAULT_SPEED);
    }
}
