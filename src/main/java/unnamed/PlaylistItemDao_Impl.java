/*
 * Implements PlaylistItemDao on a RoomDatabase. Each suspend method hands a Callable to
 * CoroutinesRoom.execute, which runs it and resumes the continuation with its result. Writes go
 * through statement adapters built once in the constructor, each binding a PlaylistItem's fields
 * into a fixed SQL statement. Insert and update are carried out by EntityInsertCallable and
 * TransactionCallable, which receive this DAO. The read builds PlaylistItem objects column by
 * column from a cursor, in idx order.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvabex.loopplayerii.settings.PlaylistItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaylistItemDao_Impl implements PlaylistItemDao {
  // Every statement and transaction below runs against this database.
  public final RoomDatabase __db;

  public final PlaylistItemInsertAdapter __insertionAdapterOfPlaylistItem;

  // Deletes by primary key only: bind fills the single placeholder with the item's id, so the
  // other fields of the passed item play no part.
  public final EntityDeletionOrUpdateAdapter<PlaylistItem> __deletionAdapterOfPlaylistItem;

  // Rewrites every column of the row with a matching id. The id is bound twice, as the new value
  // in slot 1 and as the WHERE key in slot 9, so the row keeps its id.
  public final EntityDeletionOrUpdateAdapter<PlaylistItem> __updateAdapterOfPlaylistKey;

  public PlaylistItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistItem = new PlaylistItemInsertAdapter(__db);
    this.__deletionAdapterOfPlaylistItem = new EntityDeletionOrUpdateAdapter<PlaylistItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `playlist_item` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PlaylistItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfPlaylistKey = new EntityDeletionOrUpdateAdapter<PlaylistItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `playlist_item` SET `id` = ?,`playlist_id` = ?,`name` = ?,`file_id` = ?,`folder_id` = ?,`bookmark_id` = ?,`is_video` = ?,`idx` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PlaylistItem entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPlaylistId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getFileId());
        statement.bindString(5, entity.getFolderId());
        statement.bindString(6, entity.getBookmarkId());
        // is_video is stored as an integer, 1 for true and 0 for false; findByPlaylistId maps any
        // non-zero value back to true.
        final int _tmp = entity.isVideo() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getIdx());
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  public Object insertAll(final List<PlaylistItem> items, final Continuation<? super Unit> $completion) {
    // The true argument has CoroutinesRoom run the insert inside a transaction.
    return CoroutinesRoom.execute(__db, true, new EntityInsertCallable(this, items), $completion);
  }

  @Override
  public Object update(final PlaylistItem[] keys, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new TransactionCallable(this, keys), $completion);
  }

  @Override
  public Object deleteByKey(final PlaylistItem item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The delete gets its own transaction. Only setTransactionSuccessful before endTransaction
        // commits it, and an exception from handle skips that call, so nothing is committed.
        __db.beginTransaction();
        try {
          __deletionAdapterOfPlaylistItem.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByPlaylistId(final long playlistId, final Continuation<? super List<PlaylistItem>> $completion) {
    final String _sql = "SELECT * FROM playlist_item WHERE playlist_id = ? ORDER BY idx";
    // Takes a pooled query with one argument slot; release in the finally block returns it once
    // the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playlistId);
    // The signal allows the query to be stopped when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: this read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PlaylistItem>>() {
      @Override
      @NonNull
      public List<PlaylistItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // instead of being read from the wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark_id");
          final int _cursorIndexOfIsVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "is_video");
          final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
          // Sized from the cursor's row count; with no matching rows the result is an empty list,
          // not null.
          final List<PlaylistItem> _result = new ArrayList<PlaylistItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PlaylistItem _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPlaylistId = _cursor.getLong(_cursorIndexOfPlaylistId);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            final String _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            final String _tmpBookmarkId = _cursor.getString(_cursorIndexOfBookmarkId);
            final boolean _tmpIsVideo = _cursor.getInt(_cursorIndexOfIsVideo) != 0;
            final int _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
            // The constructor takes the columns in the order id, playlist_id, name, file_id,
            // folder_id, bookmark_id, is_video, idx.
            _item = new PlaylistItem(_tmpId, _tmpPlaylistId, _tmpName, _tmpFileId, _tmpFolderId, _tmpBookmarkId, _tmpIsVideo, _tmpIdx);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even when reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
