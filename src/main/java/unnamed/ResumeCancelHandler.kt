/*
 * Handles the job's cancellation by cancelling a CancellableContinuationImpl. For a reusable
 * continuation it first tries to pass the cancellation to the dispatched delegate through an
 * atomic updater.
 */
package unnamed

import java.util.concurrent.CancellationException

class ResumeCancelHandler(@JvmField val continuation: CancellableContinuationImpl<*>) : CancelHandler() {
    override fun invoke(cause: Throwable?) {
        val cancellationException: CancellationException = job.getCancellationException()
        // A reusable continuation hands the cancellation over to its dispatched delegate when possible
        var uninterlocked = false
        if (continuation.isReusable()) {
            val dispatched = continuation.delegate as DispatchedContinuation<*>
            val updater = DispatchedContinuation.reusableUpdater
            // Retries until a compare-and-set succeeds. CLAIMED is swapped for the exception, an
            // existing Throwable is left as is, and any other state is set to null, after which
            // the code falls through to a direct cancel.
            while (true) {
                val state = updater.get(dispatched)
                if (state == CLAIMED) {
                    if (updater.compareAndSet(dispatched, CLAIMED, cancellationException)) {
                        uninterlocked = true
                        break
                    }
                } else if (state is Throwable) {
                    uninterlocked = true
                    break
                } else if (updater.compareAndSet(dispatched, state, null)) {
                    break
                }
            }
        }
        if (uninterlocked) return

        continuation.cancelWithException(cancellationException)
        if (!continuation.isReusable()) continuation.detachChild()
    }
}
