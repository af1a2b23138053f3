package unnamed;

import java.util.concurrent.Callable;

public final class TransactionCallable implements Callable {
    public final PlaylistKeyDaoImpl dao;
    public final PlaylistKey[] keys;

    public TransactionCallable(PlaylistKeyDaoImpl dao, PlaylistKey[] keys) {
        this.dao = dao;
        this.keys = keys;
    }

    @Override
    public final Object call() throws Exception {
        PlaylistKeyDaoImpl dao = this.dao;
        DatabaseBase db = dao.__db;
        // All keys are updated in one transaction. If handleMultiple throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        db.beginTransaction();
        try {
            dao.__updateAdapterOfPlaylistKey.handleMultiple(this.keys);
            db.setTransactionSuccessful();
            return UnitValue.VALUE;
        } finally {
            db.endTransaction();
        }
    }
}
