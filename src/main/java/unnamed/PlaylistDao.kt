/*
 * Room DAO for the playlist table. Its suspend functions clear the table, fetch one row by id
 * (null when absent), list all rows sorted by name, and insert or update rows.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.ixvabex.loopplayerii.settings.Playlist

@Dao
interface PlaylistDao {
    @Query("DELETE from playlist")
    suspend fun deleteAll()

    @Query("SELECT * from playlist WHERE id = :id")
    suspend fun findById(id: Long): Playlist?

    @Query("SELECT * from playlist ORDER BY name")
    suspend fun getPlaylists(): List<Playlist>

    @Insert
    suspend fun insert(vararg playlists: Playlist)

    @Update
    suspend fun update(vararg playlists: Playlist)
}
