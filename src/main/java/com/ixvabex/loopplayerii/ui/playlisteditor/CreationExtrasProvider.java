package com.ixvabex.loopplayerii.ui.playlisteditor;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import unnamed.CreationExtras;
import unnamed.FragmentUtils;
import unnamed.Function0;
import unnamed.Lambda;
import unnamed.LazyOwner;
import unnamed.ViewModelStoreOwner;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final LazyOwner ownerLazy;

    public CreationExtrasProvider(LazyOwner ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    /**
     * Falls back to CreationExtras.Empty when the owner gives no default extras, so the result is
     * never null.
     */
    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = FragmentUtils.unwrapOwner(this.ownerLazy);
        // Owners without a default factory supply no extras.
        HasDefaultViewModelProviderFactory owner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        CreationExtras extras = owner != null ? owner.getDefaultViewModelCreationExtras() : null;
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
