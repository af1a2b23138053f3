package com.ixvabex.loopplayerii.ui.playlisteditor;

import unnamed.FragmentUtils;
import unnamed.Function0;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.LazyOwner;
import unnamed.ViewModelStore;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final LazyOwner ownerLazy;

    public ViewModelStoreProvider(LazyOwner ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    /**
     * Returns the store of the lazily resolved owner, so view models survive as long as that
     * owner's store does.
     */
    @Override
    public final Object invoke() {
        ViewModelStore store = FragmentUtils.unwrapOwner(this.ownerLazy).getViewModelStore();
        // A null store fails here instead of failing later inside view model creation.
        Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
        return store;
    }
}
