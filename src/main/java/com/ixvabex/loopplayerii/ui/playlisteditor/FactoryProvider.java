package com.ixvabex.loopplayerii.ui.playlisteditor;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import unnamed.Fragment;
import unnamed.FragmentUtils;
import unnamed.Function0;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.LazyOwner;
import unnamed.ViewModelStoreOwner;

public final class FactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final LazyOwner ownerLazy;

    public FactoryProvider(Fragment fragment, LazyOwner ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    /**
     * The owner's default factory is used first; the fragment's own default factory is the
     * fallback.
     */
    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = null;
        ViewModelStoreOwner storeOwner = FragmentUtils.unwrapOwner(this.ownerLazy);
        HasDefaultViewModelProviderFactory owner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        if (owner != null) {
            factory = owner.getDefaultViewModelProviderFactory();
        }

        // Covers both an owner that has no default factory and one that returned null.
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }

        // The result must not be null; if both sources give null, this check throws.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }
}
