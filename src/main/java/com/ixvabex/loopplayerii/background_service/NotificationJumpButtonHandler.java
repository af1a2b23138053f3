package com.ixvabex.loopplayerii.background_service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LoopPlayer;

/**
 * Jump button: the shared player goes back to the start of the loop.
 */
public final class NotificationJumpButtonHandler extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        LoopPlayer loopPlayer = LoopPlayer.instance;
        // The shared instance is null until a player has been created; the click is then ignored.
        if (loopPlayer != null) {
            loopPlayer.seekTo(loopPlayer.positionMs.getValue());
        }
    }
}
