/*
 * Opens a file's own screen when its row is chosen. The file id string is parsed as a long and
 * passed through OpenFileDirections to the fragment's navigation controller.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.MediaFile;
import unnamed.OpenFileDirections;

public final class FileOpenHandler extends Lambda implements Function2 {

    public final MediaLoaderFragment fragment;

    public FileOpenHandler(MediaLoaderFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        var view = (View) p0;
        var file = (MediaFile) p1;
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(file, "file");

        // Long.parseLong throws NumberFormatException when fileId is null or not a decimal number,
        // so such an entry fails before any navigation.
        var request = new OpenFileDirections(Long.parseLong(file.fileId));
        NavHostFragment.findNavController(this.fragment).navigate(request);
        return Unit.INSTANCE;
    }
}
