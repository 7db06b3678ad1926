/*
 * Resolves string resources through an application context stored by initialize. initialize must
 * run before any getString call, because appContext is null until then.
 */
package dk.brarono.beoplay.utils;

import android.content.Context;
import android.support.annotation.StringRes;

public class ErrorMessageHelper {

	private static Context appContext;
	private static ErrorMessageHelper instance;

	public static void initialize(Context context) {
		// Stores the application context rather than the given one, so the helper does not hold on
		// to the component that called initialize.
		appContext = context.getApplicationContext();
	}

	public static synchronized ErrorMessageHelper getInstance() {
		if (instance == null) {
			instance = new ErrorMessageHelper();
		}

		return instance;
	}

	public String getString(@StringRes int resId) {
		// Throws a NullPointerException if initialize has not been called, because appContext is
		// still null.
		return appContext.getString(resId);
	}

	public String getString(@StringRes int resId, Object... args) {
		return appContext.getString(resId, args);
	}
}
