/*
 * Implements BookmarkDao over a RoomDatabase, with the SQL fixed in code. Each suspend method
 * hands a Callable to CoroutinesRoom.execute, which suspends the caller until the Callable has run
 * and then returns its result. Writers pass true as the transaction flag and wrap their work in
 * beginTransaction, setTransactionSuccessful and endTransaction, so a failure part way rolls back
 * every row of that call. Readers acquire a pooled RoomSQLiteQuery, read through a Cursor and
 * release both in finally. Every insert and update statement binds its values through
 * bindBookmark.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvabex.loopplayerii.settings.Bookmark;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDao_Impl implements BookmarkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

  private final EntityDeletionOrUpdateAdapter<Bookmark> __deletionAdapterOfBookmark;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final EntityUpsertionAdapter<Bookmark> __upsertionAdapterOfBookmark;

  public BookmarkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR ABORT, a row whose id already exists fails the statement with a
        // constraint exception, and the surrounding transaction then rolls back the whole insert
        // call.
        return "INSERT OR ABORT INTO `bookmark` (`id`,`loop_name`,`start_point`,`end_point`,`file_id`,`audio_name`,`favorite`,`playback_speed`,`pitch`,`max_repetitions`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Bookmark entity) {
        bindBookmark(statement, entity);
      }
    };
    this.__deletionAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletion matches on id only, so the other fields of a passed Bookmark do not matter. An
        // id with no row deletes nothing and raises no error.
        return "DELETE FROM `bookmark` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Bookmark entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // The clear statement has no parameters, so one compiled statement is kept and reused through
    // acquire and release whenever it is not already in use.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bookmark";
        return _query;
      }
    };
    // Upsert first tries a plain INSERT. When that fails on the unique id, the adapter runs the
    // UPDATE below for the same entity. Example: upserting ids 7 and 8 while only row 7 exists
    // updates row 7 and inserts row 8.
    this.__upsertionAdapterOfBookmark = new EntityUpsertionAdapter<Bookmark>(new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `bookmark` (`id`,`loop_name`,`start_point`,`end_point`,`file_id`,`audio_name`,`favorite`,`playback_speed`,`pitch`,`max_repetitions`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Bookmark entity) {
        bindBookmark(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list also writes id, with the same value as the WHERE clause, so the key stays
        // the same.
        return "UPDATE `bookmark` SET `id` = ?,`loop_name` = ?,`start_point` = ?,`end_point` = ?,`file_id` = ?,`audio_name` = ?,`favorite` = ?,`playback_speed` = ?,`pitch` = ?,`max_repetitions` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Bookmark entity) {
        bindBookmark(statement, entity);
        // Slot 11 is the WHERE id; bindBookmark has already filled slots 1 to 10 in the order of
        // the SET list.
        statement.bindLong(11, entity.getId());
      }
    });
  }

  // Binds ten values in the column order of the INSERT lists: id, loop_name, start_point,
  // end_point, file_id, audio_name, favorite, playback_speed, pitch, max_repetitions. Each index
  // must stay in step with those column lists; moving a column in one place only would write
  // values into the wrong columns.
  private static void bindBookmark(final SupportSQLiteStatement statement, final Bookmark entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getLoopName());
    statement.bindLong(3, entity.getLoopStart());
    statement.bindLong(4, entity.getLoopEnd());
    statement.bindString(5, entity.getFileId());
    statement.bindString(6, entity.getAudioName());
    statement.bindLong(7, entity.getFavorite());
    // The Float speed and pitch widen exactly to double; getAll reads them back with getFloat, so
    // the stored value round-trips unchanged.
    statement.bindDouble(8, entity.getSpeed());
    statement.bindDouble(9, entity.getPitch());
    statement.bindLong(10, entity.getLoopCount());
  }

  @Override
  public Object insert(final Bookmark[] loops, final Continuation<? super Unit> $completion) {
    // true marks the work as a transaction, so Room runs it on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The statement runs once per element. An empty array writes nothing, and the empty
          // transaction still commits.
          __insertionAdapterOfBookmark.insert(loops);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Bookmark[] loops, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes each element by id in turn; the count of deleted rows that handleMultiple
          // returns is not used.
          __deletionAdapterOfBookmark.handleMultiple(loops);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsert(final Bookmark[] loops, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Within one transaction, so if an update also fails, the rows inserted or updated
          // earlier in the same call are rolled back.
          __upsertionAdapterOfBookmark.upsert(loops);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally,
        // after endTransaction, so it is returned for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM bookmark";
    // The query is acquired with zero bind arguments from Room's pool, and the finally inside call
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY yields exactly one row; the 0 branch covers a cursor that
          // returns none.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<Bookmark>> $completion) {
    // loop_name uses SQLite's default BINARY collation, so uppercase letters sort before lowercase
    // ones: "Zebra" comes before "apple".
    final String _sql = "SELECT * FROM bookmark ORDER BY loop_name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Bookmark>>() {
      @Override
      @NonNull
      public List<Bookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once, before the loop; a missing column throws
          // IllegalArgumentException instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoopName = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_name");
          final int _cursorIndexOfLoopStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_point");
          final int _cursorIndexOfLoopEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_point");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfAudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_name");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_speed");
          final int _cursorIndexOfPitch = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch");
          final int _cursorIndexOfLoopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_repetitions");
          // getCount sizes the list up front; an empty table gives an empty list, never null.
          final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each value is read through its looked-up index, so the query's column order does not
            // matter, but the argument order must match Bookmark's constructor.
            final Bookmark _item = new Bookmark(
                _cursor.getLong(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfLoopName),
                _cursor.getLong(_cursorIndexOfLoopStart),
                _cursor.getLong(_cursorIndexOfLoopEnd),
                _cursor.getString(_cursorIndexOfFileId),
                _cursor.getString(_cursorIndexOfAudioName),
                _cursor.getInt(_cursorIndexOfFavorite),
                _cursor.getFloat(_cursorIndexOfSpeed),
                _cursor.getFloat(_cursorIndexOfPitch),
                _cursor.getInt(_cursorIndexOfLoopCount));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
