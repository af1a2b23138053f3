/*
 * A no-argument function that returns the fragment it was built with; SettingsFragment uses it as
 * the start of its view model owner chain.
 */
package com.ixvabex.loopplayerii.ui.settings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Fragment owner;

    public OwnerProvider(Fragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner;
    }
}
