/*
 * Holds the playlist editor's views, which the caller has already found, and exposes the root
 * LinearLayout through the ViewBinding contract. Nothing is looked up, checked or wired here. The
 * back button, file list, name row and shuffle switch get their listeners and data from the code
 * holding this object.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of fragment_playlist_editor, as the generator writes it (bound by the fragment's
 * ViewBinderFunction).
 */
public final class FragmentPlaylistEditorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageButton backButton;
    public final RecyclerView fileList;
    public final LinearLayout playlistNameEditButton;
    public final TextView playlistNameTextView;
    public final SwitchCompat shuffleSwitch;

    public FragmentPlaylistEditorBinding(LinearLayout rootView, ImageButton backButton, RecyclerView fileList,
            LinearLayout playlistNameEditButton, TextView playlistNameTextView, SwitchCompat shuffleSwitch) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.fileList = fileList;
        this.playlistNameEditButton = playlistNameEditButton;
        this.playlistNameTextView = playlistNameTextView;
        this.shuffleSwitch = shuffleSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
