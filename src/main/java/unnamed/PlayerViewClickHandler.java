package unnamed;

import android.view.View;

import com.ixvabex.loopplayerii.components.PlayerView;

/**
 * Interim form of OnClickDispatcher case 6 (tapping the video shows the controls), until
 * OnClickDispatcher is in the build.
 */
public final class PlayerViewClickHandler implements View.OnClickListener {
    public final int action;
    public final PlayerView playerView;

    public PlayerViewClickHandler(int action, PlayerView playerView) {
        this.action = action;
        this.playerView = playerView;
    }

    @Override
    public final void onClick(View view) {
        View controls = playerView.controlsLayouts;
        if (controls != null) {
            controls.setVisibility(View.VISIBLE);
        }
    }
}
