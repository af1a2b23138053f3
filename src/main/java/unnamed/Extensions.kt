package unnamed

import android.content.Context
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LiveData

/** @return the value of this LiveData, which must be set */
fun <T> LiveData<T>.requireValue(): T = value ?: throw IllegalStateException("LiveData has no value")

/** @return the file name without its extension, e.g. "Artist - Title.mp3" gives "Artist - Title" */
fun String.toDisplayName(): String = substringBeforeLast('.')

/** @return the colour the current theme gives the attribute [attr] */
fun Context.getThemeColor(attr: Int): Int {
    val value = TypedValue()
    // The boolean result is ignored: an attribute that does not resolve leaves data at 0, which is
    // returned as the colour.
    theme.resolveAttribute(attr, value, true)
    return value.data
}

/** Runs [action] on a click, ignoring taps that come within half a second of the last one it ran for */
fun View.onDebounceClick(action: () -> Unit) {
    // Starting at -500 lets the first tap through even when elapsedRealtime is still under 500,
    // right after boot.
    var lastClickMs = -500L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickMs >= 500L) {
            lastClickMs = now
            action()
        }
    }
}
