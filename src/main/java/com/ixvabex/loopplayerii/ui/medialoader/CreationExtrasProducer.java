/*
 * Supplies the CreationExtras used when the fragment's view model is created, taking them from the
 * lazily resolved store owner. When that owner offers default extras they are returned; otherwise,
 * or when it reports null, the shared empty extras are used, so the caller never gets null.
 */
package com.ixvabex.loopplayerii.ui.medialoader;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProducer extends Lambda implements Function0 {

    public final Lazy val$owner;

    public CreationExtrasProducer(Lazy owner) {
        super(0);
        this.val$owner = owner;
    }

    @Override
    public final Object invoke() {
        // Reading the Lazy resolves the owner shared with the store and factory producers built on
        // the same Lazy.
        var owner = (ViewModelStoreOwner) this.val$owner.getValue();
        CreationExtras extras = null;
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        }
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
