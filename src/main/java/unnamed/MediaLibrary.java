/*
 * Indexes device audio and video from MediaStore into a tree of folders named after each row's
 * bucket, plus two lookup maps. scan clears all state, then queries audio rows and then video
 * rows, passing each row to addEntry. addEntry files the row under its folder (created on demand
 * by getFolder) and records it by id and by a name-and-size key. findEntry looks an entry up by
 * id, optionally rescanning first. On a miss, it cuts the id down to a name-and-size key and tries
 * the second map. allEntries is a list of the id map's values, taken at the end of scan.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MediaLibrary {
    public final Context context;
    /**
     * Keys are ids of the form displayName-bucket-duration-size. A later row with the same id
     * replaces the earlier value.
     */
    public final LinkedHashMap entriesById;
    /**
     * Keys are fileName-size, so same-named, same-sized files in different buckets collide and the
     * last one added wins.
     */
    public final LinkedHashMap entriesByNameAndSize;
    /**
     * Ordered by MediaFile's own comparison. Items that compare equal are stored only once.
     */
    public final TreeSet<MediaFile> rootEntries;
    /**
     * Replaced with a new list by each scan, not edited in place.
     */
    public List<MediaFile> allEntries;

    public MediaLibrary(Context context) {
        this.context = context;
        this.entriesById = new LinkedHashMap();
        this.entriesByNameAndSize = new LinkedHashMap();
        this.rootEntries = new TreeSet();
        this.allEntries = CollectionsKt.emptyList();
    }

    /**
     * A linear search of the roots for a directory whose fileName equals folderName. It returns
     * null only when nothing matches and create is false.
     */
    public final MediaFile getFolder(String folderName, boolean create) {
        TreeSet<MediaFile> roots = this.rootEntries;
        Iterator<MediaFile> iterator = roots.iterator();

        MediaFile item;

        while (true) {
            if (iterator.hasNext()) {
                item = iterator.next();
                if (Intrinsics.areEqual(item.fileName, folderName) && item.isDirectory) {
                    break;
                }
            } else {
                item = null;
                break;
            }
        }

        if (item != null) {
            return item;
        } else if (create) {
            MediaFile file = new MediaFile("", folderName, folderName, 0L, null, null, false, false, true, false, 3568);
            MediaFile otherFile = new MediaFile("..", "..", folderName, 0L, null, null, true, false, false, false, 3952);
            // Each folder made here starts with a ".." child before any media rows are added.
            file.children.add(otherFile);
            // Adding the folder to the roots lets later getFolder calls for the same bucket find
            // it instead of making another.
            roots.add(file);
            return file;
        }

        return item;
    }

    /**
     * Example: "song.mp3-Music-215000-4096000" misses the id map. fileExt becomes "4096000" and
     * the id becomes "song.mp3-Music-215000", then "song.mp3-Music", then "song.mp3". The lookup
     * key is "song.mp3-4096000".
     */
    public final MediaFile findEntry(String fileId, boolean reload) {
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        if (reload) {
            // Rescanning rebuilds every index first, so the lookup sees only rows present now.
            scan();
        }

        MediaFile item = (MediaFile) this.entriesById.get(fileId);
        if (item == null) {
            // Ids are name-bucket-duration-size; fall back to a lookup by name and size.
            String fileExt = "";

            // A '-' at index 0 is not treated as a separator, because the test is > 0.
            if (fileId.lastIndexOf('-') > 0) {
                // Despite its name, fileExt holds the size, the last field of the id.
                fileExt = fileId.substring(fileId.lastIndexOf('-') + 1);
                Intrinsics.checkNotNullExpressionValue(fileExt, "this as java.lang.String).substring(startIndex)");
                fileId = fileId.substring(0, fileId.lastIndexOf('-'));
                Intrinsics.checkNotNullExpressionValue(fileId, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }

            if (fileId.lastIndexOf('-') > 0) {
                fileId = fileId.substring(0, fileId.lastIndexOf('-'));
                Intrinsics.checkNotNullExpressionValue(fileId, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }

            if (fileId.lastIndexOf('-') > 0) {
                fileId = fileId.substring(0, fileId.lastIndexOf('-'));
                Intrinsics.checkNotNullExpressionValue(fileId, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }

            // The three cuts above assume a bucket with no '-'. For "s.mp3-My-Music-1-2", the cuts
            // leave "s.mp3-My", and this loop trims back to just after ".mp3", giving "s.mp3".
            String[] extArray = {"mp3", "mp4", "m4a", "ogg", "wav", "amr", "webm", "mkv", "ts", "mpg", "mpeg", "m2p", "aac", "avi"};

            for (String ext : extArray) {
                int extIndex = fileId.lastIndexOf("." + ext);
                if (extIndex > 0) {
                    // The cut keeps the text up to and including the extension. For ".mp3" found
                    // at index 1, it keeps the first 1+3+1 = 5 characters.
                    fileId = fileId.substring(0, extIndex + ext.length() + 1);
                    Intrinsics.checkNotNullExpressionValue(fileId, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                }
            }

            // The key matches the one addEntry builds from fileName and size.
            item = (MediaFile) this.entriesByNameAndSize.get(fileId + '-' + fileExt);
        }
        return item;
    }

    /**
     * The name-and-size index is cleared too, so keys from earlier scans are not findable.
     */
    public final void scan() {
        this.rootEntries.clear();
        this.entriesById.clear();
        this.entriesByNameAndSize.clear();
        Cursor cursor;
        // From API 29, audio and video are read from their own MediaStore tables. Below that, the
        // Files table and a file path column are used.
        if (Build.VERSION.SDK_INT >= 29) {
            cursor = this.context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                    "_id",
                    "bucket_display_name",
                    "_display_name",
                    "duration",
                    "_size"}, "", null, "");

            // query may return null. The loop then does nothing, and scanning moves on.
            while (cursor != null && cursor.moveToNext()) {
                this.addEntry(cursor, true);
            }

            if (cursor != null) {
                cursor.close();
            }

            // Video rows are added after audio, so a video sharing an audio row's key replaces it
            // in both maps.
            cursor = this.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                    "_id",
                    "bucket_display_name",
                    "_display_name",
                    "duration",
                    "_size"}, "", null, "");
            while (cursor != null && cursor.moveToNext()) {
                addEntry(cursor, false);
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {
            // Below API 29, audio is taken from the Files table, filtered to rows flagged as
            // music, alarm, notification, podcast or ringtone. The extra _data column at index 5
            // is read by addEntry.
            cursor = this.context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_id", "bucket_display_name", "_display_name", "duration", "_size", "_data"}, "is_music != 0 OR is_alarm != 0 OR is_notification != 0 OR is_podcast != 0 OR is_ringtone !=0 ", null, "");
            while (cursor != null && cursor.moveToNext()) {
                addEntry(cursor, true);
            }
            if (cursor != null) {
                cursor.close();
            }

            cursor = this.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_display_name", "_display_name", "duration", "_size", "_data"}, "", null, "");
            while (cursor != null && cursor.moveToNext()) {
                addEntry(cursor, false);

            }
            if (cursor != null) {
                cursor.close();
            }
        }

        // LinkedHashMap keeps a key's first insertion position even when its value is replaced, so
        // the list follows first-seen order.
        this.allEntries = CollectionsKt.toList(this.entriesById.values());
    }

    /**
     * Columns are read by position, so they must follow the projection order used in scan.
     */
    public final void addEntry(Cursor cursor, boolean isAudioFil) {
        long mediaId = cursor.getLong(0);
        String bucketName = cursor.getString(1);
        String displayName = cursor.getString(2);
        long duration = cursor.getLong(3);
        long size = cursor.getLong(4);
        // Below API 29, the Uri comes from the _data path at column 5, which only the pre-29
        // projections include.
        Uri uri = Build.VERSION.SDK_INT >= 29 ? ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"),mediaId) : Uri.fromFile(new File(cursor.getString(5)));
        MediaFile bucket = this.getFolder(bucketName,true);
        // Example id for a row: "song.mp3-Music-215000-4096000", from name, bucket, duration and
        // size.
        MediaFile item = new MediaFile(displayName + '-' + bucketName + '-' + duration + '-' + size,
                displayName, bucketName, size,
                uri,
                bucket, false, !isAudioFil,
                false, false, 3776);

        if (bucket == null) {
            this.rootEntries.add(item);
        } else {
            bucket.children.add(item);
        }

        this.entriesById.put(item.fileId, item);
        String key = item.fileName + '-' + item.size;
        this.entriesByNameAndSize.put(key, item);
    }
}
