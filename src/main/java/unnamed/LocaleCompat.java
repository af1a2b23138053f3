/*
 * Returns a locale's script after filling in its likely subtags. On API 24 and later it uses ICU
 * ULocale. Below that it calls the libcore ICU method, looked up once by reflection in the static
 * initializer. If the reflective call fails, it logs and returns the script of the locale as
 * given.
 */
package unnamed;

import android.icu.util.ULocale;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class LocaleCompat {

private static final String TAG = "ICUCompat";

/**
 * Null on API 24 and later, where only the ULocale branch reads it.
 */
public static final Method addLikelySubtagsMethod;

public static String maximizeAndGetScript(Locale locale) {
	if (Build.VERSION.SDK_INT >= 24) {
		return Api24Impl.getScript(Api24Impl.addLikelySubtags(Api24Impl.forLocale(locale)));
	}
	try {
		// The target method is static, so the receiver is null.
		Locale newLocale = (Locale) addLikelySubtagsMethod.invoke(null, new Object[]{locale});
		return BaseImpl.getScript(newLocale);
	} catch (IllegalAccessException | InvocationTargetException ignored) {
		Log.w(TAG, ignored);
	}
	return BaseImpl.getScript(locale);
}

static {
	Method addLikelySubtagsMethodTmp = null;
	// Below API 24 the ICU helper is only reachable through reflection
	if (Build.VERSION.SDK_INT < 24) {
		try {
			Class<?> iCUClass = Class.forName("libcore.icu.ICU");
			addLikelySubtagsMethodTmp = iCUClass.getMethod("addLikelySubtags", Locale.class);
		} catch (Exception e) {
			// A missing method below API 24 makes class initialisation fail, so every use of the
			// class then throws.
			throw new IllegalStateException(e);
		}
	}
	addLikelySubtagsMethod = addLikelySubtagsMethodTmp;
}

public static final class BaseImpl {

  public static String getScript(Locale locale) {
    return locale.getScript();
  }
}

public static final class Api24Impl {
  public static ULocale forLocale(Locale locale) {
    return ULocale.forLocale(locale);
  }

  public static ULocale addLikelySubtags(Object uLocale) {
    return ULocale.addLikelySubtags((ULocale) uLocale);
  }

  public static String getScript(Object uLocale) {
    return ((ULocale) uLocale).getScript();
  }

}
}
