/*
 * Gives the view-model lazy the store that holds the view model, read from the shared owner on
 * each call. Because the owner is the fragment, the view model lives in the fragment's store; a
 * null store fails the check instead of being returned.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {

    public final Lazy val$owner;

    public ViewModelStoreProducer(Lazy owner) {
        super(0);
        this.val$owner = owner;
    }

    @Override
    public final Object invoke() {
        var owner = (ViewModelStoreOwner) this.val$owner.getValue();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
