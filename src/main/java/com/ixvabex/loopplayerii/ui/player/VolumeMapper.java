package com.ixvabex.loopplayerii.ui.player;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.SemitoneTable;

/** @noinspection ALL*/
public final class VolumeMapper extends Lambda implements Function1<Float, String>
{
    /**
     * Turns the pitch value into its semitone label.
     */
    public static final VolumeMapper INSTANCE;
    
    static {
        INSTANCE = new VolumeMapper();
    }
    
    public VolumeMapper() {
        super(1);
    }
    
    @Override
    public final String invoke(final Float n) {
        // Throws on a null pitch value.
        Intrinsics.checkNotNullExpressionValue(n, "it");
        return SemitoneTable.formatSemitone(n);
    }
}
