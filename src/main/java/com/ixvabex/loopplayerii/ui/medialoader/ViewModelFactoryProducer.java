/*
 * Chooses the factory that creates the fragment's view model. It uses the resolved owner's default
 * factory when the owner provides one, and otherwise the fragment's own default factory. Here the
 * owner is the fragment itself, so both paths reach the same factory.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProducer extends Lambda implements Function0 {

    public final Fragment val$fragment;

    public final Lazy val$owner;

    public ViewModelFactoryProducer(Fragment fragment, Lazy owner) {
        super(0);
        this.val$fragment = fragment;
        this.val$owner = owner;
    }

    @Override
    public final Object invoke() {
        var owner = (ViewModelStoreOwner) this.val$owner.getValue();
        var factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory2 = factory != null ? factory.getDefaultViewModelProviderFactory() : null;
        if (factory2 == null) {
            factory2 = this.val$fragment.getDefaultViewModelProviderFactory();
        }
        // Throws if neither source produced a factory, so the view-model lazy never receives null.
        Intrinsics.checkNotNullExpressionValue(factory2, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory2;
    }
}
