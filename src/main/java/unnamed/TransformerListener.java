package unnamed;

import android.net.Uri;
import android.util.Log;

import androidx.media3.transformer.Composition;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.Transformer;

import java.io.File;
import java.io.IOException;

/**
 * Ends one export of MediaExporter: on completion the output file is copied to where the user finds
 * it under the export name; either way the temporary output is deleted and the exporter's listener
 * hears success or failure.
 */
public final class TransformerListener implements Transformer.Listener {

    public final MediaExporter exporter;
    public final Uri uri;
    public final String outputPath;

    public TransformerListener(MediaExporter exporter, Uri uri, String outputPath) {
        this.exporter = exporter;
        this.uri = uri;
        this.outputPath = outputPath;
    }

    @Override
    public final void onCompleted(Composition composition, ExportResult exportResult) {
        boolean copied;
        try {
            // A failed copy, whether a false result or an IOException, is reported as a failure.
            copied = MediaExporter.copyToStream(new File(this.outputPath), this.exporter.openExportStream());
        } catch (IOException e) {
            Log.e("MediaExporter", "Error writing output file", e);
            copied = false;
        }
        // Clean-up runs on both paths before the listener hears the outcome.
        this.exporter.cleanUp();
        ExportCallback listener = this.exporter.listener;
        // With no listener, the outcome is not reported.
        if (listener != null) {
            if (copied) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }

    @Override
    public final void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        Log.e("MediaExporter", "Export of " + this.uri + " failed", exportException);
        // The temporary output is removed here too, as on completion.
        this.exporter.cleanUp();
        ExportCallback listener = this.exporter.listener;
        if (listener != null) {
            listener.onFailure();
        }
    }
}
