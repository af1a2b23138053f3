package com.ixvabex.loopplayerii.ui.medialoader;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import unnamed.FragmentHelpers;
import unnamed.Function0;
import unnamed.KotlinLambda;
import unnamed.LazyValue;
import unnamed.ViewModelExtras;

/**
 * Uses the owner's default creation extras when the owner provides them; otherwise it returns the
 * empty extras rather than null.
 */
public final class CreationExtrasProducer extends KotlinLambda implements Function0 {

    public final LazyValue val$owner;

    public CreationExtrasProducer(LazyValue owner) {
        super(0);
        this.val$owner = owner;
    }

    @Override
    public final Object invoke() {
        var owner = FragmentHelpers.ownerOf(this.val$owner);
        ViewModelExtras extras = null;
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        }
        return extras == null ? ViewModelExtras.None.INSTANCE : extras;
    }
}
