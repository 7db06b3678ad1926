/*
 * Reports whether the device's Android SDK level is strictly above the given API level.
 */
package dk.brarono.beoplay.utils;

import android.os.Build;

public class ApiUtils extends Build.VERSION_CODES {

	public static boolean isAfterApi(int apiLevel) {
		return Build.VERSION.SDK_INT > apiLevel;
	}
}
