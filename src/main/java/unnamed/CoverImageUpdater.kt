package unnamed

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment

/** The cover image of the player screen and the view behind it that shows the cover blurred */
class CoverImageUpdater(
    @JvmField val host: Fragment,
    @JvmField val coverView: ImageView,
    @JvmField val backgroundView: ImageView
) {
    /**
     * requireContext throws IllegalStateException once the host fragment is detached.
     */
    fun getContext(): Context = host.requireContext()
}
