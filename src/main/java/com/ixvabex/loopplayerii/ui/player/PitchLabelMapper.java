/*
 * Turns a pitch value into its label through SemitoneTable.formatSemitone. PlayerViewModel maps
 * playbackPitch through the shared INSTANCE to get pitchLabel.
 */
package com.ixvabex.loopplayerii.ui.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.SemitoneTable;

/** @noinspection ALL*/
public final class PitchLabelMapper extends Lambda<String> implements Function1<Float, String>
{
    public static final PitchLabelMapper INSTANCE;
    
    static {
        INSTANCE = new PitchLabelMapper();
    }
    
    public PitchLabelMapper() {
        super(1);
    }
    
    @Override
    public final String invoke(final Float n) {
        // A null pitch fails here, so formatSemitone only ever receives a real value.
        Intrinsics.checkNotNullExpressionValue(n, "it");
        return SemitoneTable.formatSemitone(n);
    }
}
