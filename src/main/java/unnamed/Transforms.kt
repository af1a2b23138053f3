package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object Transforms {
    /** @return a LiveData of [combine] over the latest values of [first] and [second], updated when either changes */
    @JvmStatic
    fun <A, B, R> combine(first: LiveData<A>, second: LiveData<B>, combine: (A, B) -> R): LiveData<R> {
        val result = MediatorLiveData<R>()
        // A source with no value yet gives null, cast to A or B, so combine can receive null.
        val update = { _: Any? ->
            @Suppress("UNCHECKED_CAST")
            result.value = combine(first.value as A, second.value as B)
        }
        // Both sources share one update. Each one that already has a value fires it when the
        // result becomes active.
        result.addSource(first, update)
        result.addSource(second, update)
        return result
    }
}
