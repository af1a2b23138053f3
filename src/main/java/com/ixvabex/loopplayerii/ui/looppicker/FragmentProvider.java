package com.ixvabex.loopplayerii.ui.looppicker;

import unnamed.Fragment;
import unnamed.Function0;
import unnamed.Lambda;

/**
 * Supplies the fragment itself as the ViewModel store owner.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
