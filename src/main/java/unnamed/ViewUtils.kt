@file:JvmName("ViewUtils")

package unnamed

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvabex.loopplayerii.R
import kotlin.math.roundToInt

/** The view helpers of the app's own row views: sizes, XML attributes, row layout, clicks and text */

/** @return this many dp in pixels, e.g. 16.dp is 32 on a 2x screen */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** @return the boolean attribute at index 0 of [styleable], false when absent */
fun View.booleanAttribute(attrs: AttributeSet?, styleable: IntArray): Boolean {
    // The styled attributes are recycled once the value has been read out. The other attribute
    // helpers follow the same order.
    val values = context.obtainStyledAttributes(attrs, styleable)
    // Only index 0 is read, so the boolean must be the first entry of styleable.
    val value = values.getBoolean(0, false)
    values.recycle()
    return value
}

/** @return the string attribute at [index] of [styleable], [default] when absent */
fun View.stringAttribute(attrs: AttributeSet?, styleable: IntArray, index: Int, default: String): String {
    val values = context.obtainStyledAttributes(attrs, styleable)
    val value = values.getString(index) ?: default
    values.recycle()
    return value
}

/** @return the drawable attribute at [index] of [styleable], [default] when absent */
fun View.drawableAttribute(attrs: AttributeSet?, styleable: IntArray, index: Int, default: Drawable?): Drawable? {
    val values = context.obtainStyledAttributes(attrs, styleable)
    val value = values.getDrawable(index) ?: default
    values.recycle()
    return value
}

/** Makes the view clickable with the theme's pressed feedback */
fun View.makeSelectable() {
    val value = TypedValue()
    // Passing true follows attribute references through to the final resource, whose id becomes
    // the background.
    context.theme.resolveAttribute(R.attr.selectableItemBackground, value, true)
    setBackgroundResource(value.resourceId)
    isClickable = true
    isFocusable = true
}

fun LinearLayout.horizontal() {
    orientation = LinearLayout.HORIZONTAL
}

fun LinearLayout.centerVertical() {
    gravity = Gravity.CENTER_VERTICAL
}

/** Runs [action] with this view on each click */
fun <V : View> V.onClick(action: (V) -> Unit) {
    // The action receives the view typed as V, so callers need no cast.
    setOnClickListener { action(this) }
}

/** @return the activity the view is shown in, null when its context has none */
fun View.findActivity(): Activity? {
    // A view's context may be a wrapper, such as a theme wrapper, around the activity. The loop
    // unwraps base contexts until it finds one.
    var context = context
    while (context is ContextWrapper) {
        // An Activity is itself a ContextWrapper, so it is always found inside the loop.
        if (context is Activity) return context
        context = context.baseContext
    }
    // Reached once the chain ends in a context that is not a wrapper, e.g. the application's base
    // context.
    return null
}

/** Gives a row's text the body style */
fun TextView.applyTextStyle() {
    setTextAppearance(R.style.TextAppearance_MaterialComponents_Body1)
}
