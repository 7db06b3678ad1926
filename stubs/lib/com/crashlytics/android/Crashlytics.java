// Stands in for Crashlytics' com.crashlytics.android.Crashlytics (the crash reporting service is not
// reachable): keeps the log lines it is given in memory, where they can be read back.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Crashlytics {
    private static final List<String> logLines = Collections.synchronizedList(new ArrayList<>());

    public static void log(String message) {
        logLines.add(message);
    }

    public static List<String> getLogLines() {
        return logLines;
    }
}
