/*
 * Room update adapter for Playlist rows: each handled entity rewrites the name, repetitions and
 * shuffle of the row with the same id.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvabex.loopplayerii.settings.Playlist;

public final class PlaylistUpdateAdapter extends EntityDeletionOrUpdateAdapter<Playlist> {

    public PlaylistUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `playlist` SET `id` = ?,`name` = ?,`repetitions` = ?,`shuffle` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Playlist entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getRepetitions());
        statement.bindLong(4, entity.getShuffle());
        // The fifth placeholder is the WHERE key, so the id is bound both as the new value and as
        // the match. A Playlist whose id has no row changes nothing.
        statement.bindLong(5, entity.getId());
    }
}
