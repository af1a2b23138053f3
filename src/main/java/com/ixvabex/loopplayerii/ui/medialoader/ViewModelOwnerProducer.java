package com.ixvabex.loopplayerii.ui.medialoader;

import unnamed.Function0;
import unnamed.KotlinLambda;
import unnamed.ViewModelStoreHolder;

/**
 * Casts the provided fragment to a store holder; this fails if the owner is not one.
 */
public final class ViewModelOwnerProducer extends KotlinLambda implements Function0 {

    public final Function0 val$ownerProducer;

    public ViewModelOwnerProducer(FragmentOwnerProvider ownerProducer) {
        super(0);
        this.val$ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreHolder) this.val$ownerProducer.invoke();
    }
}
