package com.ixvabex.loopplayerii.ui.settings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
    public final Function0 provider;

    /**
     * This calls the provider on each invoke and casts the result. If the owner is not a
     * ViewModelStoreOwner, a ClassCastException is raised here.
     */
    public ViewModelOwnerProvider(OwnerProvider provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
