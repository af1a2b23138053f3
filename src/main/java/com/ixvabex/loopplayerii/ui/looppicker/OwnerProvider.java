/*
 * Casts the wrapped provider's result to a ViewModelStoreOwner; the fragment wraps this in
 * LazyKt.lazy, so the cast runs once and the result is cached.
 */
package com.ixvabex.loopplayerii.ui.looppicker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0 fragmentProvider;

    public OwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) fragmentProvider.invoke();
    }
}
