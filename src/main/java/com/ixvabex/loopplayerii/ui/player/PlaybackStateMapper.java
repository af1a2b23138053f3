/*
 * Merges the player's own state with the view model's exporting flag into the single state the
 * screen shows.
 */
package com.ixvabex.loopplayerii.ui.player;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PlayerState;

/** @noinspection ALL*/
public final class PlaybackStateMapper extends Lambda<PlayerState> implements Function2<PlayerState, Boolean, PlayerState>
{
    public static final PlaybackStateMapper INSTANCE;
    
    static {
        INSTANCE = new PlaybackStateMapper();
    }
    
    public PlaybackStateMapper() {
        super(2);
    }
    
    @Override
    public final PlayerState invoke(final PlayerState playbackState, final Boolean exporting) {
        // Only Boolean.TRUE overrides the player. While exporting, the result is
        // PlayerState.Exporting whatever the player reports, and false or null passes the player's
        // state through unchanged.
        return Intrinsics.areEqual(exporting, Boolean.TRUE) ? PlayerState.Exporting : playbackState;
    }
}
