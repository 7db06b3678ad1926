/*
 * The first test launches the app once and then looks for its welcome page event in two places:
 * the Answers event list and the SQLite queue that Mixpanel writes. The second test puts a
 * recording handler into the application's static field by reflection. It then lets a thread die
 * from an uncaught exception and checks both the log line and the hand-off.
 */
package dk.brarono.beoplay;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.ContentViewEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A10: a page the app tracks reaches Answers and Mixpanel's queue with the default attributes; the
 * crash handler logs a crash and hands it on to the handler it replaced.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void trackedPageReachesBothServices() throws Exception {
        new AppDriver().launch();

        // When several events match, the last one wins.
        ContentViewEvent page = null;
        for (AnswersEvent<?> event : Answers.getInstance().getEvents()) {
            if (event instanceof ContentViewEvent && "Welcome screen".equals(((ContentViewEvent) event).getContentName())) {
                page = (ContentViewEvent) event;
            }
        }
        assertEquals("Android", page.getCustomAttributes().get("Platform"));
        assertEquals("0", page.getCustomAttributes().get("Number of products"));

        // Mixpanel's worker thread writes the event to its queue, a database on the phone.
        JSONObject queued = null;
        Context context = RuntimeEnvironment.getApplication();
        // Polls up to 100 times, 50 ms apart, so it gives the worker thread about five seconds.
        for (int wait = 0; queued == null && wait < 100; wait++) {
            Thread.sleep(50);
            if (context.getDatabasePath("mixpanel").exists()) {
                // Both the database and the cursor are closed after each round, so the next round
                // reopens the file and sees rows written since.
                try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("mixpanel").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                     Cursor rows = db.rawQuery("SELECT data FROM events", null)) {
                    while (rows.moveToNext()) {
                        // Each row holds one event as JSON, with its name under "event" and its
                        // attributes under "properties".
                        JSONObject event = new JSONObject(rows.getString(0));
                        if (event.getString("event").equals("Page View: Welcome screen")) {
                            queued = event;
                        }
                    }
                }
            }
        }
        assertEquals("production", queued.getJSONObject("properties").getString("Environment"));
    }

    @Test
    public void crashHandlerLogsAndHandsOn() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        // The handler that was in place before the app's, as the system's would be.
        ReflectionHelpers.setStaticField(CustomApplication.class, "defaultExceptionHandler",
                (Thread.UncaughtExceptionHandler) (thread, throwable) -> handedOn.add(throwable));

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "worker");
        // join returns only after the thread has ended, and the uncaught exception handler runs on
        // the dying thread before that, so the log and the list are filled by the time of the
        // asserts.
        worker.start();
        worker.join();

        // The expected line carries the log level, the thread's name and the exception's toString.
        assertTrue(Crashlytics.getLogLines().toString(), Crashlytics.getLogLines().contains(
                "CustomApplication (error): Uncaught exception in worker: java.lang.IllegalStateException: boom"));
        assertEquals("boom", handedOn.get(0).getMessage());
    }
}
