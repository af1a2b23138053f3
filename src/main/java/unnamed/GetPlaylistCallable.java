/*
 * Runs a Room query and maps its first row to a Playlist, or returns null when the cursor has no
 * rows. Column positions are resolved by name before any row is read. The cursor is closed and the
 * query released on every path, including a thrown exception.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ixvabex.loopplayerii.settings.Playlist;

import java.util.concurrent.Callable;

/**
 * Reads the playlist that the query selects by id, or null when there is none.
 */
public final class GetPlaylistCallable implements Callable<Playlist> {
    public final PlaylistDaoImpl dao;
    public final RoomSQLiteQuery query;

    public GetPlaylistCallable(PlaylistDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Playlist call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so
            // the query must select id, name, repetitions and shuffle.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int repetitionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repetitions");
            int shuffleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shuffle");
            Playlist playlist = null;
            if (cursor.moveToFirst()) {
                long playlistId = cursor.getLong(idIndex);
                String name = cursor.getString(nameIndex);
                int repetitions = cursor.getInt(repetitionsIndex);
                int shuffle = cursor.getInt(shuffleIndex);
                // Any rows after the first are ignored.
                playlist = new Playlist(repetitions, shuffle, playlistId, name);
            }
            return playlist;
        } finally {
            cursor.close();
            // Releasing hands the query back to Room's shared pool, so each instance may be called
            // only once.
            this.query.release();
        }
    }
}
