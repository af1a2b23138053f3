/*
 * Adapts the owner provider for LazyKt.lazy: each call invokes it and casts the result to
 * ViewModelStoreOwner, which throws ClassCastException if the provider returns anything else.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProducer extends Lambda implements Function0 {

    public final Function0 val$ownerProducer;

    public ViewModelOwnerProducer(FragmentOwnerProvider ownerProducer) {
        super(0);
        this.val$ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.val$ownerProducer.invoke();
    }
}
