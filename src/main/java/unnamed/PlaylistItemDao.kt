/*
 * Room DAO for playlist_item rows, all as suspend functions: the items of one playlist ordered by
 * idx, bulk insert, and update or delete of single rows by id.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.ixvabex.loopplayerii.settings.PlaylistItem

@Dao
interface PlaylistItemDao {
    @Query("SELECT * FROM playlist_item WHERE playlist_id = :playlistId ORDER BY idx")
    suspend fun findByPlaylistId(playlistId: Long): List<PlaylistItem>

    @Insert
    suspend fun insertAll(items: List<PlaylistItem>)

    @Update
    suspend fun update(vararg keys: PlaylistItem)

    @Delete
    suspend fun deleteByKey(item: PlaylistItem)
}
