/*
 * Room DAO for the bookmark table. The suspend reads count the rows or list them all sorted by
 * loop_name. The suspend writes insert rows, delete them by id, upsert them or clear the table.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Upsert
import com.ixvabex.loopplayerii.settings.Bookmark

@Dao
interface BookmarkDao
{
    @Query("SELECT COUNT(*) FROM bookmark")
    suspend fun count(): Int

    @Query("SELECT * FROM bookmark ORDER BY loop_name")
    suspend fun getAll(): List<Bookmark>

    @Insert
    suspend fun insert(vararg loops: Bookmark)

    @Delete
    suspend fun delete(vararg loops: Bookmark)

    @Query("DELETE FROM bookmark")
    suspend fun clear()

    @Upsert
    suspend fun upsert(vararg loops: Bookmark)
}
