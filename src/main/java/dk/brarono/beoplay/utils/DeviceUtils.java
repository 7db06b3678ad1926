/*
 * Gives device and build facts: a fixed version name and code, cached screen and status bar sizes,
 * SDK level checks, installed-app lookups, and dip-to-pixel conversion. The sizes are kept in
 * static fields after the first successful read, so later calls skip the system services.
 */
package dk.brarono.beoplay.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class DeviceUtils extends Build.VERSION_CODES {

	/**
	 * A value of 0 means not yet read. Each getter only returns its cached value when it is above
	 * 0.
	 */
	private static int screenWidth  = 0;
	private static int screenHeight = 0;
	private static int statusBarHeight = 0;

	public static String getVersionName(Context context) {
		// Returns a fixed string and never reads the Context or the package info.
		return "2.6.2(1527)";
	}

	public static String getVersionNiceName(Context context) {
		return getVersionName(context);
	}

	public static int getVersionCode(Context context) {
		return 1527;
	}

	public static int getScreenHeight(Context context) {
		// Either screen getter fills both width and height, so whichever is called first also
		// caches the other.
		if (DeviceUtils.screenHeight > 0) {
			return DeviceUtils.screenHeight;

		} else {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			DeviceUtils.screenWidth  = metrics.widthPixels;
			DeviceUtils.screenHeight = metrics.heightPixels;

			return DeviceUtils.screenHeight;
		}
	}

	public static int getScreenWidth(Context context) {
		if (DeviceUtils.screenWidth > 0) {
			return DeviceUtils.screenWidth;

		} else {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);
			DeviceUtils.screenWidth  = metrics.widthPixels;
			DeviceUtils.screenHeight = metrics.heightPixels;

			return DeviceUtils.screenWidth;
		}
	}

	public static int getStatusBarHeight(Context context) {
		if (DeviceUtils.statusBarHeight > 0) {
			return DeviceUtils.statusBarHeight;

		} else {
			// Looks up the platform's own status_bar_height dimension by name. The id is 0 when
			// that resource is not found.
			int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
			// When the resource is missing, the field stays 0, so every later call looks it up
			// again and returns 0.
			if (resourceId > 0) {
				DeviceUtils.statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
			}
			return DeviceUtils.statusBarHeight;
		}
	}

	/**
	 * The three SDK checks differ only in their comparison. At SDK 22, isSdkHigherThanOrEquals(22)
	 * is true, isSdkHigherThan(22) is false and isSdkLowerThan(22) is false.
	 */
	public static boolean isSdkHigherThanOrEquals(int apiLevel) {
		return Build.VERSION.SDK_INT >= apiLevel;
	}

	public static boolean isSdkLowerThan(int apiLevel) {
		return Build.VERSION.SDK_INT < apiLevel;
	}

	public static boolean isSdkHigherThan(int apiLevel) {
		return Build.VERSION.SDK_INT > apiLevel;
	}

	public static boolean isApplicationInstalled(Context context, String packageName) {
		boolean isInstalled = false;

		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed. The
			// exception is caught, and false is returned.
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
			isInstalled = true;
		} catch (PackageManager.NameNotFoundException e) { }

		return isInstalled;
	}

	public static Intent getLaunchingApplicationActivity(Context context, String packageName) {
		// The package manager returns null when the package has no launchable activity or is not
		// installed.
		return context.getPackageManager().getLaunchIntentForPackage(packageName);
	}

	public static float dipToPixels(Context context, float dipValue) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Scales by the screen density. For example, 16 dip on a density of 2.0 gives 32 pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
	}
}
