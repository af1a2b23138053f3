/*
 * Callback that writes a new title and the player's current title into the notification's
 * RemoteViews, then reposts the service's notification so the change is shown.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.widget.RemoteViews
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.background_service.BackgroundService

class NotificationTitleUpdater(
    private val views: RemoteViews,
    private val service: BackgroundService
) : (String) -> Unit {

    override fun invoke(title: String) {
        views.setTextViewText(R.id.title_text_view, title)
        views.setTextViewText(R.id.artist_text_view, service.loopPlayer.currentTitle.value)

        val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting with a fixed id replaces any notification already shown under that id.
        notificationManager.notify(666, service.notification)
    }
}
