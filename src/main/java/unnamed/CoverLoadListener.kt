package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** A cover loaded by Glide (from the network or a "data:" URI) is shown with its blurred copy, as any other drawable */
class CoverLoadListener(private val loader: CoverImageUpdater) : RequestListener<Drawable> {
    /**
     * false lets Glide handle the failure on its target as it normally would.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

    /**
     * Returning true tells Glide the resource was handled, so Glide does not set it on the target
     * itself.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        CoverImageCallback(1, loader).onChanged(resource)
        return true
    }
}
