package com.ixvabex.core.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvabex.loopplayerii.R
import unnamed.LayoutHelper
import unnamed.RateManager
import unnamed.ResourceDrawables
import unnamed.StringUtils
import unnamed.TextViewHelper
import unnamed.ViewUtils

/**
 * Fixed rate row: the icon and label are not configurable from XML.
 */
class RateButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        val icon = ResourceDrawables.load(context, R.drawable.ic_rate)

        ViewUtils.makeSelectable(this)
        LayoutHelper.setupRow(this)
        setPadding(StringUtils.dp(16), StringUtils.dp(4), StringUtils.dp(16), StringUtils.dp(4))

        val iconView = ImageView(context)
        iconView.layoutParams = iconView.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val iconParams = iconView.layoutParams as LinearLayout.LayoutParams
        iconParams.height = StringUtils.dp(32)
        iconParams.width = StringUtils.dp(32)
        iconView.setImageDrawable(icon)

        val labelView = TextView(context)
        labelView.layoutParams = labelView.layoutParams?.let { LinearLayout.LayoutParams(it.width, it.height) }
            ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (labelView.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
        labelView.setPadding(StringUtils.dp(16), 0, 0, 0)
        TextViewHelper.setText(labelView, context.getString(R.string.rate_on_google_play))
        TextViewHelper.applyStyle(labelView)

        LayoutHelper.addViews(this, iconView, labelView)

        // The click is ignored when the view has no host activity or when RateManager.instance is
        // null. The rating flow needs an activity to show.
        ViewUtils.setOnClick(this) { _: RateButton ->
            val activity = ViewUtils.findActivity(this@RateButton)
            if (activity != null) {
                RateManager.instance?.show(activity)
            }
        }
    }
}
