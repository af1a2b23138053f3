/*
 * Fake content provider registered under the media authority, so that app code querying the media
 * store reads rows the test made. Tests call install first to grant the storage and media
 * permissions and empty the row list, then addAudio or addVideo to write silent WAV files into the
 * app's files directory. query filters the rows by whether the URI path contains /video/, openFile
 * maps a row id back to its file, and insert lets app code create entries that file() can find
 * later. The helpers and the provider instance share the one static list.
 */
package com.ixvabex.loopplayerii;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;

/** The device's media store (authority "media") for tests: rows of WAV files that the test writes. */
public class TestMedia extends ContentProvider {
    /**
     * Each row is {id, folder, display name, duration ms, size, is video, File}. The first five
     * match query's cursor columns, and the id is the row's 1-based position.
     */
    private static final List<Object[]> rows = new ArrayList<>();

    /** Registers the store (empty) and grants the media permissions */
    public static void install(Context context) {
        shadowOf((Application) context.getApplicationContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        // The list is static and would otherwise carry rows over from earlier tests.
        rows.clear();
        Robolectric.setupContentProvider(TestMedia.class, "media");
    }

    /** @return the file's id in MediaLibrary */
    public static String addAudio(Context context, String folder, String name, long durationMs) throws IOException {
        return add(context, false, folder, name, durationMs);
    }

    public static void addVideo(Context context, String folder, String name, long durationMs) throws IOException {
        add(context, true, folder, name, durationMs);
    }

    /** Writes a silent 8 kHz 16-bit mono PCM WAV of durationMs and adds its row */
    private static String add(Context context, boolean video, String folder, String name, long durationMs) throws IOException {
        // 8000 samples a second at 2 bytes each is 16 bytes per ms, so 3000 ms gives 48000 data
        // bytes; the cast applies to durationMs before the multiply.
        int size = (int) durationMs * 16;
        // 44 bytes is the WAV header length, and the buffer starts zero-filled, so the samples are
        // silence.
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        // Header fields in order: the RIFF size (36 + data), a 16-byte fmt chunk, PCM format 1, 1
        // channel, 8000 Hz, byte rate 16000, block align 2, 16 bits, then the data chunk's size.
        wav.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(size);
        // Prefixing the current row count keeps file names distinct when two rows share a display
        // name.
        File file = new File(context.getFilesDir(), rows.size() + name);
        Files.write(file.toPath(), wav.array());
        // The id is size() + 1 taken before the add, which is the new row's 1-based position that
        // openFile depends on.
        rows.add(new Object[]{rows.size() + 1L, folder, name, durationMs, file.length(), video, file});
        // For example, a.wav in Music at 3000 ms gives "a.wav-Music-3000-48044".
        return name + '-' + folder + '-' + durationMs + '-' + file.length();
    }

    /** The file of the row named name (an added WAV or an app's export), or null */
    public static File file(String name) {
        for (Object[] row : rows) {
            // Returns the first match, so a repeated name yields the earliest row's file.
            if (row[2].equals(name)) return (File) row[6];
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "bucket_display_name", "_display_name", "duration", "_size"});
        for (Object[] row : rows) {
            // A URI path containing /video/ selects video rows and any other path selects audio
            // rows; selection, projection and sort order are ignored.
            if (row[5].equals(uri.getPath().contains("/video/"))) cursor.addRow(Arrays.copyOf(row, 5));
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Id n maps to list index n - 1; a non-numeric segment throws NumberFormatException, and
        // an id past the end throws IndexOutOfBoundsException.
        File file = (File) rows.get(Integer.parseInt(uri.getLastPathSegment()) - 1)[6];
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    /** An app's new entry: a row with the given name and folder, whose file the app then writes */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values.getAsString("_display_name");
        File file = new File(getContext().getFilesDir(), rows.size() + name);
        // Inserted rows start with zero duration and size, and the File is not created here.
        rows.add(new Object[]{rows.size() + 1L, values.getAsString("relative_path"), name, 0L, 0L, uri.getPath().contains("/video/"), file});
        // Appends the new row's 1-based id, the same id that openFile resolves.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    /**
     * Deletes and updates change nothing and report zero rows.
     */
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
