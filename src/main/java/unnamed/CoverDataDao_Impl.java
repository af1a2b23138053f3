package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ixvabex.loopplayerii.settings.CoverData;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoverDataDao_Impl implements CoverDataDao {
  private final RoomDatabase __db;

  public CoverDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Object findByFileId(final String fileId, final Continuation<? super CoverData> $completion) {
    final String _sql = "SELECT * FROM cover_data WHERE file_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, fileId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CoverData>() {
      @Override
      public CoverData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            return null;
          }
          return new CoverData(
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "file_id")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url")),
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp")));
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
