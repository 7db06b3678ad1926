/*
 * Runs Runnables on the UI thread through an Activity that must first be supplied with initialize.
 * Until then, run and runDelayed throw. runDelayed waits on a Handler, then routes the work
 * through run.
 */
package dk.brarono.beoplay.utils;

import android.app.Activity;
import android.os.Handler;

public class MainThread {

	private static MainThread instance = new MainThread();

	private Activity activity;

	public static MainThread getInstance() {
		return instance;
	}

	private MainThread() {
	}

	public void initialize(Activity activity) {
		this.activity = activity;
	}

	public void run(final Runnable runnable) {
		ensureInitialized();
		activity.runOnUiThread(runnable);
	}

	public void runDelayed(final Runnable runnable, final long delay) {
		ensureInitialized();
		Handler handler = new Handler();
		// The Handler is tied to the Looper of the thread calling runDelayed, so that thread must
		// have one. After the delay, the Runnable goes through runOnUiThread.
		handler.postDelayed(() -> runInternal(runnable), delay);
	}

	private void runInternal(Runnable runnable) {
		run(runnable);
	}

	private void ensureInitialized() {
		if (activity == null) {
			throw new RuntimeException("initialize MainThread singleton class");
		}
	}
}
