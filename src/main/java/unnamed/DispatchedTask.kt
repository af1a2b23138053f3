/*
 * Resumes a dispatched continuation when a scheduler runs the task. It takes the stored state and
 * resumes the continuation with the job's cancellation, a failure or a value, in that order of
 * checks. Subclasses supply the delegate and the state, and may change how the state splits into
 * value or failure and what is done with a result that is dropped. Anything thrown while resuming,
 * or by taskContext.afterTask, goes to handleFatalException.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Job

abstract class DispatchedTask<in T>(
    @JvmField var resumeMode: Int
) : SchedulerTask() {
    abstract val delegate: Continuation<T>

    abstract fun takeState(): Any?

    open fun cancelResult(state: Any?, cause: CancellationException) {}

    open fun <T> getSuccessfulResult(state: Any?): T {
        @Suppress("UNCHECKED_CAST")
        return state as T
    }

    open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    public override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            // Any delegate that is not a DispatchedContinuation throws here; the exception lands
            // in fatalException rather than leaving run.
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            withContinuationContext(continuation, delegate.countOrElement) {
                val context = continuation.context
                val state = takeState() // taken even when the job is already cancelled
                val exception = getExceptionalResult(state)
                /*
                 * An exception the continuation was resumed with takes precedence
                 * over the cancellation of the job.
                 */
                val job = if (exception == null && resumeMode.isCancellableMode) context[Job] else null
                // The job is consulted only in a cancellable resume mode with no exceptional
                // state. For example, a state of CompletedExceptionally(e) resumes with e even
                // when the job has already been cancelled.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    // Lets the subclass deal with the taken state, which is replaced by the
                    // cancellation cause and never delivered.
                    cancelResult(state, cause)
                    continuation.resumeWithException(cause)
                } else {
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else {
                        continuation.resume(getSuccessfulResult(state))
                    }
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // afterTask runs even when resuming threw, and its own failure is captured so it
            // cannot hide the first one.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        // When both steps failed, the afterTask failure is attached as suppressed, so the resume
        // failure becomes the reported cause.
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        // At least one of the two is non-null after the early return, so the !! below cannot fail.
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        handleCoroutineException(this.delegate.context, reason)
    }
}
