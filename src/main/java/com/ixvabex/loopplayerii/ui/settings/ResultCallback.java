/*
 * Takes the uri of the document chosen for a backup and streams the database into it. The work
 * runs in a coroutine on the IO dispatcher, launched in the settings view model's scope, so it is
 * cancelled when that view model is cleared.
 */
package com.ixvabex.loopplayerii.ui.settings;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The document created for a backup gets the database; no document (the picker was
 * cancelled) changes nothing.
 */
public final class ResultCallback implements ActivityResultCallback<Uri> {
    public final SettingsFragment fragment;

    public ResultCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        // The model and the resolver are read on the main thread before launching, so the
        // coroutine never touches the fragment.
        SettingsViewModel model = this.fragment.getViewModel();
        ContentResolver resolver = this.fragment.requireActivity().getContentResolver();
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            // try-with-resources closes the stream even when backupDatabase throws. An IOException
            // is rethrown unchecked because the coroutine lambda cannot declare checked
            // exceptions.
            try (OutputStream output = resolver.openOutputStream(uri)) {
                model.backupDatabase(output);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return Unit.INSTANCE;
        });
    }
}
