package com.ixvabex.loopplayerii.ui.medialoader;

import com.ixvabex.loopplayerii.MainActivity;

import java.util.List;
import java.util.Objects;

import unnamed.CollectionUtils;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.KotlinLambda;
import unnamed.MediaFile;
import unnamed.OpenMediaCoroutine;
import unnamed.StringUtils;
import unnamed.UnitResult;

/**
 * Handles a tap on a list row: parent links go up a level, folders go down, and other files are
 * opened.
 */
public final class FileClickHandler extends KotlinLambda implements Function1 {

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
        if (file.isParentLink) {
            List value = null;
            var parent = file.parent;
            var audioFileManager = viewModel.audioFileManager;
            // A parent link with no parent goes back to the root items of the audio file manager.
            if (parent != null) {
                Objects.requireNonNull(audioFileManager);
                value = CollectionUtils.toList(parent.children);
            } else {
                Objects.requireNonNull(audioFileManager);
                value = CollectionUtils.toList(audioFileManager.rootItems);
            }
            viewModel.setMediaFiles(value);
        } else {
            if (file.isFolder) {
                viewModel.audioFileManager.getClass();
                viewModel.setMediaFiles(CollectionUtils.toList(file.children));
            } else {
                var context = this.fragment.getContext();
                // The application context is stored rather than the fragment's context; it stays
                // null if the fragment is detached.
                file.context = context != null ? context.getApplicationContext() : null;
                var activity = (MainActivity) this.fragment.requireActivity();
                StringUtils.launch(StringUtils.scopeOf(viewModel), null, new OpenMediaCoroutine(viewModel, file, activity, null),
                        3);
            }
        }
        return UnitResult.INSTANCE;
    }
}
