package com.ixvabex.loopplayerii.ui.medialoader;

import unnamed.FragmentBase;
import unnamed.Function0;
import unnamed.KotlinLambda;

/**
 * Supplies the fragment as the view model store owner.
 */
public final class FragmentOwnerProvider extends KotlinLambda implements Function0 {

    public final FragmentBase val$fragment;

    public FragmentOwnerProvider(FragmentBase fragment) {
        super(0);
        this.val$fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.val$fragment;
    }
}
