/*
 * Lazily supplies the creation extras for the loop picker's view model, resolving the owner only
 * when the view model is first requested. The owner comes from the same lazy that the store and
 * factory providers read, so all three work from one owner.
 */
package com.ixvabex.loopplayerii.ui.looppicker;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public CreationExtrasProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) ownerLazy.getValue());
        boolean hasDefaults = owner instanceof HasDefaultViewModelProviderFactory;
        CreationExtras extras = null;
        HasDefaultViewModelProviderFactory insideOwner;
        if (hasDefaults) {
            insideOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            insideOwner = null;
        }
        if (insideOwner != null) {
            extras = insideOwner.getDefaultViewModelCreationExtras();
        }
        // An owner that offers no default extras, or one that returns null, yields the empty
        // extras, so the caller never gets null.
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
}
