package com.ixvabex.loopplayerii.settings

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import unnamed.MediaFile

/**
 * A saved loop: its range, speed, pitch and loop count on one file.
 */
@Entity(tableName = "bookmark")
data class Bookmark(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "loop_name") val loopName: String,
    @ColumnInfo(name = "start_point") val loopStart: Long,
    @ColumnInfo(name = "end_point") val loopEnd: Long,
    @ColumnInfo(name = "file_id") val fileId: String,
    @ColumnInfo(name = "audio_name") val audioName: String,
    @ColumnInfo(name = "favorite") val favorite: Int,
    @ColumnInfo(name = "playback_speed") val speed: Float,
    @ColumnInfo(name = "pitch") val pitch: Float,
    @ColumnInfo(name = "max_repetitions") val loopCount: Int,
) {
    /** The file the bookmark was found in, set before it is loaded */
    @Ignore
    var mediaFile: MediaFile? = null
}
