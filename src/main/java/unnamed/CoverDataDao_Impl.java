/*
 * Room implementation of CoverDataDao that runs both queries through CoroutinesRoom, so each call
 * suspends until the database work is done. insert binds the four fields of a CoverData into an
 * INSERT statement inside a transaction. findByFileId binds the file id into a pooled query and
 * maps the first cursor row, if there is one, to a CoverData.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvabex.loopplayerii.settings.CoverData;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoverDataDao_Impl implements CoverDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CoverData> __insertionAdapterOfCoverData;

  public CoverDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoverData = new EntityInsertionAdapter<CoverData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a row whose id already exists makes the statement fail and the insert
        // throws. The transaction is then not marked successful and rolls back.
        return "INSERT OR ABORT INTO `cover_data` (`id`,`file_id`,`url`,`update_timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final CoverData entity) {
        // Placeholders are 1-based and follow the column list above: id, file_id, url,
        // update_timestamp.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getFileId());
        statement.bindString(3, entity.getUrl());
        statement.bindLong(4, entity.getUpdateTimestamp());
      }
    };
  }

  @Override
  public Object insert(final CoverData coverData, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable in a transaction context. The explicit begin and end below
    // commit only when setTransactionSuccessful was reached.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCoverData.insert(coverData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByFileId(final String fileId, final Continuation<? super CoverData> $completion) {
    final String _sql = "SELECT * FROM cover_data WHERE file_id = ? LIMIT 1";
    // Taken from Room's statement pool with room for one argument, and released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, fileId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CoverData>() {
      @Override
      public CoverData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No matching row gives null, which CoverService reads as no cached cover.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          return new CoverData(
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "file_id")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url")),
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp")));
        } finally {
          // Runs on a found row, on null and on an exception alike, so the cursor is always closed
          // and the statement goes back to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
