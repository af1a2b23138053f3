/*
 * A no-argument action that starts work for one URI. It fetches the settings view model and the
 * host activity's ContentResolver, then launches an ImportUriCoroutine on the IO dispatcher in the
 * view model's scope, handing it the URI, the resolver, the view model and the fragment. invoke
 * returns as soon as the coroutine is launched, and the coroutine runs afterwards.
 */
package com.ixvabex.loopplayerii.ui.settings;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.ImportUriCoroutine;

public final class ImportUriAction extends Lambda implements Function0 {
    public final SettingsFragment fragment;
    public final Uri uri;

    public ImportUriAction(SettingsFragment fragment, Uri uri) {
        super(0);
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        SettingsViewModel vm = this.fragment.getViewModel();
        Uri sourceUri = this.uri;
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // action must be invoked only while it is attached.
        Activity host = this.fragment.requireActivity();
        ContentResolver resolver = host.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(resolver, "requireActivity().contentResolver");

        BuildersKt.launch(
            ViewModelKt.getViewModelScope(vm),
            Dispatchers.getIO(),
            CoroutineStart.DEFAULT,
            new ImportUriCoroutine(sourceUri, resolver, vm, this.fragment, null)
        );

        return Unit.INSTANCE;
    }
}
