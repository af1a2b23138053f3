package com.ixvabex.loopplayerii.ui.medialoader;

import unnamed.Function1;
import unnamed.FunctionHolder;
import unnamed.Intrinsics;
import unnamed.ValueObserver;

/**
 * Wraps a function as a value observer; equality and hash code depend only on the wrapped
 * function.
 */
public final class ObserverAdapter implements ValueObserver, FunctionHolder {

    public final Function1 function;

    public ObserverAdapter(MediaListMapper function) {
        this.function = function;
    }

    @Override
    public final Function1 getFunction() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        // Two observers are equal when they wrap the same function, which lets an observer be
        // found and removed through a fresh wrapper.
        if (other instanceof ValueObserver && other instanceof FunctionHolder) {
            return Intrinsics.areEqual(function, ((FunctionHolder) other).getFunction());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
