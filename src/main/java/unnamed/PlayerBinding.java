/*
 * Holds the four views of the player screen, which are fixed in the constructor. Observers such as
 * NoMediaVisibilityObserver read them to switch between noMediaView and playerView as media is
 * loaded or absent.
 */
package unnamed;

import android.widget.ImageView;

import com.ixvabex.loopplayerii.components.ExportView;
import com.ixvabex.loopplayerii.components.NoMediaView;
import com.ixvabex.loopplayerii.components.PlayerView;

/**
 * The views of fragment_player, as view binding writes them.
 */
public final class PlayerBinding {
    public final ExportView exportView;
    public final NoMediaView noMediaView;
    public final PlayerView playerView;
    public final ImageView translucent;

    public PlayerBinding(ExportView exportView, NoMediaView noMediaView, PlayerView playerView, ImageView translucent) {
        this.exportView = exportView;
        this.noMediaView = noMediaView;
        this.playerView = playerView;
        this.translucent = translucent;
    }
}
