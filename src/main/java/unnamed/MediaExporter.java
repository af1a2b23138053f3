/*
 * Helps export media to shared storage, keeping the context, the name shown to the user, and a
 * flag that chooses video (true) or audio (false). createOutputFile makes a fresh empty file in
 * the external cache, openExportStream opens the public destination, and copyToStream copies a
 * file into such a stream, closing it. cleanUp deletes whichever file is held in outputFile and
 * clears that field.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.media3.transformer.Transformer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class MediaExporter {

    public final Context context;

    public final String exportName;
    public final boolean option;
    public ExportCallback listener;
    public ProgressListener progressListener;
    public File outputFile;
    public Transformer transformer;

    public MediaExporter(Context context, Uri uri, String exportName, boolean option, Bundle bundle) {
        this.context = context;
        this.exportName = exportName;
        this.option = option;
    }

    /**
     * Any Exception while opening, reading or writing is logged and turns into false, and the
     * stream is closed in every case; an IOException from that close still propagates. An empty
     * file writes nothing and returns true.
     */
    public static boolean copyToStream(File file, OutputStream stream) throws IOException {
        try {
            try (InputStream input = new FileInputStream(file)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    // read returns -1 at end of file, and the <= 0 test covers that; each chunk is
                    // at most 1024 bytes.
                    if (read <= 0) {
                        break;
                    }
                    stream.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            Log.e("MediaExporter", "Error writing output file", e);
            return false;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
        return true;
    }

    /**
     * The boolean from delete is ignored, and outputFile is cleared afterwards, so a second call
     * does nothing; exceptions are logged, not thrown.
     */
    public final void cleanUp() {
        try {
            File file = this.outputFile;
            if (file != null) {
                file.delete();
                this.outputFile = null;
            }
        } catch (Exception e) {
            Log.e("MediaExporter", "Error cleaning up temporary files", e);
        }
    }

    public final File createOutputFile(String str) throws IOException {
        File externalCacheDir = this.context.getExternalCacheDir();
        File file = new File(externalCacheDir, str);
        // Removing an existing file first lets createNewFile return true; if either step fails,
        // IllegalStateException is thrown instead of reusing the old file.
        if (file.exists() && !file.delete()) {
            throw new IllegalStateException("Could not delete the previous export output file");
        }
        if (!file.createNewFile()) {
            throw new IllegalStateException("Could not create the export output file");
        }
        return file;
    }

    /**
     * Opens the file the user finds the export in, named exportName: under Movies for a video,
     * under Music for audio. From API 29 it is a new MediaStore entry, before that a file in the
     * shared folder.
     */
    public final OutputStream openExportStream() throws IOException {
        String folder = this.option ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_MUSIC;
        String fileName = this.exportName + ".mp4";
        // From API 29 the file is inserted through MediaStore with a relative path, since
        // RELATIVE_PATH exists only from that level.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, this.option ? "video/mp4" : "audio/mp4");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
            Uri collection = this.option ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            Uri item = this.context.getContentResolver().insert(collection, values);
            // insert returns null when the provider creates no entry, which is reported as an
            // IOException.
            if (item == null) {
                throw new IOException("MediaStore did not create " + fileName);
            }
            return this.context.getContentResolver().openOutputStream(item);
        }
        File directory = Environment.getExternalStoragePublicDirectory(folder);
        // The boolean from mkdirs is ignored, since it is also false when the folder already
        // exists.
        directory.mkdirs();
        // FileOutputStream truncates any existing file of the same name, so an earlier export with
        // that name is overwritten.
        return new FileOutputStream(new File(directory, fileName));
    }
}
