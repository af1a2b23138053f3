/*
 * Handles a play tap on a bookmark row by launching a coroutine in the view model's scope that
 * loads the bookmark with the hosting MainActivity. The call returns at once, and the loading is
 * tied to the view model's scope, not to the fragment's view.
 */
package com.ixvabex.loopplayerii.ui.looppicker;

import com.ixvabex.loopplayerii.MainActivity;

import com.ixvabex.loopplayerii.settings.Bookmark;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.LoadBookmarkContinuation;
import kotlin.Unit;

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
        // requireActivity throws if the fragment is not attached, and the cast fails if the host
        // is not a MainActivity.
        MainActivity activity = (MainActivity) fragment.requireActivity();
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoadBookmarkContinuation(model, bookmark, activity));
        return Unit.INSTANCE;
    }
}
