package unnamed

import android.content.Context

/** The app's string resources, for view models */
class StringRepository(private val context: Context) {

    /** @return the string [resId], formatted with [formatArgs] */
    fun getString(resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)
}
