/*
 * Wraps a Kotlin one-argument function as a LiveData Observer, so each value passed to onChanged
 * goes to that function. Equality and the hash both come from the wrapped function, so two
 * wrappers around one function object count as the same observer.
 */
package com.ixvabex.loopplayerii.ui.settings;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        boolean isSame = false;

        // Any observer that also exposes a function delegate matches when the delegates are equal;
        // a plain Observer without a delegate never matches.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            Function<?> otherFunction = ((FunctionAdapter) other).getFunctionDelegate();
            isSame = Intrinsics.areEqual(this.function, otherFunction);
        }

        return isSame;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
