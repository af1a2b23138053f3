package com.ixvabex.loopplayerii.ui.settings;

import androidx.lifecycle.f;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import unnamed.CreationExtras;
import unnamed.FragmentViewModels;
import unnamed.StoreOwner;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy lazyOwner;

    public CreationExtrasProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        StoreOwner owner = FragmentViewModels.ownerOf(this.lazyOwner);
        // Only owners of type f can supply creation extras. For any other owner, or when j returns
        // null, the Empty extras are used, so this never returns null.
        boolean isHasDefaultVm = owner instanceof f;
        f extraProvider = isHasDefaultVm ? (f) owner : null;

        CreationExtras extras = null;
        if (extraProvider != null) {
            extras = extraProvider.j();
        }

        if (extras == null) {
            extras = CreationExtras.Empty.INSTANCE;
        }

        return extras;
    }
}
