/*
 * Carries the playlist editor's one required argument, a playlist id read from a navigation
 * Bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The playlist editor's argument, the playlist's id (as Safe Args writes it; read by NavArgsLazy).
 */
public final class PlaylistEditorArgs implements NavArgs {
    private final long playlistId;

    public PlaylistEditorArgs(long playlistId) {
        this.playlistId = playlistId;
    }

    public static PlaylistEditorArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(PlaylistEditorArgs.class.getClassLoader());
        // The key must be present: a missing playlistId throws instead of falling back to 0, which
        // getLong returns for an absent key.
        if (!bundle.containsKey("playlistId")) {
            throw new IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue");
        }
        return new PlaylistEditorArgs(bundle.getLong("playlistId"));
    }

    public long getPlaylistId() {
        return playlistId;
    }
}
