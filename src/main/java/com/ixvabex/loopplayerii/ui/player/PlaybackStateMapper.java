package com.ixvabex.loopplayerii.ui.player;

import unnamed.Function2;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.PlaybackState;

/** @noinspection ALL*/
public final class PlaybackStateMapper extends Lambda implements Function2<PlaybackState, Boolean, PlaybackState>
{
    /**
     * Maps the player state to the state shown on screen.
     */
    public static final PlaybackStateMapper INSTANCE;
    
    static {
        INSTANCE = new PlaybackStateMapper();
    }
    
    public PlaybackStateMapper() {
        super(2);
    }
    
    @Override
    public final PlaybackState invoke(final PlaybackState playbackState, final Boolean b) {
        // Only an explicit TRUE overrides the state; a false or null flag passes the player state
        // through unchanged.
        return Intrinsics.areEqual(b, Boolean.TRUE) ? PlaybackState.Exporting : playbackState;
    }
}
