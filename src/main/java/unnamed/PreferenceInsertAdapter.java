/*
 * Insertion adapter for the Preference table that binds an entry's key and long value into an
 * INSERT OR REPLACE statement.
 */
package unnamed;

public final class PreferenceInsertAdapter extends InsertionAdapter {

    public PreferenceInsertAdapter(BaseDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a conflicting row be replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        PreferenceEntry pref = (PreferenceEntry) entity;
        // Placeholders are 1-based; a null key or a null value is bound as SQL NULL.
        if (pref.key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(pref.key, 1);
        }

        if (pref.longValue == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, pref.longValue);
        }

    }
}
