/*
 * Lazily walks a view tree in pre-order, yielding each view before its descendants.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

fun View.allViews(): Sequence<View> = sequence {
    yield(this@allViews)
    if (this@allViews is ViewGroup) {
        yieldAll(this@allViews.children.flatMap { it.allViews() })
    }
}
