/*
 * Room DAO for cover_data: finds the single cached cover row of a file id, or inserts a new row.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.ixvabex.loopplayerii.settings.CoverData

@Dao
interface CoverDataDao {
    @Query("SELECT * FROM cover_data WHERE file_id = :fileId LIMIT 1")
    suspend fun findByFileId(fileId: String): CoverData?

    @Insert
    suspend fun insert(coverData: CoverData)
}
