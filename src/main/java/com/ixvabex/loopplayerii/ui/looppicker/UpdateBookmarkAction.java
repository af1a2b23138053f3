/*
 * Handles the update action on a bookmark row by passing the view model and the bookmark to
 * toggleFavorite, which does the work.
 */
package com.ixvabex.loopplayerii.ui.looppicker;

import com.ixvabex.loopplayerii.settings.Bookmark;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.ToggleFavoriteCoroutineKt;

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
        // The view model is looked up through the fragment on each call, so the action keeps no
        // model of its own.
        LoopPickerViewModel model = fragment.getViewModel();
        ToggleFavoriteCoroutineKt.toggleFavorite(model, bookmark);
        return Unit.INSTANCE;
    }
}
