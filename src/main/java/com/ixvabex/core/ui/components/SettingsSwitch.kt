/*
 * Builds a settings row laid out horizontally: a 32dp icon, a label that fills the remaining width
 * and a trailing switch, with the label, icon and initial state read from the SettingsSwitch
 * styleable attributes. A change to the switch reaches one checked-change listener, whether it
 * comes from the thumb itself or from a tap anywhere on the row. That listener passes the new
 * state to onBooleanValueChange unless ignoreChange is true. booleanValue reads the switch
 * directly, so it always matches what is drawn.
 */
package com.ixvabex.core.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.ixvabex.loopplayerii.R.styleable as Styleables
import unnamed.applyTextStyle
import unnamed.booleanAttribute
import unnamed.centerVertical
import unnamed.dp
import unnamed.drawableAttribute
import unnamed.horizontal
import unnamed.imageView
import unnamed.onClick
import unnamed.stringAttribute
import unnamed.switch
import unnamed.textView
import unnamed.unaryPlus

class SettingsSwitch(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * While true, the switch listener drops changes instead of passing them on; callers can set it
     * around their own writes to isChecked.
     */
    var ignoreChange = false
    val switchView: SwitchCompat
    /**
     * Receives each checked state the listener passes on; the default does nothing, so the row
     * works before a handler is attached.
     */
    var onBooleanValueChange: (Boolean) -> Unit = {}

    init {
        val label = stringAttribute(attrs, Styleables.SettingsSwitch, 2, "Label")
        val defaultValue = booleanAttribute(attrs, Styleables.SettingsSwitch)
        val icon = drawableAttribute(
            attrs,
            Styleables.SettingsSwitch,
            1,
            ContextCompat.getDrawable(context, com.ixvabex.loopplayerii.R.drawable.ic_coffee)
        )

        horizontal()
        centerVertical()
        setPadding(16.dp, 8.dp, 16.dp, 8.dp)

        // A tap on the row flips the current state by writing isChecked, which fires the switch
        // listener below, so row taps and thumb drags reach onBooleanValueChange the same way.
        // switchView is only read when a tap happens, after init has assigned it.
        onClick {
            val newValue = !booleanValue
            ignoreChange = false
            switchView.isChecked = newValue
            ignoreChange = false
        }

        +imageView {
            // Replace the params with LinearLayout ones, keeping any existing size
            layoutParams = if (layoutParams == null) LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            else LinearLayout.LayoutParams(layoutParams.width, layoutParams.height)
            (layoutParams as LinearLayout.LayoutParams).apply {
                height = 32.dp
                width = 32.dp
                gravity = Gravity.CENTER
            }

            setImageDrawable(icon)
        }

        +textView {
            layoutParams = if (layoutParams == null) LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            else LinearLayout.LayoutParams(layoutParams.width, layoutParams.height)
            (layoutParams as LinearLayout.LayoutParams).apply {
                gravity = Gravity.CENTER
                weight = 1f
                // Zero width with weight 1 lets the label take all the space the icon and switch
                // leave over, which pushes the switch to the end of the row.
                width = 0
            }

            setPadding(16.dp, 0, 0, 0)

            text = label

            applyTextStyle()
        }

        // The result of + is kept so that booleanValue and the row tap can reach the switch.
        switchView = +switch {
            layoutParams = if (layoutParams == null) LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            else LinearLayout.LayoutParams(layoutParams.width, layoutParams.height)
            (layoutParams as LinearLayout.LayoutParams).apply {
                gravity = Gravity.CENTER
            }

            // The initial state is set before the listener is attached, so the value from XML is
            // never reported to onBooleanValueChange.
            isChecked = defaultValue
            setPadding(16.dp, 0, 0, 0)
            setOnCheckedChangeListener { _, checked ->
                if (!ignoreChange) {
                    onBooleanValueChange(checked)
                }
            }
        }
    }

    /**
     * Computed on each read from the switch, with no stored copy that could fall behind.
     */
    val booleanValue: Boolean
        get() = switchView.isChecked
}
