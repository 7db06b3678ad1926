/*
 * Routes app log messages and reads or deletes a log file. error goes to both the crash-reporting
 * log and logcat, info only to the crash-reporting log, and debug, warn and wtf discard their
 * messages. The file helpers use the Context set through setContext, which must be called before
 * deleteFile or getStringFromFile.
 */
package dk.brarono.beoplay.utils;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Logger {

	public static String _deviceInfo = "";
	private static Context context;
	private static String logFileName = "/log.txt";

	public static void setContext(Context context) {
		Logger.context = context;
	}

	/**
	 * Empty body, so debug calls, including those from BusProvider, produce no output.
	 */
	public static void debug(Class<?> theClass, String msg) {
	}

	public static void warn(Class<?> theClass, String msg) {
	}

	public static void error(Class<?> theClass, String msg) {
		Crashlytics.log(theClass.getSimpleName() + " (error): " + msg);
		Log.e(theClass.getSimpleName(), msg);
	}

	public static void info(Class<?> theClass, String msg) {
		Crashlytics.log(theClass.getSimpleName() + " (info): " + msg);
	}

	public static void wtf(Class<?> theClass, String msg) {
	}

	public static void deleteFile() {
		// The path is the app's external files directory followed by "/log.txt". A null Context
		// from a missing setContext call throws here.
		File logFile = new File(context.getExternalFilesDir(null) + logFileName);

		if (logFile.exists()) {
			logFile.delete();
		}
	}

	public static String convertStreamToString(InputStream is)
			throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));

		StringBuilder sb = new StringBuilder();

		String line = null;

		// readLine strips line endings, so each line gets "\n" added back. The result always ends
		// with a newline unless the stream is empty.
		while ((line = reader.readLine()) != null) {
			sb.append(line).append("\n");
		}
		reader.close();

		return sb.toString();
	}

	public static String getStringFromFile(String filePath) throws IOException {
		File fl = new File(filePath);

		FileInputStream fin = new FileInputStream(fl);

		String ret = convertStreamToString(fin);

		// Make sure you close all streams.
		fin.close();

		// Deletes the fixed log.txt after reading, whatever path was passed in.
		deleteFile();

		return ret;
	}
}
