/*
 * A Callable that applies PlaylistItem updates through the DAO's update adapter in one database
 * transaction and returns Unit. The transaction commits only if handleMultiple completes.
 * endTransaction in finally closes it either way, rolling back if an exception was thrown.
 */
package unnamed;

import androidx.room.RoomDatabase;

import com.ixvabex.loopplayerii.settings.PlaylistItem;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TransactionCallable implements Callable {
    public final PlaylistItemDao_Impl dao;
    public final PlaylistItem[] keys;

    public TransactionCallable(PlaylistItemDao_Impl dao, PlaylistItem[] keys) {
        this.dao = dao;
        this.keys = keys;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = dao.__db;
        db.beginTransaction();
        try {
            dao.__updateAdapterOfPlaylistKey.handleMultiple(this.keys);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
