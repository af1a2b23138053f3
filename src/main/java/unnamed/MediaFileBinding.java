package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvabex.loopplayerii.R;

/**
 * The binding of layout_media_file, a row of the media loader: the name, the add-to-playlist button
 * of a file and the edit button of a playlist; a tap on the row goes to the item's handler.
 */
public final class MediaFileBinding extends Binding {
    public final TextView fileName;
    public final ImageButton moreButton;
    public final ImageButton editButton;
    protected MediaFileItem mItem;

    public MediaFileBinding(View root) {
        super(0, root, null);
        this.fileName = root.findViewById(R.id.fileName);
        this.moreButton = root.findViewById(R.id.moreButton);
        this.editButton = root.findViewById(R.id.editButton);
    }

    public MediaFileItem getItem() {
        return mItem;
    }

    public void setItem(MediaFileItem item) {
        this.mItem = item;
        // getData must return a MediaFile, or this cast throws.
        MediaFile file = (MediaFile) item.getData();
        fileName.setText(file.fileName);
        // Folders, the go-to-parent row and playlists cannot be added to a playlist, so only plain
        // files show the button.
        moreButton.setVisibility(file.isDirectory || file.isGoToParent || file.isPlaylist ? View.GONE : View.VISIBLE);
        editButton.setVisibility(file.isPlaylist ? View.VISIBLE : View.GONE);
        // Listeners are reset on every bind because rows are recycled. Each one captures this item
        // and file.
        root.setOnClickListener(view -> item.getHandler().invoke(file));
        moreButton.setOnClickListener(view -> item.getPlaylistHandler().invoke(view, file));
        editButton.setOnClickListener(view -> item.getPlaylistEditHandler().invoke(view, file));
    }
}
