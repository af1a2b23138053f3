package com.ixvabex.loopplayerii.background_service;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Function1 to a lifecycle Observer. Two instances are equal when they wrap equal functions,
 * so adding or removing observers by equality treats wrappers of the same function as one.
 */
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
        boolean result = false;

        if (other instanceof Observer && other instanceof FunctionAdapter) {
            Function1 otherFunction = (Function1) ((FunctionAdapter) other).getFunctionDelegate();
            result = Intrinsics.areEqual(this.function, otherFunction);
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Hashes by the wrapped function to stay consistent with equals.
        return this.function.hashCode();
    }
}
