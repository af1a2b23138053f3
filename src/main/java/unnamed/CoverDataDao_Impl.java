package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoverDataDao_Impl implements CoverDataDao {
  private final RoomDatabase __db;

  public CoverDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }
}
