/*
 * Delivers an exception raised in a coroutine to the failure handler stored in its context, or to
 * the uncaught-exception path when there is none.
 */
package unnamed;

public final class CoroutineExceptionHandlersKt {
    // Falls back to the default handling when the context has no handler or the handler itself fails.
    public static final void handleCoroutineException(TaskContext coroutineContext, Throwable th) {
        try {
            CoroutineFailureHandler coroutineExceptionHandler = coroutineContext.get(CoroutineFailureHandler.Key.INSTANCE);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(coroutineContext, th);
                return;
            }
        } catch (Throwable handlerException) {
            // A different throwable from the handler becomes the cause of a new RuntimeException,
            // with the original attached as suppressed, so both reach the uncaught path; if the
            // handler rethrew the same object, it passes through unwrapped.
            if (th != handlerException) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                StdHelpers.addSuppressed(runtimeException, th);
                th = runtimeException;
            }
            StdHelpers.handleUncaughtException(coroutineContext, th);
            return;
        }
        StdHelpers.handleUncaughtException(coroutineContext, th);
    }
}
