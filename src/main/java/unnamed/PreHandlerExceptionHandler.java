/*
 * Coroutine exception handler that, on API levels 26 and 27, passes each exception to the handler
 * returned by Thread.getUncaughtExceptionPreHandler, and does nothing on other levels. The
 * reflective Method is resolved on first use and cached in _preHandler.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends ContextElementBase implements CoroutineExceptionHandler {
    /**
     * Holds this until the lookup runs, then the Method found or null; null is cached too, so a
     * failed lookup is never retried.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key.INSTANCE);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        // Only on API 26 and 27: forward to the platform's uncaught exception pre-handler, looked up once by reflection.
        int sdk = Build.VERSION.SDK_INT;
        boolean affected = 26 <= sdk && sdk < 28;
        if (affected) {
            Object cached = this._preHandler;
            Method getter;
            if (cached != this) {
                getter = (Method) cached;
            } else {
                try {
                    getter = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // A method that is not both public and static counts as missing, because it is
                    // invoked with a null receiver.
                    if (!Modifier.isPublic(getter.getModifiers()) || !Modifier.isStatic(getter.getModifiers())) {
                        getter = null;
                    }
                } catch (Throwable e) {
                    getter = null;
                }
                this._preHandler = getter;
            }

            Object preHandler;
            if (getter != null) {
                // Exceptions thrown by invoke leave handleException, as its throws clause
                // declares.
                preHandler = getter.invoke((Object) null);
            } else {
                preHandler = null;
            }

            Thread.UncaughtExceptionHandler handler;
            // A result that is not an UncaughtExceptionHandler, null included, means no handler is
            // called.
            if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) preHandler;
            } else {
                handler = null;
            }

            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }

    }
}
