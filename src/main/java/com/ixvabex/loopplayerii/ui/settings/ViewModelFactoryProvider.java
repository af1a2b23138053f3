package com.ixvabex.loopplayerii.ui.settings;

import androidx.lifecycle.c0;
import androidx.lifecycle.f;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import unnamed.FragmentViewModels;
import unnamed.StoreOwner;
import unnamed.ViewModelFactoryOwner;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final ViewModelFactoryOwner fragment;
    public final Lazy lazyOwner;

    public ViewModelFactoryProvider(ViewModelFactoryOwner fragment, Lazy lazyOwner) {
        super(0);
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        StoreOwner owner = FragmentViewModels.ownerOf(this.lazyOwner);
        f hasDefault = owner instanceof f ? (f) owner : null;

        // The owner's own factory is preferred. If the owner has none, the fragment's default
        // factory is used, and a null result from either one fails the check below.
        c0.b factory = hasDefault != null ? hasDefault.i() : null;
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }

        Intrinsics.checkNotNullExpressionValue(
                factory,
                "(owner as? HasDefaultVie\u2026tViewModelProviderFactory"
        );

        return factory;
    }
}
