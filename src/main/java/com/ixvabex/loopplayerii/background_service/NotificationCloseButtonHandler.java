/*
 * Handles the notification's close button: it pauses the shared player when an instance exists,
 * then stops the background service.
 */
package com.ixvabex.loopplayerii.background_service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import unnamed.LoopPlayer;

public final class NotificationCloseButtonHandler extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intent stopIntent = new Intent(context, BackgroundService.class);
        LoopPlayer loopPlayer = LoopPlayer.instance;
        if (loopPlayer != null) {
            loopPlayer.pause();
        }
        stopIntent.setAction("com.ixvabex.loopplayerii.action.stop_foreground");

        // From Android O on, the service is stopped directly. Earlier releases send the stop
        // action through startService instead, which onStartCommand turns into removing the
        // notification and calling stopSelf.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.stopService(stopIntent);
        } else {
            context.startService(stopIntent);
        }
    }
}
