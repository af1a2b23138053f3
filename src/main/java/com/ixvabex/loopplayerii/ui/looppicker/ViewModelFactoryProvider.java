/*
 * Picks the factory used to build the loop picker's view model, reading the owner from the shared
 * lazy.
 */
package com.ixvabex.loopplayerii.ui.looppicker;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
        HasDefaultViewModelProviderFactory insideOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            insideOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            insideOwner = null;
        }
        ViewModelProvider.Factory factory;
        // The owner's default factory is used when the owner offers one that is not null;
        // otherwise the fragment's own default factory. With the fragment as owner, which
        // implements HasDefaultViewModelProviderFactory, the first branch applies.
        if (insideOwner == null || (factory = insideOwner.getDefaultViewModelProviderFactory()) == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        return factory;
    }
}
