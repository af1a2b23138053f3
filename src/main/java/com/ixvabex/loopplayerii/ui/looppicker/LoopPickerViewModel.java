package com.ixvabex.loopplayerii.ui.looppicker;

import androidx.lifecycle.LiveData;

import java.util.Collection;
import java.util.List;

import com.ixvabex.loopplayerii.settings.Bookmark;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import unnamed.DialogController;
import unnamed.HasBookmarksUpdater;
import kotlinx.coroutines.Job;
import unnamed.LoopPlayer;
import unnamed.MediaLibrary;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import unnamed.PlaylistRepository;
import unnamed.SettingsService;
import unnamed.RefreshBookmarksContinuation;
import unnamed.StringRepository;
import androidx.lifecycle.ViewModel;

/**
 * ViewModel for the loop picker.
 *
 * Holds the bookmarks shown by LoopPickerFragment, the current filter query and whether any
 * bookmarks exist, and serves the actions triggered from the list.
 *
 * @param loopPlayer The service for controlling audio playback.
 * @param audioFileManager The service for managing audio file metadata.
 * @param bookmarkService The service that stores the bookmarks.
 * @param stringRepository Provides access to string resources.
 * @param dialogController Shows dialogs such as the delete confirmation.
 * @param preferences The preferences holding the checked state of the Show All switch
 */
public final class LoopPickerViewModel extends ViewModel {

    public final LoopPlayer loopPlayer;

    public final MediaLibrary audioFileManager;

    public final PlaylistRepository bookmarkService;

    public final StringRepository stringRepository;

    public final DialogController dialogController;

    public final SettingsService preferences;

    public final MutableLiveData<List<Bookmark>> allBookmarks =
            new MutableLiveData<>();

    public final MutableLiveData<List<Bookmark>> sourceBookmarks =
            new MutableLiveData<>();

    /**
     * Starts empty; FilterTextChangeHandler stores the lowercased filter text here before each
     * refresh.
     */
    public String filterQuery = "";

    /**
     * Same object as allBookmarks, not a copy, so values posted to allBookmarks are what the
     * fragment observes.
     */
    public final MutableLiveData<List<Bookmark>> bookmarks =
            this.allBookmarks;

    /**
     * Derived from sourceBookmarks, not from the filtered list, so the empty state reflects the
     * source data rather than the filter result.
     */
    public final MediatorLiveData<Boolean> hasBookmarks;

    public LoopPickerViewModel(
            LoopPlayer loopPlayer,
            MediaLibrary audioFileManager,
            PlaylistRepository bookmarkService,
            StringRepository stringRepository,
            DialogController dialogController,
            SettingsService preferences
    ) {
        super();
        this.loopPlayer = loopPlayer;
        this.audioFileManager = audioFileManager;
        this.bookmarkService = bookmarkService;
        this.stringRepository = stringRepository;
        this.dialogController = dialogController;
        this.preferences = preferences;

        // A MediatorLiveData to determine if there are any bookmarks.
        // This drives the view between the main content and the empty state view.
        MediatorLiveData<Boolean> hasBookmarks = new MediatorLiveData<>();
        // Seeds the value only if sourceBookmarks already holds data; otherwise hasBookmarks stays
        // unset until the first source update, and the fragment's fade-in waits for it.
        if (this.sourceBookmarks.isInitialized()) {
            List<Bookmark> current = this.sourceBookmarks.getValue();
            hasBookmarks.setValue(
                    !((Collection) current).isEmpty()
            );
        }
        HasBookmarksUpdater updater = new HasBookmarksUpdater(hasBookmarks);
        // Each new sourceBookmarks value is forwarded to the updater, which sets hasBookmarks.
        hasBookmarks.addSource(this.sourceBookmarks, new FunctionObserver(updater));
        this.hasBookmarks = hasBookmarks;

        // Runs after all fields are set, since the launched load reads them.
        this.refreshBookmarks();
    }

    /**
     * Loads the bookmarks in the view model scope and pushes them to the LiveData
     * for the UI to observe.
     */
    public final Job refreshBookmarks() {
        // Each call launches a separate job; earlier loads are not cancelled, so overlapping
        // refreshes can finish in any order.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshBookmarksContinuation(this));
    }
}
