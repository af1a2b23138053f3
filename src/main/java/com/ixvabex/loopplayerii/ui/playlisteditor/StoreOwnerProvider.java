/*
 * Adapts the owner provider to return its result as a ViewModelStoreOwner.
 */
package com.ixvabex.loopplayerii.ui.playlisteditor;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    public StoreOwnerProvider(OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the provider returns something that isn't a store
        // owner.
        return (ViewModelStoreOwner) this.ownerProvider.invoke();
    }
}
