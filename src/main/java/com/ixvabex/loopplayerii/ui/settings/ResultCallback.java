package com.ixvabex.loopplayerii.ui.settings;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import com.ixvabex.loopplayerii.R;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.DialogController;

/**
 * The document results of the settings screen: 13 the document created for a backup, which gets
 * the database; 23 the document picked for a restore, which replaces the database once confirmed.
 * No document (the picker was cancelled) changes nothing.
 */
public final class ResultCallback implements ActivityResultCallback<Uri> {
    public final int type;
    public final SettingsFragment fragment;

    public ResultCallback(int type, SettingsFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        switch (this.type) {
            case 13: {
                SettingsViewModel model = this.fragment.getViewModel();
                ContentResolver resolver = this.fragment.requireActivity().getContentResolver();
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                    try (OutputStream output = resolver.openOutputStream(uri)) {
                        model.backupDatabase(output);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    return Unit.INSTANCE;
                });
                return;
            }
            default: {
                ImportUriAction importUriAction = new ImportUriAction(this.fragment, uri);
                DialogController dialogController = DialogController.instance;
                if (dialogController != null) {
                    dialogController.showConfirmDialog(R.string.label_backup, R.string.message_backup_confirmation, importUriAction);
                }
                return;
            }
        }
    }
}
