/*
 * Receives the playing flag, sets the matching play-button icon in both remote views and then
 * reposts the service's notification.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.widget.RemoteViews
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.background_service.BackgroundService

/** Shows pause on the notification's play button while the player plays, play otherwise */
class NotificationPlaybackUpdater(
    private val smallView: RemoteViews,
    private val bigView: RemoteViews,
    private val service: BackgroundService
) : (Boolean) -> Unit {
    override fun invoke(isPlaying: Boolean) {
        val icon = if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play
        smallView.setImageViewResource(R.id.notification_button_play, icon)
        bigView.setImageViewResource(R.id.notification_button_play, icon)
        val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Changes to RemoteViews reach the screen only when a notification is posted again, and
        // reusing the id replaces the shown notification instead of adding a second one.
        notificationManager.notify(666, service.notification)
    }
}
