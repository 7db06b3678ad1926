// Stands in for Answers' com.crashlytics.android.answers.ContentViewEvent: a viewed page with attributes.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {
    private String contentName;

    public ContentViewEvent putContentName(String contentName) {
        this.contentName = contentName;
        return this;
    }

    public String getContentName() {
        return contentName;
    }
}
