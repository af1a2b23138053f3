package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.ixvabex.loopplayerii.settings.Playlist;
import com.ixvabex.loopplayerii.ui.medialoader.MediaLoaderFragment;

import java.util.List;

/**
 * The popup menus' item clicks; index selects the menu. 20: a file's playlist menu, whose items
 * are the playlists (the file is added to the chosen one) and, last, "create new playlist".
 */
public final class MenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Object target;
    public final int index;
    public final Object argument;

    public MenuClickListener(Object target, int index, Object argument) {
        this.target = target;
        this.index = index;
        this.argument = argument;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (index) {
            case 20:
                MediaLoaderFragment fragment = (MediaLoaderFragment) target;
                MediaFile file = (MediaFile) argument;
                List<Playlist> playlists = fragment.getViewModel().playlists;
                // Item ids are playlist positions. Any id at or past the end means "create new
                // playlist", e.g. 3 when there are three playlists.
                if (item.getItemId() < playlists.size()) {
                    fragment.getViewModel().addToPlaylist(file, playlists.get(item.getItemId()));
                } else {
                    fragment.showPlaylistNameDialog(file);
                }
                // true marks the click as handled.
                return true;
            default:
                // Other indexes leave the click unhandled.
                return false;
        }
    }
}
