package com.ixvabex.loopplayerii.ui.looppicker;

import com.ixvabex.loopplayerii.MainActivity;

import unnamed.Bookmark;
import unnamed.Coroutines;
import unnamed.Function1;
import unnamed.Lambda;
import unnamed.LoadBookmarkContinuation;
import unnamed.Unit;

/**
 * Loads and plays a bookmark in the view model scope, handing the MainActivity to the loader.
 */
public final class PlayBookmarkAction extends Lambda implements Function1 {
    public final LoopPickerFragment fragment;

    public PlayBookmarkAction(LoopPickerFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        Bookmark bookmark = (Bookmark) o;
        int defaultPosition = LoopPickerFragment.DEFAULT_POSITION;
        LoopPickerFragment fragment = this.fragment;
        LoopPickerViewModel model = fragment.getViewModel();
        // Throws if the fragment is detached, and the cast fails unless the host is MainActivity.
        MainActivity activity = (MainActivity) fragment.requireActivity();
        Coroutines.launch(Coroutines.getViewModelScope(model), null,
                new LoadBookmarkContinuation(model, bookmark, activity, null), 3);
        return Unit.INSTANCE;
    }
}
