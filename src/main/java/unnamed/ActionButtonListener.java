package unnamed;

import android.view.View;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorFragment;
import com.ixvabex.loopplayerii.ui.playlisteditor.PlaylistEditorViewModel;

/**
 * The playlist editor's name button (case 9, OnClickDispatcher's default case): asks for a new
 * name and saves it.
 */
public final class ActionButtonListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public ActionButtonListener(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        PlaylistEditorFragment playlistEditorFragment = (PlaylistEditorFragment) this.target;
        PlaylistEditorViewModel viewModel = playlistEditorFragment.getViewModel();
        PlaylistNameCallback callback = new PlaylistNameCallback(viewModel);
        viewModel.dialogController.promptText(R.string.playlist_name, callback);
    }
}
