/*
 * Configures an image view as a square icon, 32.dp on each side, showing the given drawable.
 */
package com.ixvabex.core.ui.components

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import unnamed.dp

class SettingsImageConfigurer(private val drawable: Drawable?) : Function1<AppCompatImageView, Unit> {
    override fun invoke(view: AppCompatImageView) {
        view.layoutParams = view.layoutParams?.let { ViewGroup.MarginLayoutParams(it.width, it.height) }
            ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.width = 32.dp
        // The height copies the width so the icon stays square if the size above is changed.
        params.height = params.width
        // A null drawable leaves the view empty.
        view.setImageDrawable(drawable)
    }
}
