// Stands in for Answers' com.crashlytics.android.answers.Answers (the analytics service is not
// reachable): keeps the events it is given in memory, in order, where they can be read back.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Answers {
    private static final Answers instance = new Answers();
    private final List<AnswersEvent<?>> events = Collections.synchronizedList(new ArrayList<>());

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        events.add(event);
    }

    public void logContentView(ContentViewEvent event) {
        events.add(event);
    }

    /** Custom and content view events, oldest first. */
    public List<AnswersEvent<?>> getEvents() {
        return events;
    }
}
