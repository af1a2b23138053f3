/*
 * Room data-access object for playlists. Each method wraps its database work in a Callable and
 * returns the result of CoroutinesRoom.execute with the caller's continuation. Writes (deleteAll,
 * insert, update) run in an explicit transaction through adapters made once in the constructor,
 * and are passed to execute with the transaction flag true. Reads acquire a RoomSQLiteQuery and
 * pass a new CancellationSignal. getPlaylists maps each cursor row to a Playlist itself, while
 * findById hands row reading to GetPlaylistCallable.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvabex.loopplayerii.settings.LoopPlayerDatabase;
import com.ixvabex.loopplayerii.settings.Playlist;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlaylistDaoImpl implements PlaylistDao {
    /**
     * The same database instance is given to every adapter, so all statements and transactions
     * here share it.
     */
    public final RoomDatabase __db;
    public final DeletePlaylistQuery __deleteAdapterOfPlaylistKey;
    public final PlaylistInsertAdapter __insertAdapterOfPlaylistKey;
    public final PlaylistUpdateAdapter __updateAdapterOfPlaylistKey;

    public PlaylistDaoImpl(LoopPlayerDatabase loopPlayerDatabase) {
        this.__db = loopPlayerDatabase;
        this.__insertAdapterOfPlaylistKey = new PlaylistInsertAdapter(loopPlayerDatabase);
        this.__updateAdapterOfPlaylistKey = new PlaylistUpdateAdapter(loopPlayerDatabase);
        this.__deleteAdapterOfPlaylistKey = new DeletePlaylistQuery(loopPlayerDatabase);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                PlaylistDaoImpl dao = PlaylistDaoImpl.this;
                SharedSQLiteStatement deleteStatement = dao.__deleteAdapterOfPlaylistKey;
                RoomDatabase db = dao.__db;
                // acquire() takes the shared compiled delete statement. The outer finally returns
                // it even when the delete or the transaction calls throw.
                SupportSQLiteStatement statement = deleteStatement.acquire();
                Unit result;
                try {
                    // endTransaction commits only if setTransactionSuccessful ran, so an exception
                    // from executeUpdateDelete rolls the delete back.
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteStatement.release(statement);
                }
                return result;
            }
        };
        // true marks the call as a write inside a transaction for CoroutinesRoom.execute; this
        // overload takes no cancellation signal.
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public final Object findById(long id, Continuation continuation) {
        // The query has one bind slot, filled by bindLong at index 1, since SQL arguments are
        // 1-based.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from playlist WHERE id = ?", 1);
        query.bindLong(1, id);
        // A fresh signal per call lets the read be cancelled along with the calling coroutine.
        CancellationSignal signal = new CancellationSignal();
        // Rows for the bound query are read and mapped by GetPlaylistCallable, which is given this
        // DAO.
        GetPlaylistCallable callable = new GetPlaylistCallable(this, query);
        return CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
    }

    @Override
    public final Object getPlaylists(Continuation<? super List<Playlist>> continuation) {
        // No bind arguments. Ordering is done in SQL, so the list comes back sorted by name.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from playlist ORDER BY name", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor cursor = DBUtil.query(PlaylistDaoImpl.this.__db, query, false, null);
                ArrayList list;
                try {
                    // Indexes are resolved by column name once, before the loop, and throw if a
                    // column is missing, so no row is read from a mismatched schema.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int repetitionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repetitions");
                    int shuffleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shuffle");
                    // Sized from the row count, so the list does not need to grow while rows are
                    // added.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long playlistId = cursor.getLong(idIndex);
                        // Only name is checked for SQL NULL and may be null in the resulting
                        // Playlist.
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int repetitions = cursor.getInt(repetitionsIndex);
                        int shuffle = cursor.getInt(shuffleIndex);
                        // The constructor takes repetitions, shuffle, id, name, which is not the
                        // order the columns are read in.
                        list.add(new Playlist(repetitions, shuffle, playlistId, name));
                    }
                } finally {
                    // The cursor and the acquired query are both released here, even if mapping a
                    // row throws.
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        return CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
    }

    @Override
    public final Object insert(final Playlist[] playlists, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                PlaylistDaoImpl dao = PlaylistDaoImpl.this;
                RoomDatabase db = dao.__db;
                db.beginTransaction();
                try {
                    // All playlists in the array are inserted in one transaction, so a failure
                    // part way commits none of them.
                    dao.__insertAdapterOfPlaylistKey.insert(playlists);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public final Object update(final Playlist[] playlists, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                PlaylistDaoImpl dao = PlaylistDaoImpl.this;
                RoomDatabase db = dao.__db;
                db.beginTransaction();
                try {
                    // handleMultiple applies every playlist in one transaction; if it throws, none
                    // of the updates are committed.
                    dao.__updateAdapterOfPlaylistKey.handleMultiple(playlists);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }
}
