package com.ixvabex.loopplayerii.ui.looppicker;

import unnamed.Bookmark;
import unnamed.Coroutines;
import unnamed.Function1;
import unnamed.Lambda;
import unnamed.Unit;
import unnamed.UpdateBookmarkCoroutine;

/**
 * Starts the bookmark update in the view model scope, so it keeps running if the view is destroyed
 * and is cancelled when the model is cleared.
 */
public final class UpdateBookmarkAction extends Lambda implements Function1 {
    public final LoopPickerFragment fragment;

    public UpdateBookmarkAction(LoopPickerFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        Bookmark bookmark = (Bookmark) o;
        int defaultPosition = LoopPickerFragment.DEFAULT_POSITION;
        LoopPickerViewModel model = fragment.getViewModel();
        // The trailing 3 is the default-arguments mask: context and start are left at their
        // defaults.
        Coroutines.launch(Coroutines.getViewModelScope(model), null, new UpdateBookmarkCoroutine(model, bookmark, null), 3);
        return Unit.INSTANCE;
    }
}
