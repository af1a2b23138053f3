/*
 * Carries a target and two arguments and runs one task chosen by kind, casting the three objects
 * to the types that task needs. The tasks load the emoji font configuration on a given executor,
 * complete a ResultFuture from a finished PendingResult through a mapper, forward a load error for
 * a period, notify a loader of a load, signal a completion and hand a bitmap to its callback.
 * Because the casts happen only in run, a caller whose kind and arguments do not match gets a
 * ClassCastException when the task runs, not when it is built.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Pair;

import androidx.emoji2.text.EmojiCompatInitializer;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; target, firstArg and secondArg must have the types that branch
     * casts to.
     */
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchRunnable(int kind, Object target, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Object target = this.target;
        switch (i) {
            case 0: {
                EmojiCompatInitializer.c loader = (EmojiCompatInitializer.c) target;
                androidx.emoji2.text.d.h callback = (androidx.emoji2.text.d.h) first;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) second;
                try {
                    androidx.emoji2.text.d.c config = androidx.emoji2.text.a.a(loader.a);
                    // The exception thrown for a missing config is caught below, so the callback
                    // hears of it like any other failure.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.g.b metadataLoader = (androidx.emoji2.text.g.b) config.a;
                    // The executor is assigned while holding the metadata loader's d lock.
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = executor;
                    }
                    config.a.a(new androidx.emoji2.text.e(callback, executor));
                } catch (Throwable e) {
                    // On any failure the callback gets the error and the executor that was passed
                    // in is shut down.
                    callback.a(e);
                    executor.shutdown();
                }
                return;
            }
            case 1: {
                PendingResult pending = (PendingResult) target;
                ResultFuture future = (ResultFuture) first;
                ResultMapper mapper = (ResultMapper) second;
                int sdkInt = BuildInfo.sdkInt;
                Object value;
                try {
                    // Each way of failing maps onto the future: cancellation cancels it without
                    // interrupt, an ExecutionException passes on its cause (or itself when the
                    // cause is null), and other runtime exceptions or errors are set as they are.
                    value = FutureUtils.getDone(pending);
                } catch (CancellationException e) {
                    future.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    future.setException(cause != null ? cause : e);
                    return;
                } catch (RuntimeException | Error e) {
                    future.setException(e);
                    return;
                }
                // The mapper runs only after a value was read, and an exception it throws also
                // becomes the future's exception.
                try {
                    future.set(mapper.apply(value));
                } catch (Throwable e) {
                    future.setException(e);
                }
                return;
            }
            case 2: {
                androidx.media3.exoplayer.m.a listener = (androidx.media3.exoplayer.m.a) target;
                Pair pair = (Pair) first;
                Exception exc = (Exception) second;
                // The pair holds the index as its first element and the period id as its second.
                listener.this$0.h.e((Integer) pair.first, (PeriodSource.PeriodId) pair.second, exc);
                return;
            }
            case 3: {
                Loader.LoadArgs args = (Loader.LoadArgs) target;
                Loader loader = (Loader) first;
                LoadBinder binder = (LoadBinder) second;
                loader.notifyLoad(args.first, args.second, binder);
                return;
            }
            case 5: {
                ((HostController.Client) target).getClass();
                ((CompletionSignal) first).signal();
                return;
            }
            case 6:
                ((BitmapTarget) target).notifyCallback((Bitmap) first, (BitmapCallback) second);
                return;
            // Every kind not matched above, including 4, takes this branch.
            default: {
                Owner owner = (Owner) target;
                Query query = (Query) first;
                Interceptor interceptor = (Interceptor) second;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(interceptor, "$queryInterceptorProgram");
                query.sql();
                throw null;
            }
        }
    }
}
