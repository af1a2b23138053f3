package com.ixvabex.loopplayerii.ui.medialoader;

import unnamed.CreatePlaylistCoroutine;
import unnamed.Function0;
import unnamed.Intrinsics;
import unnamed.KotlinLambda;
import unnamed.LayoutPlaylistNameBinding;
import unnamed.MediaFile;
import unnamed.StringUtils;
import unnamed.Strings;
import unnamed.UnitResult;

/**
 * Runs when the playlist name dialog is confirmed and creates a playlist holding the chosen file.
 */
public final class PlaylistNameConfirmAction extends KotlinLambda implements Function0 {

    public final LayoutPlaylistNameBinding val$binding;
    public final MediaLoaderFragment val$fragment;
    public final MediaFile val$mediaFile;

    public PlaylistNameConfirmAction(LayoutPlaylistNameBinding binding, MediaLoaderFragment fragment, MediaFile mediaFile) {
        super(0);
        this.val$binding = binding;
        this.val$fragment = fragment;
        this.val$mediaFile = mediaFile;
    }

    @Override
    public final Object invoke() {
        var name = val$binding.nameEditText.getText().toString();
        // A blank or whitespace-only name is ignored silently and the dialog's action does
        // nothing.
        if (!Strings.isBlank(name)) {
            var viewModel = val$fragment.getViewModel();
            var mediaFile = val$mediaFile;
            Intrinsics.checkNotNullParameter(mediaFile, "mediaFile");
            StringUtils.launch(StringUtils.scopeOf(viewModel), null, new CreatePlaylistCoroutine(viewModel, name, mediaFile, null), 3);
        }
        return UnitResult.INSTANCE;
    }
}
