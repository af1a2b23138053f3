/*
 * Reusable statement that deletes every row of the playlist table and binds no arguments.
 */
package unnamed;

import androidx.room.SharedSQLiteStatement;

import com.ixvabex.loopplayerii.settings.LoopPlayerDatabase;

public final class DeletePlaylistQuery extends SharedSQLiteStatement {
    public DeletePlaylistQuery(LoopPlayerDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from playlist";
    }
}
