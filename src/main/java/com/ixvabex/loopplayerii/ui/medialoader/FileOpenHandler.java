package com.ixvabex.loopplayerii.ui.medialoader;

import android.view.View;

import unnamed.Function2;
import unnamed.Intrinsics;
import unnamed.KotlinLambda;
import unnamed.MediaFile;
import unnamed.NavigationHelpers;
import unnamed.OpenFileDirections;
import unnamed.UnitResult;

/**
 * Navigates to the file view for the clicked item.
 */
public final class FileOpenHandler extends KotlinLambda implements Function2 {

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

        // The id string must parse as a long; a non-numeric id throws NumberFormatException.
        var request = new OpenFileDirections(Long.parseLong(file.id));
        NavigationHelpers.navigate(this.fragment, request);
        return UnitResult.INSTANCE;
    }
}
