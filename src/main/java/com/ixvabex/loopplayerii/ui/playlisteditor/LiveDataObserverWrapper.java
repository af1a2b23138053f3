/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, passing each emitted value
 * straight to that function. Equality and hashing follow the wrapped function, not the wrapper
 * instance.
 */
package com.ixvabex.loopplayerii.ui.playlisteditor;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 function;

    public LiveDataObserverWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        this.function.invoke(p0);
    }

    @Override
    public final boolean equals(Object that) {
        boolean result = false;
        // Two wrappers around the same function compare equal, and hashCode agrees. This keeps
        // LiveData's observer bookkeeping consistent when the same function is wrapped more than
        // once.
        if (that instanceof Observer && that instanceof FunctionAdapter) {
            result = Intrinsics.areEqual(this.function, ((FunctionAdapter) that).getFunctionDelegate());
        }

        return result;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
