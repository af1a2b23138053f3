package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixvabex.loopplayerii.R;

/**
 * From the media loader to the playlist editor, with the playlist's id (as Safe Args writes it).
 */
public final class OpenFileDirections implements NavDirections {
    private final long playlistId;

    public OpenFileDirections(long playlistId) {
        this.playlistId = playlistId;
    }

    @Override
    public int getActionId() {
        return R.id.action_media_loader_to_playlist_editor;
    }

    @Override
    public Bundle getArguments() {
        Bundle arguments = new Bundle();
        // The key "playlistId" must match what PlaylistEditorArgs.fromBundle reads, or the editor
        // throws on a missing argument.
        arguments.putLong("playlistId", playlistId);
        return arguments;
    }
}
