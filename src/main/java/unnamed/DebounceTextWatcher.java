/*
 * Each edit cancels the pending main-looper post tagged with this watcher's token and posts a new
 * one, so the callback receives only the last text. Setting cancelled stops delivery of a post
 * that is already queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/**
 * Hands the text to the callback once it has not changed for DELAY_MS; each change drops the call
 * still pending.
 */
public final class DebounceTextWatcher implements TextWatcher {
    public static final long DELAY_MS = 300;

    public final Function1<String, ?> callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object token = new Object();
    public boolean cancelled;

    public DebounceTextWatcher(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is copied now because the Editable keeps changing while the post waits.
        String text = s.toString();
        // Removing by token drops only this watcher's pending post, not other messages on the
        // shared main looper.
        handler.removeCallbacksAndMessages(token);
        handler.postAtTime(() -> {
            if (!cancelled) {
                callback.invoke(text);
            }
        }, token, SystemClock.uptimeMillis() + DELAY_MS);
    }
}
