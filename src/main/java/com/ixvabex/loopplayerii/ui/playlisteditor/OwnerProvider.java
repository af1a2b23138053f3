/*
 * Returns the fragment it was built with, letting the fragment serve as its own ViewModel store
 * owner in the lazy ViewModel wiring.
 */
package com.ixvabex.loopplayerii.ui.playlisteditor;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public OwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
