/*
 * Chooses the ViewModel factory for a fragment-scoped ViewModel. It first asks the lazily resolved
 * store owner for its default factory. If the owner doesn't offer one, it falls back to the
 * fragment's own default factory, and the final value is checked to be non-null before it is
 * returned.
 */
package com.ixvabex.loopplayerii.ui.playlisteditor;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public FactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = null;
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        // Reading the lazy here forces the owner to resolve; with the fragment as owner this cast
        // succeeds, because fragments provide default factories.
        HasDefaultViewModelProviderFactory owner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        if (owner != null) {
            factory = owner.getDefaultViewModelProviderFactory();
        }

        // Also covers an owner that implements the interface but hands back null, so the
        // fragment's factory is always the last resort.
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }

        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }
}
