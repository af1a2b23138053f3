/*
 * Maps an Integer to its decimal text in the same way as IntegerToStringMapper, with its own
 * shared instance: 250 becomes "250" and null becomes "null".
 */
package com.ixvabex.loopplayerii.ui.settings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SecondIntegerToStringMapper extends Lambda implements Function1 {
    public static final SecondIntegerToStringMapper instance;

    static {
        instance = new SecondIntegerToStringMapper();
    }

    public SecondIntegerToStringMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return String.valueOf((Integer) value);
    }
}
