/*
 * Toggles the process-wide LoopPlayer when its broadcast arrives; without a player instance the
 * broadcast is ignored.
 */
package com.ixvabex.loopplayerii.background_service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LoopPlayer;

/**
 * Play button: pauses the shared player while it plays, else plays it.
 */
public final class NotificationPlayButtonHandler extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        LoopPlayer loopPlayer = LoopPlayer.instance;
        if (loopPlayer == null) {
            return;
        }
        // Boolean.TRUE.equals treats a null isPlaying value as not playing, so such a player is
        // told to play.
        if (Boolean.TRUE.equals(loopPlayer.isPlaying.getValue())) {
            loopPlayer.pause();
        } else {
            loopPlayer.play();
        }
    }
}
