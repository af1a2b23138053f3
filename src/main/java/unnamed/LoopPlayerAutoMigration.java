package unnamed;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 1 to 2: version 2 adds the cover_data table; the other tables are unchanged.
 */
public final class LoopPlayerAutoMigration extends Migration {
  public LoopPlayerAutoMigration() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // IF NOT EXISTS lets a rerun pass. The columns must match the cover_data entity, or Room's
    // schema check fails.
    db.execSQL("CREATE TABLE IF NOT EXISTS `cover_data` (`id` INTEGER NOT NULL, `file_id` TEXT NOT NULL, `url` TEXT NOT NULL, `update_timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
  }
}
