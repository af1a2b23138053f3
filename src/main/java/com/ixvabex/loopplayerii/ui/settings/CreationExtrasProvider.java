package com.ixvabex.loopplayerii.ui.settings;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public CreationExtrasProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazyOwner.getValue();
        // Only owners of type f can supply creation extras. For any other owner, or when j returns
        // null, the Empty extras are used, so this never returns null.
        boolean isHasDefaultVm = owner instanceof HasDefaultViewModelProviderFactory;
        HasDefaultViewModelProviderFactory extraProvider = isHasDefaultVm ? (HasDefaultViewModelProviderFactory) owner : null;

        CreationExtras extras = null;
        if (extraProvider != null) {
            extras = extraProvider.getDefaultViewModelCreationExtras();
        }

        if (extras == null) {
            extras = CreationExtras.Empty.INSTANCE;
        }

        return extras;
    }
}
