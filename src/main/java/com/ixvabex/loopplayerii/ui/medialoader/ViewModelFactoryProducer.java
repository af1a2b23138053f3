package com.ixvabex.loopplayerii.ui.medialoader;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import unnamed.FragmentBase;
import unnamed.FragmentHelpers;
import unnamed.Function0;
import unnamed.Intrinsics;
import unnamed.KotlinLambda;
import unnamed.LazyValue;

/**
 * Prefers the owner's default factory and falls back to the fragment's default factory when the
 * owner has none.
 */
public final class ViewModelFactoryProducer extends KotlinLambda implements Function0 {

    public final FragmentBase val$fragment;

    public final LazyValue val$owner;

    public ViewModelFactoryProducer(FragmentBase fragment, LazyValue owner) {
        super(0);
        this.val$fragment = fragment;
        this.val$owner = owner;
    }

    @Override
    public final Object invoke() {
        var owner = FragmentHelpers.ownerOf(this.val$owner);
        var factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory2 = factory != null ? factory.getDefaultViewModelProviderFactory() : null;
        if (factory2 == null) {
            factory2 = this.val$fragment.getDefaultViewModelProviderFactory();
        }
        Intrinsics.checkNotNullExpressionValue(factory2, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory2;
    }
}
