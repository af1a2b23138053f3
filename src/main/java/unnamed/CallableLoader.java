/*
 * Callable that runs LoaderWorker.load with the stored name, context, options and mode, and
 * returns a LoaderWorker.Result even when loading fails.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class CallableLoader implements Callable {
    public final String name;
    public final Context context;
    public final LoadOptions options;
    public final int mode;
    public CallableLoader(String name, Context context, LoadOptions options, int mode) {
        this.name = name;
        this.context = context;
        this.options = options;
        this.mode = mode;
    }

    @Override
    public final Object call() throws Exception {
        LoaderWorker.Result result;
        try {
            result = LoaderWorker.load(this.name, this.context, this.options, this.mode);
        } catch (Throwable e) {
            result = new LoaderWorker.Result(-3);
        }
        return result;
    }
}
