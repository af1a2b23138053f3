/*
 * Room entity for the cover_data table, keyed by id, pairing a file id with a url and an update
 * timestamp.
 */
package com.ixvabex.loopplayerii.settings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cover_data")
data class CoverData(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "file_id") val fileId: String,
    @ColumnInfo(name = "url") val url: String,
    @ColumnInfo(name = "update_timestamp") val updateTimestamp: Long,
)
