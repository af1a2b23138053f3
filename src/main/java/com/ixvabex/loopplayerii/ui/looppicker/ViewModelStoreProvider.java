package com.ixvabex.loopplayerii.ui.looppicker;

import unnamed.FragmentViewModels;
import unnamed.Function0;
import unnamed.Lambda;
import unnamed.Lazy;
import unnamed.ViewModelStore;

/**
 * Returns the store of the owner, so the ViewModel is scoped to this fragment.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = FragmentViewModels.resolveOwner(ownerLazy).getViewModelStore();
        return store;
    }
}
