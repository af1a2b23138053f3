/*
 * Tells whether a pitch value equals exactly 1.0f. PlayerViewModel uses the shared INSTANCE to
 * derive isDefaultPitch from playbackPitch.
 */
package com.ixvabex.loopplayerii.ui.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** @noinspection ALL*/
public final class IsDefaultPitch extends Lambda<Boolean> implements Function1<Float, Boolean>
{
    public static final IsDefaultPitch INSTANCE;
    
    static {
        INSTANCE = new IsDefaultPitch();
    }
    
    public IsDefaultPitch() {
        super(1);
    }
    
    @Override
    public final Boolean invoke(final Float b) {
        // The comparison goes through equals on boxed values, so a null input gives false instead
        // of throwing.
        return Intrinsics.areEqual(b, 1.0f);
    }
}
