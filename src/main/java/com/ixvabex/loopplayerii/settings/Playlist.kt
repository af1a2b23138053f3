/*
 * Room entity for the playlist table, keyed by id. repetitions and shuffle are stored as plain
 * ints. Room ignores items, which stays null until code sets it.
 */
package com.ixvabex.loopplayerii.settings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "playlist")
data class Playlist(
    @ColumnInfo(name = "repetitions") val repetitions: Int,
    @ColumnInfo(name = "shuffle") val shuffle: Int,
    @PrimaryKey
    @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "name") val name: String,
) {
    /** The playlist's items, when loaded with it */
    @Ignore
    var items: List<PlaylistItem>? = null
}
