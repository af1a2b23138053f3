/*
 * Room entity for one playlist entry. playlistId points at its Playlist row, and the entry keeps
 * its file, folder and bookmark ids, an is_video flag and an int idx.
 */
package com.ixvabex.loopplayerii.settings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "playlist_item")
data class PlaylistItem(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "playlist_id") val playlistId: Long,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "file_id") val fileId: String,
    @ColumnInfo(name = "folder_id") val folderId: String,
    @ColumnInfo(name = "bookmark_id") val bookmarkId: String,
    @ColumnInfo(name = "is_video") val isVideo: Boolean,
    @ColumnInfo(name = "idx") val idx: Int,
)
