/*
 * Runs when the playlist name dialog is confirmed. It reads the name typed into that dialog's own
 * layout. Unless the name is blank, it launches a coroutine in the view model's scope that creates
 * a playlist with that name for the captured media file.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.CreatePlaylistCoroutine;
import unnamed.LayoutPlaylistNameBinding;
import unnamed.MediaFile;

public final class PlaylistNameConfirmAction extends Lambda implements Function0 {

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
        // Blank covers empty and whitespace-only input such as "" or "   "; such input returns
        // without creating anything.
        if (!StringsKt.isBlank(name)) {
            var viewModel = val$fragment.getViewModel();
            var mediaFile = val$mediaFile;
            Intrinsics.checkNotNullParameter(mediaFile, "mediaFile");
            // The coroutine runs in the view model's scope rather than the dialog's, so it
            // continues after the dialog is gone.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreatePlaylistCoroutine(viewModel, name, mediaFile, null));
        }
        return Unit.INSTANCE;
    }
}
