/*
 * Finds the name field of the playlist-name layout. inflate builds that layout with no parent and
 * does not attach it, so the caller must add the root to a dialog or container itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ixvabex.loopplayerii.R;

/**
 * The binding of layout_playlist_name, the name field of the new-playlist dialog.
 */
public final class LayoutPlaylistNameBinding extends Binding {
    public final EditText nameEditText;

    public LayoutPlaylistNameBinding(View root) {
        super(0, root, null);
        this.nameEditText = root.findViewById(R.id.nameEditText);
    }

    public static LayoutPlaylistNameBinding inflate(LayoutInflater inflater) {
        return new LayoutPlaylistNameBinding(inflater.inflate(R.layout.layout_playlist_name, null, false));
    }
}
