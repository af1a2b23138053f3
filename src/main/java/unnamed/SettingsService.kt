package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings and the last session, kept in one [SharedPreferences] file: what [LoopPlayer] stores as it
 * plays is what MainActivity restores
 */
class SettingsService(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /* THE LAST SESSION */
    val lastMediaFileId = PreferenceLiveValue(preferences, "last_media_file_id", "")
    val lastPlaylistId = PreferenceLiveValue(preferences, "last_playlist_id", "")
    val lastSelectedBookmark = PreferenceLiveValue(preferences, "last_selected_bookmark", 100)
    val loopStart = PreferenceLiveValue(preferences, "loop_start", 0L)
    val loopEnd = PreferenceLiveValue(preferences, "loop_end", 0L)
    val loopCount = PreferenceLiveValue(preferences, "loop_count", 0)
    val playbackSpeed = PreferenceLiveValue(preferences, "playback_speed", PlaybackSpeeds.DEFAULT_SPEED)
    val playbackPitch = PreferenceLiveValue(preferences, "playback_pitch", 1.0f)
    val volume = PreferenceLiveValue(preferences, "volume", 100)

    /* OPTIONS */
    val speedUpInterval = PreferenceLiveValue(preferences, "speed_up_interval", 5)
    val pauseDelayMs = PreferenceLiveValue(preferences, "pause_delay_ms", 0)
    val randomCovers = PreferenceLiveValue(preferences, "random_covers", false)
    val disableEndPreview = PreferenceLiveValue(preferences, "disable_end_preview", false)
    val endPreviewMs = PreferenceLiveValue(preferences, "end_preview_ms", 2000)
    val playInBackground = PreferenceLiveValue(preferences, "play_in_background", false)

    /** Forgets the last file, so the next start shows no media */
    fun clearLastSession() {
        lastMediaFileId.value = ""
        lastPlaylistId.value = ""
    }

    companion object {
        const val FILE_NAME = "settings"
    }
}
