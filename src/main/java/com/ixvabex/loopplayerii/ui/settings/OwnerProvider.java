package com.ixvabex.loopplayerii.ui.settings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import unnamed.ViewModelFactoryOwner;

/**
 * This always returns the same owner it was constructed with. It is used as the source the view
 * model owner is resolved from.
 */
public final class OwnerProvider extends Lambda implements Function0 {
    public final ViewModelFactoryOwner owner;

    public OwnerProvider(ViewModelFactoryOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner;
    }
}
