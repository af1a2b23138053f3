package com.ixvabex.loopplayerii.ui.medialoader;

import unnamed.FragmentHelpers;
import unnamed.Function0;
import unnamed.Intrinsics;
import unnamed.KotlinLambda;
import unnamed.LazyValue;
import unnamed.ViewModelStorage;

/**
 * Gives the view model store of the lazily resolved owner, so view models are scoped to that
 * owner.
 */
public final class ViewModelStoreProducer extends KotlinLambda implements Function0 {

    public final LazyValue val$owner;

    public ViewModelStoreProducer(LazyValue owner) {
        super(0);
        this.val$owner = owner;
    }

    @Override
    public final Object invoke() {
        var owner = FragmentHelpers.ownerOf(this.val$owner);
        ViewModelStorage viewModelStore = owner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
