package unnamed

import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

/* Builders of the custom views: `+imageView { ... }` makes a child, sets it up and adds it to the view being built */

/** A view made for [parent], added to it by the unary plus */
class ChildView<T : View>(val parent: ViewGroup, val view: T)

operator fun <T : View> ChildView<T>.unaryPlus(): T {
    parent.addView(view)
    return view
}

fun ViewGroup.imageView(init: ImageView.() -> Unit) = ChildView<ImageView>(this, AppCompatImageView(context).apply(init))

fun ViewGroup.textView(init: TextView.() -> Unit) = ChildView<TextView>(this, AppCompatTextView(context).apply(init))

fun ViewGroup.switch(init: SwitchCompat.() -> Unit) = ChildView(this, SwitchCompat(context).apply(init))

fun View.stringAttribute(attrs: AttributeSet?, styleable: IntArray, index: Int, defaultValue: String): String =
    ViewUtils.readString(this, attrs, styleable, index, defaultValue)

fun View.booleanAttribute(attrs: AttributeSet?, styleable: IntArray, index: Int = 0, defaultValue: Boolean = false): Boolean =
    ViewUtils.readBoolean(this, attrs, styleable, index, defaultValue)

fun View.drawableAttribute(attrs: AttributeSet?, styleable: IntArray, index: Int, defaultValue: Drawable?): Drawable? =
    ViewUtils.readDrawable(this, attrs, styleable, index, defaultValue)

fun LinearLayout.horizontal() {
    orientation = LinearLayout.HORIZONTAL
}

fun LinearLayout.centerVertical() {
    gravity = Gravity.CENTER_VERTICAL
}

val Int.dp: Int
    get() = StringUtils.dp(this)

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

fun TextView.applyText(text: String) = TextViewHelper.setText(this, text)

fun TextView.applyTextStyle() = TextViewHelper.applyStyle(this)
