package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings and the last session, kept in one [SharedPreferences] file: what [LoopPlayer] stores as it
 * plays is what MainActivity restores
 */
class SettingsService(context: Context) {
    /**
     * This file is also the one RaterAdapter opens, so keys here must not clash with its rate_
     * keys.
     */
    @JvmField val preferences: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /* THE LAST SESSION */
    @JvmField val lastMediaFileId = PreferenceLiveValue(preferences, "last_media_file_id", "")
    @JvmField val lastPlaylistId = PreferenceLiveValue(preferences, "last_playlist_id", "")
    /**
     * A default's type fixes how its key is read. Changing, say, 0L to 0 for a stored Long would
     * make getInt throw ClassCastException.
     */
    @JvmField val lastSelectedBookmark = PreferenceLiveValue(preferences, "last_selected_bookmark", 100)
    @JvmField val loopStart = PreferenceLiveValue(preferences, "loop_start", 0L)
    @JvmField val loopEnd = PreferenceLiveValue(preferences, "loop_end", 0L)
    /**
     * Each write goes straight to the file through PreferenceLiveValue.setValue.
     */
    @JvmField val loopCount = PreferenceLiveValue(preferences, "loop_count", 0)
    @JvmField val playbackSpeed = PreferenceLiveValue(preferences, "playback_speed", PlaybackSpeeds.DEFAULT_SPEED)
    /**
     * Pitch is a Float factor; 1.0 is the default.
     */
    @JvmField val playbackPitch = PreferenceLiveValue(preferences, "playback_pitch", 1.0f)
    @JvmField val volume = PreferenceLiveValue(preferences, "volume", 100)

    /* OPTIONS */
    @JvmField val speedUpInterval = PreferenceLiveValue(preferences, "speed_up_interval", 5)
    /**
     * The delay is in milliseconds, stored as an Int.
     */
    @JvmField val pauseDelayMs = PreferenceLiveValue(preferences, "pause_delay_ms", 0)
    @JvmField val randomCovers = PreferenceLiveValue(preferences, "random_covers", false)
    @JvmField val disableEndPreview = PreferenceLiveValue(preferences, "disable_end_preview", false)
    /**
     * The preview length is in milliseconds: 2000 is two seconds.
     */
    @JvmField val endPreviewMs = PreferenceLiveValue(preferences, "end_preview_ms", 2000)
    @JvmField val translucentEnabled = PreferenceLiveValue(preferences, "translucent_enabled", true)
    @JvmField val showAllBookmarks = PreferenceLiveValue(preferences, "show_all_bookmarks", false)
    @JvmField val playInBackground = PreferenceLiveValue(preferences, "play_in_background", false)
    /**
     * The tree type and path are stored as the media loader's last view.
     */
    @JvmField val treeType = PreferenceLiveValue(preferences, "tree_type", 0)
    @JvmField val treePath = PreferenceLiveValue(preferences, "tree_path", "")
    /** The address a cover search for "artist title" is appended to; empty: no search */
    @JvmField val coverSearchUrl = PreferenceLiveValue(preferences, "cover_search_url", "")

    /** Forgets the last file, so the next start shows no media */
    fun clearLastSession() {
        // These writes go through setValue, so this must run on the main thread.
        lastMediaFileId.value = ""
        lastPlaylistId.value = ""
    }

    companion object {
        const val FILE_NAME = "settings"
    }
}
