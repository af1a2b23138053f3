/*
 * Builds a selectable row of an icon, a label and a value, read from the settingsButton layout
 * attributes with the fallbacks "Label", "Value" and the coffee icon. Each child is set up by its
 * own configurer function object, and the label takes the free width so the value sits at the
 * right end. The value view is kept so setValue can replace its text later.
 */
package com.ixvabex.core.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixvabex.loopplayerii.R
import com.ixvabex.loopplayerii.R.styleable as Styleables
import unnamed.centerVertical
import unnamed.dp
import unnamed.drawableAttribute
import unnamed.horizontal
import unnamed.makeSelectable
import unnamed.stringAttribute

open class SettingsButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val valueView: AppCompatTextView

    init {
        val styleable = Styleables.settingsButton
        val label = stringAttribute(attrs, styleable, 2, "Label")
        val value = stringAttribute(attrs, styleable, 3, "Value")
        val icon = drawableAttribute(attrs, styleable, 0, ContextCompat.getDrawable(context, R.drawable.ic_coffee))

        makeSelectable()
        horizontal()
        centerVertical()
        setPadding(16.dp, 8.dp, 16.dp, 8.dp)

        val imageConfigurer = SettingsImageConfigurer(icon)
        val imageView = AppCompatImageView(getContext())
        imageConfigurer.invoke(imageView)
        addView(imageView)
        addView(AppCompatTextView(context).apply(SettingsLabelConfigurer(label)))
        val valueText = AppCompatTextView(context).apply(SettingsValueConfigurer(value))
        addView(valueText)
        // Assigned last and exactly once, as a val must be in init. setValue relies on it.
        valueView = valueText
    }

    fun setValue(value: String) {
        valueView.text = value
    }
}
