/*
 * Returns the ViewModelStore of an owner held in a shared Lazy, so the owner is resolved on first
 * use and every later call reads the same one. SettingsFragment's store, extras and factory
 * providers all share that Lazy.
 */
package com.ixvabex.loopplayerii.ui.settings;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public ViewModelStoreProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        Lazy owner = this.lazyOwner;
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        ViewModelStore store = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");

        return store;
    }
}
