/*
 * Handles a delete tap on a list row by asking for confirmation before a playlist is removed. It
 * resolves the fragment's view model at call time. For playlist entries it queues a dialog whose
 * OK button runs a DeletePlaylistAction bound to that view model and file. Taps on any other entry
 * only return Unit.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import android.view.View;

import com.ixvabex.loopplayerii.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.DeletePlaylistAction;
import unnamed.DialogConfig;
import unnamed.MediaFile;

public final class DeleteClickHandler extends Lambda implements Function2 {

    public final MediaLoaderFragment fragment;

    public DeleteClickHandler(MediaLoaderFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        var view = (View) p0;
        var file = (MediaFile) p1;
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(file, "file");

        var viewModel = this.fragment.getViewModel();
        if (file.isPlaylist) {
            var onConfirmDeletePlaylist = new DeletePlaylistAction(viewModel, file);
            var proof = viewModel.dialogController;
            // Throws NullPointerException here when the view model has no dialog controller,
            // before any dialog is built.
            Objects.requireNonNull(proof);
            proof.enqueue(new DialogConfig(null, Integer.valueOf(R.string.doYouReallyWantToDeleteThisPlaylist),
                    Integer.valueOf(android.R.string.ok), onConfirmDeletePlaylist, Integer.valueOf(android.R.string.cancel), null, null,
                    null, null, null, null, 16353));
        }
        return Unit.INSTANCE;
    }
}
