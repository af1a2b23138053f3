package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

/* Builders of the custom views: `+imageView { ... }` makes a child, sets it up and adds it to the view being built */

/** A view made for [parent], added to it by the unary plus */
class ChildView<T : View>(val parent: ViewGroup, val view: T)

/**
 * Adds the view to its parent and returns it, so the builder can keep it.
 */
operator fun <T : View> ChildView<T>.unaryPlus(): T {
    parent.addView(view)
    return view
}

/**
 * init runs before the view has a parent, so layout params set there are kept by addView.
 */
fun ViewGroup.imageView(init: ImageView.() -> Unit) = ChildView<ImageView>(this, AppCompatImageView(context).apply(init))

fun ViewGroup.textView(init: TextView.() -> Unit) = ChildView<TextView>(this, AppCompatTextView(context).apply(init))

/**
 * The type argument is inferred as SwitchCompat.
 */
fun ViewGroup.switch(init: SwitchCompat.() -> Unit) = ChildView(this, SwitchCompat(context).apply(init))
