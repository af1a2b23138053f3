/*
 * Robolectric tests for the Room database behind bookmarks and playlists, run under a plain
 * Application so the app's own startup is skipped. Every test opens the database under the app's
 * file name. One test first writes a version-1 file by hand, then checks that opening migrates it
 * to version 2, keeps its bookmark row and adds cover_data. Another goes through
 * PlaylistRepository to check item order. Suspend DAO and repository calls are driven from Java
 * through runBlocking.
 */
package com.ixvabex.loopplayerii.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.MediaFile;
import unnamed.PlaylistRepository;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoopPlayerDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private LoopPlayerDatabase open() {
        // Room opens the file lazily, on the first getWritableDatabase or DAO call, and that is
        // also when migrations run.
        return Room.databaseBuilder(context, LoopPlayerDatabase.class, "loop_player_database").build();
    }

    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        // runBlocking with an empty context runs the suspend call on the test thread and returns
        // its result; the lambda passes its continuation on to the suspend function.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    private static List<String> tables(SupportSQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        // Lists user tables by name without Android's and Room's bookkeeping tables, sorted so the
        // list comparison is stable.
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'room_master_table') ORDER BY name")) {
            while (cursor.moveToNext()) names.add(cursor.getString(0));
        }
        return names;
    }

    @Test
    public void opensAtVersion2WithTheFourTables() {
        SupportSQLiteDatabase db = open().getOpenHelper().getWritableDatabase();
        // A fresh file opens at version 2; the expected names are alphabetical to match ORDER BY.
        assertEquals(2, db.getVersion());
        assertEquals(Arrays.asList("bookmark", "cover_data", "playlist", "playlist_item"), tables(db));
    }

    @Test
    public void migratesAVersion1FileKeepingItsRows() throws Exception {
        File file = context.getDatabasePath("loop_player_database");
        // The databases folder may not exist yet in a fresh test app.
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        // A hand-written version-1 schema with no cover_data table, so reaching version 2 must add
        // it and keep these three tables.
        v1.execSQL("CREATE TABLE `bookmark` (`id` INTEGER NOT NULL, `loop_name` TEXT NOT NULL, `start_point` INTEGER NOT NULL, `end_point` INTEGER NOT NULL, `file_id` TEXT NOT NULL, `audio_name` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `playback_speed` REAL NOT NULL, `pitch` REAL NOT NULL, `max_repetitions` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        v1.execSQL("CREATE TABLE `playlist` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `repetitions` INTEGER NOT NULL, `shuffle` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        v1.execSQL("CREATE TABLE `playlist_item` (`id` INTEGER NOT NULL, `playlist_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `file_id` TEXT NOT NULL, `folder_id` TEXT NOT NULL, `bookmark_id` TEXT NOT NULL, `is_video` INTEGER NOT NULL, `idx` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One bookmark: id 7, loop from 1000 to 5000 ms, favorite 1, speed 0.75, pitch 1.5 and 3
        // repetitions.
        v1.execSQL("INSERT INTO bookmark VALUES (7, 'Solo', 1000, 5000, 'song-id', 'song.wav', 1, 0.75, 1.5, 3)");
        // user_version 1 is what makes Room treat the file as old and run its migration instead of
        // creating the schema.
        v1.setVersion(1);
        // Closed so that Room can open the same file.
        v1.close();

        LoopPlayerDatabase database = open();
        // This first DAO call opens the database and runs the migration.
        List<Bookmark> bookmarks = await((scope, continuation) -> database.getBookmarkDao().getAll(continuation));

        // The migrated row must come back with every one of the values written above.
        assertEquals(Arrays.asList(new Bookmark(7L, "Solo", 1000L, 5000L, "song-id", "song.wav", 1, 0.75f, 1.5f, 3)), bookmarks);
        assertEquals(2, database.getOpenHelper().getWritableDatabase().getVersion());
        assertEquals(Arrays.asList("bookmark", "cover_data", "playlist", "playlist_item"), tables(database.getOpenHelper().getWritableDatabase()));
    }

    private static MediaFile file(String name) {
        // A minimal MediaFile whose id is the name plus "-id", with every other field empty, zero,
        // null or false.
        return new MediaFile(name + "-id", name, "", 0L, null, null, false, false, false, false, 0);
    }

    @Test
    public void playlistItemsComeBackInTheOrderTheyWereAdded() throws Exception {
        PlaylistRepository repository = new PlaylistRepository(open());
        Playlist playlist = await((scope, continuation) -> repository.createPlaylist("Practice", continuation));
        await((scope, continuation) -> repository.addToPlaylist(Arrays.asList(file("a"), file("b")), playlist, continuation));
        // Separates the two batches by a few milliseconds; the order check spans both.
        Thread.sleep(5);
        await((scope, continuation) -> repository.addToPlaylist(Arrays.asList(file("c"), file("d")), playlist, continuation));

        Playlist found = await((scope, continuation) -> repository.findPlaylist(playlist.getId(), true, continuation));
        List<String> names = new ArrayList<>();
        for (PlaylistItem item : found.getItems()) names.add(item.getName());
        // a, b, c, d: order is kept within each batch and across the two batches.
        assertEquals(Arrays.asList("a", "b", "c", "d"), names);
    }
}
