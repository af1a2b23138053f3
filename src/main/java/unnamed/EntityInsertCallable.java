package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

public final class EntityInsertCallable implements Callable {
    public final EntityDao database;
    public final List entities;

    public EntityInsertCallable(EntityDao database, List entities) {
        this.database = database;
        this.entities = entities;
    }

    @Override
    public final Object call() throws Exception {
        BaseDatabase db = database.db;
        // All inserts share one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back, so the list is stored whole or not at all. An
        // empty list commits nothing.
        db.beginTransaction();
        try {
            EntityAdapter adapter = database.insertAdapter;
            Iterable items = this.entities;
            SqlStatement statement = adapter.acquire();
            try {
                for (Object entity : items) {
                    adapter.bind(statement, entity);
                    statement.executeInsert();
                }
            } finally {
                // The statement is released even on failure, before the transaction ends.
                adapter.release(statement);
            }
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
