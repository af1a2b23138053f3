package com.ixvabex.loopplayerii.ui.playlisteditor;

import java.util.List;

import unnamed.DialogController;
import unnamed.EditorUiState;
import unnamed.Intrinsics;
import unnamed.LoadPlaylistAction;
import unnamed.MutableLiveData;
import unnamed.PlaylistItem;
import unnamed.PlaylistRepository;
import unnamed.StringUtils;
import unnamed.ViewModel;

/**
 * This holds the editor's UI state and the playlist item list, both observed by the fragment's
 * view.
 */
public final class PlaylistEditorViewModel extends ViewModel {
    public final PlaylistRepository playlistRepository;
    public final DialogController dialogController;
    /**
     * This starts with no value, so observers receive nothing until the first state is posted.
     */
    public final MutableLiveData<EditorUiState> uiState = new MutableLiveData<>();
    public final MutableLiveData<List<PlaylistItem>> playlistItems = new MutableLiveData<>();

    /**
     * Both dependencies are checked for null, so a view model is never built without a repository
     * or dialog controller.
     */
    public PlaylistEditorViewModel(PlaylistRepository playlistRepository, DialogController dialogController) {
        super();
        Intrinsics.checkNotNullParameter(playlistRepository, "playlistRepository");
        Intrinsics.checkNotNullParameter(dialogController, "dialogController");
        this.playlistRepository = playlistRepository;
        this.dialogController = dialogController;
    }

    /**
     * Loading is asynchronous in the view model scope; results arrive through the LiveData fields,
     * not as a return value, and the job is cancelled when the view model is cleared.
     */
    public final void loadPlaylist(long playlistId) {
        StringUtils.launch(StringUtils.getViewModelScope(this), null, new LoadPlaylistAction(this, playlistId, null), 3);
    }
}
