/*
 * Shows toasts. The short and long overloads either resolve a string resource or take text
 * directly, then pick the duration. All of them pass through makeText, which builds the toast and
 * shows it in one call.
 */
package dk.brarono.library.basekit.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class Toaster {

	public static void makeTextShort(Context context, @StringRes int resId) {
		makeText(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	public static void makeTextShort(Context context, String text) {
		makeText(context, text, Toast.LENGTH_SHORT);
	}

	public static void makeTextLong(Context context, @StringRes int resId) {
		makeText(context, context.getString(resId), Toast.LENGTH_LONG);
	}

	public static void makeTextLong(Context context, String text) {
		makeText(context, text, Toast.LENGTH_LONG);
	}

	/**
	 * The duration is handed straight to Toast, so pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
	 */
	public static void makeText(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
