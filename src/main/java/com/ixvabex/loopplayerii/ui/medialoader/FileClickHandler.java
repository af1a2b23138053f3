/*
 * Reacts to a tap on a list row by moving through the folder tree or opening media. A "go to
 * parent" entry replaces the view model's list with the parent's children, or with the manager's
 * root entries when there is no parent. A directory replaces it with its own children. Any other
 * file is given the application context and opened by a coroutine in the view model's scope,
 * together with the hosting MainActivity.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import com.ixvabex.loopplayerii.MainActivity;

import androidx.lifecycle.ViewModelKt;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.MediaFile;
import unnamed.OpenMediaCoroutine;

public final class FileClickHandler extends Lambda implements Function1 {

    public final MediaLoaderFragment fragment;

    public FileClickHandler(MediaLoaderFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        var file = (MediaFile) p1;
        Intrinsics.checkNotNullParameter(file, "file");
        var viewModel = this.fragment.getViewModel();
        if (file.isGoToParent) {
            List value = null;
            var parent = file.parent;
            var audioFileManager = viewModel.audioFileManager;
            if (parent != null) {
                Objects.requireNonNull(audioFileManager);
                // toList copies the children into a new list, so later changes to the source
                // collection do not alter the list handed to the view model.
                value = CollectionsKt.toList(parent.children);
            } else {
                Objects.requireNonNull(audioFileManager);
                value = CollectionsKt.toList(audioFileManager.rootEntries);
            }
            viewModel.setMediaFiles(value);
        } else {
            if (file.isDirectory) {
                // The getClass call only forces a NullPointerException when the manager is
                // missing, as the requireNonNull calls do in the parent branch.
                viewModel.audioFileManager.getClass();
                viewModel.setMediaFiles(CollectionsKt.toList(file.children));
            } else {
                var context = this.fragment.getContext();
                file.context = context != null ? context.getApplicationContext() : null;
                // requireActivity throws if the fragment is detached, and the cast fails if the
                // host is not a MainActivity.
                var activity = (MainActivity) this.fragment.requireActivity();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new OpenMediaCoroutine(viewModel, file, activity, null));
            }
        }
        return Unit.INSTANCE;
    }
}
