/*
 * Room insertion adapter for Playlist rows. createQuery gives the INSERT statement, and bind fills
 * its four placeholders from one entity in column order.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvabex.loopplayerii.settings.Playlist;

public final class PlaylistInsertAdapter extends EntityInsertionAdapter<Playlist> {

    public PlaylistInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a row whose id already exists makes the statement fail instead of
        // replacing the old row.
        return "INSERT OR ABORT INTO `playlist` (`id`,`name`,`repetitions`,`shuffle`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Playlist entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getRepetitions());
        statement.bindLong(4, entity.getShuffle());
    }
}
