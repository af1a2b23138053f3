/*
 * Maps an Integer to its decimal text, for example 1500 to "1500", and one shared instance serves
 * every caller; a null input becomes "null".
 */
package com.ixvabex.loopplayerii.ui.settings;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class IntegerToStringMapper extends Lambda implements Function1 {
    public static final IntegerToStringMapper instance;

    static {
        instance = new IntegerToStringMapper();
    }

    public IntegerToStringMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return String.valueOf((Integer) value);
    }
}
