/*
 * Configures the label text view of a settings row: centered, padded away from the icon, and sized
 * to take the width the other children leave free.
 */
package com.ixvabex.core.ui.components

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import unnamed.applyTextStyle
import unnamed.dp

class SettingsLabelConfigurer(private val text: String) : Function1<AppCompatTextView, Unit> {
    override fun invoke(view: AppCompatTextView) {
        view.layoutParams = view.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.gravity = Gravity.CENTER
        // The label takes up all the space the value leaves free
        params.weight = 1.0f
        // A width of 0 makes LinearLayout size this child purely from its weight share instead of
        // from its text.
        params.width = 0
        view.setPadding(16.dp, 0, 0, 0)
        view.text = text
        view.applyTextStyle()
    }
}
