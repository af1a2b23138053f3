/*
 * ViewModel behind the playlist editor. It holds a playlist repository and a dialog controller,
 * passed in non-null, and exposes two LiveData streams that the fragment observes: the playlist
 * itself and its list of items. Loading runs as a coroutine in the ViewModel's scope, so it stops
 * when the ViewModel is cleared.
 */
package com.ixvabex.loopplayerii.ui.playlisteditor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.ixvabex.loopplayerii.settings.Playlist;
import com.ixvabex.loopplayerii.settings.PlaylistItem;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.DialogController;
import unnamed.LoadPlaylistAction;
import unnamed.PlaylistRepository;

public final class PlaylistEditorViewModel extends ViewModel {
    public final PlaylistRepository playlistRepository;
    public final DialogController dialogController;
    /**
     * Both streams start with no value, so observers receive nothing until a load sets them.
     */
    public final MutableLiveData<Playlist> uiState = new MutableLiveData<>();
    public final MutableLiveData<List<PlaylistItem>> playlistItems = new MutableLiveData<>();

    public PlaylistEditorViewModel(PlaylistRepository playlistRepository, DialogController dialogController) {
        super();
        Intrinsics.checkNotNullParameter(playlistRepository, "playlistRepository");
        Intrinsics.checkNotNullParameter(dialogController, "dialogController");
        this.playlistRepository = playlistRepository;
        this.dialogController = dialogController;
    }

    public final void loadPlaylist(long playlistId) {
        // Returns at once and runs the load asynchronously. Calling it again starts another
        // independent load rather than cancelling the earlier one.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPlaylistAction(this, playlistId, null));
    }
}
