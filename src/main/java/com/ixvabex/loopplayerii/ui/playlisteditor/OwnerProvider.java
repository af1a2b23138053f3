package com.ixvabex.loopplayerii.ui.playlisteditor;

import unnamed.Fragment;
import unnamed.Function0;
import unnamed.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public OwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * The fragment itself serves as the owner, so the view model is scoped to this fragment.
     */
    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
