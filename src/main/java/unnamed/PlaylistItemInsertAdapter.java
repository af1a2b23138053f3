/*
 * Room insertion adapter for playlist_item. createQuery gives an INSERT over all eight columns,
 * and bind fills the placeholders from one PlaylistItem in the column order the update statement
 * in PlaylistItemDao_Impl also uses. With OR ABORT, an id that already exists makes the insert
 * fail.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvabex.loopplayerii.settings.PlaylistItem;

public final class PlaylistItemInsertAdapter extends EntityInsertionAdapter<PlaylistItem> {

    public PlaylistItemInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `playlist_item` (`id`,`playlist_id`,`name`,`file_id`,`folder_id`,`bookmark_id`,`is_video`,`idx`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, PlaylistItem entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPlaylistId());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getFileId());
        statement.bindString(5, entity.getFolderId());
        statement.bindString(6, entity.getBookmarkId());
        // The boolean is stored as 1 or 0, matching findByPlaylistId, which reads any non-zero
        // value back as true.
        statement.bindLong(7, entity.isVideo() ? 1 : 0);
        statement.bindLong(8, entity.getIdx());
    }
}
