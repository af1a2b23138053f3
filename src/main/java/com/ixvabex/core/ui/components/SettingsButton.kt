package com.ixvabex.core.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ixvabex.loopplayerii.R
import unnamed.ChildViews
import unnamed.LayoutHelper
import unnamed.ResourceDrawables
import unnamed.SettingsImageView
import unnamed.SettingsTextView
import unnamed.StringUtils
import unnamed.Styleables
import unnamed.TextViewHelper
import unnamed.ViewUtils

/**
 * Row made of three children: an icon, a label that takes the remaining width, and a value.
 * Styleable indices are 0 for the icon, 2 for the label and 3 for the value.
 */
open class SettingsButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val valueView: SettingsTextView

    init {
        val styleable = Styleables.settingsButton
        val label = ViewUtils.readString(this, attrs, styleable, 2, "Label")
        val value = ViewUtils.readString(this, attrs, styleable, 3, "Value")
        val icon = ViewUtils.readDrawable(this, attrs, styleable, 0, ResourceDrawables.load(context, R.drawable.ic_coffee))

        ViewUtils.makeSelectable(this)
        LayoutHelper.setupRow(this)
        setPadding(StringUtils.dp(16), StringUtils.dp(8), StringUtils.dp(16), StringUtils.dp(8))

        val imageConfigurer = SettingsImageConfigurer(icon)
        val imageView = SettingsImageView(getContext())
        imageConfigurer.invoke(imageView)
        ChildViews.add(this, imageView)
        // The add order fixes the visual order in the row: icon, then label, then value.
        ChildViews.add(this, TextViewHelper.createTextView(this, SettingsLabelConfigurer(label)))
        val valueText = TextViewHelper.createTextView(this, SettingsValueConfigurer(value))
        ChildViews.add(this, valueText)
        valueView = valueText
    }

    /**
     * Changes only the displayed value; the label and icon stay as they were set in init.
     */
    fun setValue(value: String) {
        valueView.text = value
    }
}
