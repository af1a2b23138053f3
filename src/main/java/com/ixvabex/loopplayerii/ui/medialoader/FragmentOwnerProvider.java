/*
 * Returns the captured fragment on each call. It is the first step of the owner chain built in
 * MediaLoaderFragment's constructor, so the fragment itself owns its view model.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {

    public final Fragment val$fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.val$fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.val$fragment;
    }
}
