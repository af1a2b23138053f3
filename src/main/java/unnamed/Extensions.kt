package unnamed

import android.content.Context
import android.util.TypedValue
import androidx.lifecycle.LiveData

/** @return the value of this LiveData, which must be set */
fun <T> LiveData<T>.requireValue(): T = value ?: throw IllegalStateException("LiveData has no value")

/** @return the file name without its extension, e.g. "Artist - Title.mp3" gives "Artist - Title" */
fun String.toDisplayName(): String = substringBeforeLast('.')

/** @return the colour the current theme gives the attribute [attr] */
fun Context.getThemeColor(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}
