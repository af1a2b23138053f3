/*
 * Returns whether a list has at least one element, as a boxed Boolean; the shared INSTANCE holds
 * no state, so one instance serves every caller.
 */
package com.ixvabex.loopplayerii.ui.looppicker;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Function that tells whether a list is not empty.
 */
public final class NonEmptyPredicate extends Lambda implements Function1 {
    public static final NonEmptyPredicate INSTANCE = new NonEmptyPredicate();

    public NonEmptyPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        return !((Collection) list).isEmpty();
    }
}
