/*
 * Configures the value text view of a settings row: centered, wrapped to its text and padded away
 * from the label.
 */
package com.ixvabex.core.ui.components

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import unnamed.applyTextStyle
import unnamed.dp

class SettingsValueConfigurer(private val text: String) : Function1<AppCompatTextView, Unit> {
    override fun invoke(view: AppCompatTextView) {
        // Keeping a wrap-content width lets LinearLayout measure this view first, before the
        // weighted label gets the remaining space.
        view.layoutParams = view.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (view.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
        view.setPadding(16.dp, 0, 0, 0)
        view.text = text
        view.applyTextStyle()
    }
}
