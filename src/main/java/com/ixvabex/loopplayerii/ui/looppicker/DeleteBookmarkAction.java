/*
 * Handles a delete tap on a bookmark row by asking for confirmation instead of deleting at once.
 * The callback built here holds the view model and the bookmark and is handed to the dialog
 * controller along with the title and message strings.
 */
package com.ixvabex.loopplayerii.ui.looppicker;

import com.ixvabex.loopplayerii.settings.Bookmark;
import unnamed.DeleteBookmarkCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DeleteBookmarkAction extends Lambda implements Function1 {
    public final LoopPickerFragment fragment;

    public DeleteBookmarkAction(LoopPickerFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        Bookmark bookmark = (Bookmark) o;
        int defaultPosition = LoopPickerFragment.DEFAULT_POSITION;
        LoopPickerViewModel model = fragment.getViewModel();
        // The callback is built per tap, so it captures exactly the bookmark of the row that was
        // tapped.
        DeleteBookmarkCallback callback = new DeleteBookmarkCallback(model, bookmark);
        // Ask for confirmation before deleting the loop.
        model.dialogController.showConfirmDialog(com.ixvabex.loopplayerii.R.string.deleteLoop,
                com.ixvabex.loopplayerii.R.string.doYouReallyWantToDeleteThisLoop, callback);
        return Unit.INSTANCE;
    }
}
