/*
 * Runs a foreground service that shows a media notification built from custom small and big views.
 * The notification body reopens the launcher activity, and its play, jump and close buttons send
 * broadcasts to receiver classes. onStartCommand dispatches on the intent action. The start action
 * builds and posts the notification, then registers observers on the shared loopPlayer so the
 * views follow the player's artist and playing state. The stop action, a missing intent or a
 * missing action removes the notification and stops the service. loopPlayer must be assigned
 * before a start action arrives.
 */
package com.ixvabex.loopplayerii.background_service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.ixvabex.loopplayerii.MainActivity;
import com.ixvabex.loopplayerii.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.BackgroundServiceBase;
import unnamed.LoopPlayer;
import unnamed.NotificationChannelHelper;
import unnamed.NotificationPlaybackUpdater;
import unnamed.NotificationTitleUpdater;

public final class BackgroundService extends BackgroundServiceBase {

    /**
     * Must be set by other code before a start action reaches onStartCommand; if it is left null,
     * the start path throws after the notification is already posted, and the catch stops the
     * service.
     */
    public LoopPlayer loopPlayer;
    /**
     * Holds the notification last built by the start action; it stays null until the first start
     * action and is replaced on each later one.
     */
    public Notification notification;

    /**
     * Builds an immutable broadcast PendingIntent that delivers an "action" extra to the given
     * receiver class. Callers pass distinct request codes (1, 2 and 3 below), so each button keeps
     * its own PendingIntent instead of matching one that differs only in extras.
     */
    public final PendingIntent createActionPendingIntent(Class<?> handler, String action, int requestCode) {
        Intent intent = new Intent(this, handler);
        intent.putExtra("action", action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Any Throwable below is printed and stops the service, so a failed start or stop leaves
        // no service running without its notification.
        super.onStartCommand(intent, flags, startId);
        try {

            if (intent != null && intent.getAction() != null) {
                // Start action: build the notification, post it in the foreground, then bind its
                // views to the player state.
                if (intent.getAction().equals("com.ixvabex.loopplayerii.action.start_foreground")) {
                    Intent notificationIntent = new Intent(this, MainActivity.class);
                    notificationIntent.setAction(Intent.ACTION_MAIN);
                    notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Tapping the notification body brings the launcher activity back as a new
                    // task; FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with request
                    // code 0 instead of keeping its old extras.
                    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    PendingIntent playPendingIntent = createActionPendingIntent(NotificationPlayButtonHandler.class, "togglePause", 1);
                    PendingIntent closePendingIntent = createActionPendingIntent(NotificationCloseButtonHandler.class, "close", 2);
                    PendingIntent jumpPendingIntent = createActionPendingIntent(NotificationJumpButtonHandler.class, "jumpLoop", 3);

                    String channelId = NotificationChannelHelper.createChannel(this);

                    // Both layouts get the same three button PendingIntents, so the buttons
                    // respond whether the notification is collapsed or expanded.
                    RemoteViews smallView = new RemoteViews(getPackageName(), R.layout.layout_notification_small);
                    smallView.setOnClickPendingIntent(R.id.notification_button_close, closePendingIntent);
                    smallView.setOnClickPendingIntent(R.id.notification_button_jump, jumpPendingIntent);
                    smallView.setOnClickPendingIntent(R.id.notification_button_play, playPendingIntent);

                    RemoteViews bigView = new RemoteViews(getPackageName(), R.layout.layout_notification_big);
                    bigView.setOnClickPendingIntent(R.id.notification_button_close, closePendingIntent);
                    bigView.setOnClickPendingIntent(R.id.notification_button_jump, jumpPendingIntent);
                    bigView.setOnClickPendingIntent(R.id.notification_button_play, playPendingIntent);

                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
                    notificationBuilder.setSmallIcon(R.drawable.logo_light);
                    notificationBuilder.setContentTitle("RAV Player");
                    // DecoratedCustomViewStyle keeps the system header, small icon and title
                    // around the custom views.
                    notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                    notificationBuilder.setCustomContentView(smallView);
                    notificationBuilder.setCustomBigContentView(bigView);
                    notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                    notificationBuilder.setContentIntent(pendingIntent);
                    // Ongoing means the user cannot swipe the notification away while the service
                    // runs.
                    notificationBuilder.setOngoing(true);
                    notification = notificationBuilder.build();

                    // From Android Q on, the media playback foreground service type is passed
                    // along with the notification; older releases use the two-argument
                    // startForeground. All three branches post under the same id.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ServiceCompat.startForeground(this, 666, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ServiceCompat.startForeground(this, 666, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                    } else {
                        startForeground(666, notification);
                    }

                    LoopPlayer loopPlayer = this.loopPlayer;
                    if (loopPlayer == null) {
                        // the player has not been set yet
                        Intrinsics.throwUninitializedPropertyAccessException("loopPlayer");
                        throw null;
                    }
                    // Both observers are bound to this service as lifecycle owner. Artist changes
                    // go to an updater holding the big view, and playing-state changes go to one
                    // holding both views.
                    loopPlayer.currentArtist.observe(this, new FunctionObserver(new NotificationTitleUpdater(bigView, this)));

                    LoopPlayer loopPlayer2 = this.loopPlayer;
                    if (loopPlayer2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loopPlayer");
                        throw null;
                    }
                    loopPlayer2.isPlaying.observe(this, new FunctionObserver(new NotificationPlaybackUpdater(smallView, bigView, this)));
                } else if (intent.getAction().equals("com.ixvabex.loopplayerii.action.stop_foreground")) {
                    // The flag-based stopForeground exists only from Android N on; earlier
                    // releases use the boolean form, where true also removes the notification.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
                    } else {
                        stopForeground(true);
                    }
                    stopSelf();
                }
            } else {
                // Reached for a null intent, which START_STICKY delivers when the system restarts
                // the service, or for an intent with no action; either case tears the service
                // down. A non-null action other than the two above does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
                } else {
                    stopForeground(true);
                }
                stopSelf();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            stopSelf();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which delivers
        // the null intent handled above.
        return START_STICKY;
    }
}
