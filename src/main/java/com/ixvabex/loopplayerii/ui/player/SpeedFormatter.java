/*
 * Turns a playback speed into the text of PlayerViewModel's speedLabel. It formats with the US
 * locale, so the decimal separator is a dot on every device.
 */
package com.ixvabex.loopplayerii.ui.player;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PlaybackSpeeds;

/** @noinspection ALL*/
public final class SpeedFormatter extends Lambda<String> implements Function1<Float, String>
{
    public static final SpeedFormatter INSTANCE;
    
    static {
        INSTANCE = new SpeedFormatter();
    }
    
    public SpeedFormatter() {
        super(1);
    }
    
    @Override
    public final String invoke(final Float n) {
        // A null speed fails here before any formatting.
        Intrinsics.checkNotNullExpressionValue(n, "it");
        final float floatValue = n;
        // read only; the value is not used
        final float[] speedSteps = PlaybackSpeeds.SPEEDS;
        // The pattern %4.2fx keeps two decimals and a width of at least four, so 1.0f becomes
        // "1.00x" and 0.5f becomes "0.50x". The varargs array is built by hand, which is the form
        // String.format receives it in.
        final String format2 = String.format(Locale.US, "%4.2fx", Arrays.copyOf(new Object[]{ floatValue }, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");
        return format2;
    }
}
