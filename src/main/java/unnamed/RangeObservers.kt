package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Whether a loop range is valid: a start before the end, the end within the file */
private fun isValidRange(startMs: Long?, endMs: Long?, mediaDurationMs: Long?): Boolean =
    startMs != null && endMs != null && mediaDurationMs != null && startMs < endMs && endMs <= mediaDurationMs

/** Re-evaluates [range] when the loop start changes */
class StartRangeObserver(
    private val range: MediatorLiveData<Boolean>,
    private val endMs: LiveData<Long>,
    private val mediaDurationMs: LiveData<Long>
) : (Long) -> Unit {
    override fun invoke(startMs: Long) {
        // Reads the other two latest values. Any unset value gives false, and start equal to end
        // is invalid. Example: start 0, end 5000, duration 5000 is valid.
        range.value = isValidRange(startMs, endMs.value, mediaDurationMs.value)
    }
}

/** Re-evaluates [range] when the loop end changes */
class EndRangeObserver(
    private val range: MediatorLiveData<Boolean>,
    private val startMs: LiveData<Long>,
    private val mediaDurationMs: LiveData<Long>
) : (Long) -> Unit {
    override fun invoke(endMs: Long) {
        // The end may equal the duration, but start must be strictly below end.
        range.value = isValidRange(startMs.value, endMs, mediaDurationMs.value)
    }
}

/** Re-evaluates [range] when the file's duration changes */
class LengthRangeObserver(
    private val range: MediatorLiveData<Boolean>,
    private val startMs: LiveData<Long>,
    private val endMs: LiveData<Long>
) : (Long) -> Unit {
    override fun invoke(mediaDurationMs: Long) {
        // A shorter file can make a range that was valid invalid.
        range.value = isValidRange(startMs.value, endMs.value, mediaDurationMs)
    }
}
