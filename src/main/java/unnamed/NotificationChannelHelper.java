/*
 * Registers the low-importance playback notification channel and returns its fixed id, which is
 * then used to build notifications on it.
 */
package unnamed;

import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixvabex.loopplayerii.R;

public final class NotificationChannelHelper {
    public static final String CHANNEL_ID = "loop_player_playback";

    /**
     * Creates the playback notification channel (again, which changes nothing) and returns its id.
     */
    public static String createChannel(Context context) {
        // IMPORTANCE_LOW shows the notification without sound; below Android 8.0 there are no
        // channels, so the create call has no effect there.
        NotificationChannelCompat channel = new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.notification_channel_name))
                .build();
        NotificationManagerCompat.from(context).createNotificationChannel(channel);
        return CHANNEL_ID;
    }
}
