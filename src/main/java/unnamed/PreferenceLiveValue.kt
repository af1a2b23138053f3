/*
 * The stored type is chosen from the runtime class of the default in init and of each new value in
 * setValue. Long, Int, Float and Boolean each get their own preference call, and any other value
 * is handled as a String.
 */
package unnamed

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

/** A setting stored in [preferences] under [key]: starts with the stored value and stores each value it is set to */
class PreferenceLiveValue<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    defaultValue: T
) : MutableLiveData<T>() {

    /**
     * super.setValue is called here instead of the override, so the starting value is read without
     * being written back.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        super.setValue(
            when (defaultValue) {
                is Long -> preferences.getLong(key, defaultValue)
                is Int -> preferences.getInt(key, defaultValue)
                is Float -> preferences.getFloat(key, defaultValue)
                is Boolean -> preferences.getBoolean(key, defaultValue)
                else -> preferences.getString(key, defaultValue as String?)
            } as T
        )
    }

    /**
     * The live value changes first; SharedPreferences.apply then writes it asynchronously. Like
     * any LiveData setValue, this must run on the main thread.
     */
    override fun setValue(value: T?) {
        super.setValue(value)
        preferences.edit().apply {
            // A null value takes the String branch, and putString with null removes the key, so
            // the next start reads the default again.
            when (value) {
                is Long -> putLong(key, value)
                is Int -> putInt(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value as String?)
            }
        }.apply()
    }
}
