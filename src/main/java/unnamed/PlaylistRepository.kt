package unnamed

import com.ixvabex.loopplayerii.settings.LoopPlayerDatabase
import com.ixvabex.loopplayerii.settings.Playlist
import com.ixvabex.loopplayerii.settings.PlaylistItem

class PlaylistRepository(
    val database: LoopPlayerDatabase,
) {

    suspend fun createPlaylist(name: String): Playlist {
        // The id and sort are passed as 0 and the object is returned as built, so any id the
        // insert assigns is not reflected here.
        val playlist = Playlist(0, 0, System.currentTimeMillis(), name)
        database.playlistDao.insert(playlist)

        return playlist
    }

    suspend fun addToPlaylist(items: List<MediaFile>, playlist: Playlist) {
        val lastItem = database.playlistItemDao.findByPlaylistId(playlist.id).lastOrNull()
        // With no existing items the sort starts at -1, so a first item at index 0 gets sort 0.
        var lastSort = lastItem?.idx ?: -1

        var addedDate = System.currentTimeMillis()
        // The id grows by the running index and the sort by one, e.g. three items after sort 4 get
        // 5,6,7.
        items.mapIndexed { i, item ->
            addedDate += i
            lastSort += 1
            PlaylistItem(addedDate, playlist.id, item.fileName, item.fileId, "", "", item.isVideo, lastSort)
        }.also {
            database.playlistItemDao.insertAll(it)
        }
    }

    suspend fun findPlaylist(id: Long?, loadItems: Boolean): Playlist? {
        if(id == null)
            return null

        val playlist = database.playlistDao.findById(id) ?: return null
        if(!loadItems)
            return playlist

        playlist.items = database.playlistItemDao.findByPlaylistId(id)
        return playlist
    }

    suspend fun findValidPlaylist(id: Long?): Playlist? {
        // A playlist that exists but has no items counts as not found here.
        val playlist = findPlaylist(id, true)?.takeIf { it.items?.isNotEmpty() == true }
        return playlist
    }

    suspend fun getAll(): List<Playlist> = database.playlistDao.getPlaylists()
}
