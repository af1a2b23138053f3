package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.ixvabex.loopplayerii.settings.LoopPlayerDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlaylistDaoImpl implements PlaylistDao {
    public final DatabaseBase __db;
    public final PlaylistDeleteAllStatement __deleteAdapterOfPlaylistKey;
    public final PlaylistInsertAdapter __insertAdapterOfPlaylistKey;
    public final PlaylistUpdateAdapter __updateAdapterOfPlaylistKey;

    public PlaylistDaoImpl(LoopPlayerDatabase loopPlayerDatabase) {
        this.__db = loopPlayerDatabase;
        this.__insertAdapterOfPlaylistKey = new PlaylistInsertAdapter(loopPlayerDatabase);
        this.__updateAdapterOfPlaylistKey = new PlaylistUpdateAdapter(loopPlayerDatabase);
        this.__deleteAdapterOfPlaylistKey = new PlaylistDeleteAllStatement(loopPlayerDatabase);
    }

    @Override
    public final Object deleteAllSuspended(ContinuationRef<? super UnitValue> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                PlaylistDaoImpl dao = PlaylistDaoImpl.this;
                SharedStatement deleteStatement = dao.__deleteAdapterOfPlaylistKey;
                DatabaseBase db = dao.__db;
                // The statement is acquired before the transaction and released in the outer
                // finally, even if the transaction throws.
                CompiledStatement statement = deleteStatement.acquire();
                UnitValue result;
                try {
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Reached only if the delete succeeds. Otherwise endTransaction runs
                        // without it, and SQLite rolls the delete back.
                        db.setTransactionSuccessful();
                        result = UnitValue.VALUE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteStatement.release(statement);
                }
                return result;
            }
        };
        return Lists.execute(this.__db, callable, continuation);
    }

    @Override
    public final Object getPagedPlaylist(long id, ContinuationBase continuation) {
        // One bind argument, filled by the bindLong below at index 1.
        BoundQuery query = BoundQuery.acquire("SELECT * from playlist WHERE id = ?", 1);
        query.bindLong(1, id);
        // The signal is passed along with the query, so the read can be cancelled.
        CancellationSignal signal = new CancellationSignal();
        GetPlaylistCallable callable = new GetPlaylistCallable(this, query);
        return Lists.executeCancellable(this.__db, signal, callable, continuation);
    }

    @Override
    public final Object getPlaylists(ContinuationRef<? super List<Playlist>> continuation) {
        final BoundQuery query = BoundQuery.acquire("SELECT * from playlist ORDER BY name", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor cursor = DbQueries.query(PlaylistDaoImpl.this.__db, query);
                ArrayList list;
                try {
                    // Each lookup throws if the column is missing, before any row is read.
                    int idIndex = CursorColumns.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorColumns.getColumnIndexOrThrow(cursor, "name");
                    int repetitionsIndex = CursorColumns.getColumnIndexOrThrow(cursor, "repetitions");
                    int shuffleIndex = CursorColumns.getColumnIndexOrThrow(cursor, "shuffle");
                    // Sized from the row count, so an empty table yields an empty list, never
                    // null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long playlistId = cursor.getLong(idIndex);
                        // name may be NULL in the table and stays null in the Playlist.
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int repetitions = cursor.getInt(repetitionsIndex);
                        int shuffle = cursor.getInt(shuffleIndex);
                        // Constructor order is repetitions, shuffle, id, name, not the column
                        // order.
                        list.add(new Playlist(repetitions, shuffle, playlistId, name));
                    }
                } finally {
                    // The cursor is closed and the query released even if reading a row throws.
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        return Lists.executeCancellable(this.__db, signal, callable, continuation);
    }

    @Override
    public final Object insertPlaylistSuspended(final Playlist[] playlists, ContinuationRef<? super UnitValue> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                PlaylistDaoImpl dao = PlaylistDaoImpl.this;
                DatabaseBase db = dao.__db;
                // The whole array is inserted in one transaction; a failure on any element rolls
                // all of them back.
                db.beginTransaction();
                try {
                    dao.__insertAdapterOfPlaylistKey.insert(playlists);
                    db.setTransactionSuccessful();
                    return UnitValue.VALUE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return Lists.execute(this.__db, callable, continuation);
    }

    @Override
    public final Object updatePlaylistSuspended(final Playlist[] playlists, ContinuationRef<? super UnitValue> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                PlaylistDaoImpl dao = PlaylistDaoImpl.this;
                DatabaseBase db = dao.__db;
                // All updates commit together, or none do if handleMultiple throws.
                db.beginTransaction();
                try {
                    dao.__updateAdapterOfPlaylistKey.handleMultiple(playlists);
                    db.setTransactionSuccessful();
                    return UnitValue.VALUE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return Lists.execute(this.__db, callable, continuation);
    }
}
