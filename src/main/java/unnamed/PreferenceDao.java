/*
 * Room-style data access for the Preference table: it reads the long value stored under a key and
 * writes entries in a transaction through PreferenceInsertAdapter.
 */
package unnamed;

import android.database.Cursor;

public final class PreferenceDao implements PreferenceStore {
    public final BaseDatabase database;
    public final PreferenceInsertAdapter insertAdapter;

    public PreferenceDao(BaseDatabase database) {
        this.database = database;
        this.insertAdapter = new PreferenceInsertAdapter(database);
    }

    public final Long getLongValue(String key) {
        // Acquired with room for one argument, which is bound at index 1.
        RoomQuery query = RoomQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        query.bindString(key, 1);
        this.database.assertNotMainThread();
        Cursor cursor = DbUtil.query(this.database, query);

        try {
            // Returns null when no row matches or the stored long_value is NULL; only the first
            // row is read.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            // The cursor and the query are released in finally, also when reading throws.
            cursor.close();
            query.release();
        }
    }


    public final void insert(PreferenceEntry entity) {
        this.database.assertNotMainThread();
        BaseDatabase db = this.database;
        db.beginTransaction();

        try {
            PreferenceInsertAdapter adapter = this.insertAdapter;
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back.
            adapter.insert(entity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }
}
