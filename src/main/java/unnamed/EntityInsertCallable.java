/*
 * Inserts a list of playlist items through the DAO's insertion adapter inside one transaction, and
 * returns Unit when done.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvabex.loopplayerii.settings.PlaylistItem;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class EntityInsertCallable implements Callable {
    public final PlaylistItemDao_Impl database;
    public final List<PlaylistItem> entities;

    public EntityInsertCallable(PlaylistItemDao_Impl database, List<PlaylistItem> entities) {
        this.database = database;
        this.entities = entities;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = database.__db;
        db.beginTransaction();
        try {
            PlaylistItemInsertAdapter adapter = database.__insertionAdapterOfPlaylistItem;
            // One acquired statement is rebound and run for each item, and it is released in
            // finally even when an insert throws.
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                for (PlaylistItem entity : this.entities) {
                    adapter.bind(statement, entity);
                    statement.executeInsert();
                }
            } finally {
                adapter.release(statement);
            }
            // The transaction is marked successful only after every insert, so an exception
            // partway through leaves it unmarked and endTransaction rolls back the rows already
            // inserted. An empty list commits an empty transaction.
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
