/*
 * Polls a running media3 export for its progress and passes each reading to the exporter's
 * listeners. The poller re-posts itself through the handler every 500 ms. Each available
 * percentage goes to the exporter's ExportCallback and to its ProgressListener, each skipped when
 * null. Polling ends once the transformer reports that no export has started.
 */
package unnamed;

import android.os.Handler;

import androidx.media3.transformer.ProgressHolder;
import androidx.media3.transformer.Transformer;

/**
 * Reads the progress of a running export every half second and hands it to the exporter's
 * listeners. It stops once the transformer reports that no export is running.
 */
public final class ProgressPoller implements Runnable {

    public final MediaExporter exporter;
    public final Transformer transformer;
    public final ProgressHolder progressHolder;
    public final Handler handler;

    public ProgressPoller(MediaExporter exporter, Transformer transformer, ProgressHolder progressHolder, Handler handler) {
        this.exporter = exporter;
        this.transformer = transformer;
        this.progressHolder = progressHolder;
        this.handler = handler;
    }

    @Override
    public final void run() {
        int progressState = this.transformer.getProgress(this.progressHolder);
        // Returning here without re-posting is the only exit, so the loop runs until the
        // transformer reports no running export.
        if (progressState == Transformer.PROGRESS_STATE_NOT_STARTED) {
            return;
        }
        // Other states, such as waiting for availability, notify nobody but still fall through to
        // the re-post below.
        if (progressState == Transformer.PROGRESS_STATE_AVAILABLE) {
            ExportCallback listener = this.exporter.listener;
            if (listener != null) {
                listener.onProgress(this.progressHolder.progress);
            }
            ProgressListener progressListener = this.exporter.progressListener;
            if (progressListener != null) {
                progressListener.onProgress(this.progressHolder.progress);
            }
        }
        this.handler.postDelayed(this, 500L);
    }
}
