/*
 * Builds a selectable horizontal row of a rating icon and a label from the rate_on_google_play
 * string, and hands each click to RaterAdapter's rate call with the host activity.
 */
package com.ixvabex.core.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixvabex.loopplayerii.R
import unnamed.RaterAdapter
import unnamed.applyTextStyle
import unnamed.centerVertical
import unnamed.dp
import unnamed.findActivity
import unnamed.horizontal
import unnamed.makeSelectable
import unnamed.onClick

class RateButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        // getDrawable can return null, in which case the image view shows nothing.
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_rate)

        makeSelectable()
        horizontal()
        centerVertical()
        // The vertical padding is 4, half that used by the email and settings rows.
        setPadding(16.dp, 4.dp, 16.dp, 4.dp)

        val iconView = ImageView(context)
        iconView.layoutParams = iconView.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val iconParams = iconView.layoutParams as LinearLayout.LayoutParams
        iconParams.height = 32.dp
        iconParams.width = 32.dp
        iconView.setImageDrawable(icon)

        val labelView = TextView(context)
        labelView.layoutParams = labelView.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (labelView.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
        labelView.setPadding(16.dp, 0, 0, 0)
        labelView.text = context.getString(R.string.rate_on_google_play)
        labelView.applyTextStyle()

        addView(iconView)
        addView(labelView)

        // The click is ignored when the view has no host activity or when RaterAdapter.instance is
        // null. The rating flow needs an activity to show.
        onClick { _: RateButton ->
            val activity = this@RateButton.findActivity()
            if (activity != null) {
                // RaterAdapter.instance is read at click time, so an adapter set after
                // construction is still used.
                RaterAdapter.instance?.rate(activity)
            }
        }
    }
}
