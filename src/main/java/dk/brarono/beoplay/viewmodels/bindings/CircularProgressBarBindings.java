/*
 * Data-binding adapters each pass one attribute to a CircularProgressBar: progress, progress
 * colour, progress width, text colour, whether progress text shows, and the rounded-corners flag.
 * Each adapter names a single attribute, so the binding layer calls it on its own whenever that
 * expression changes, and attributes a layout leaves out keep the widget's own values.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;

import dk.brarono.beoplay.widgets.CircularProgressBar;

@SuppressWarnings("UnusedDeclaration")
public class CircularProgressBarBindings {
    @BindingAdapter({"progress"})
    public static void setProgress(CircularProgressBar progressBar, final float progress) {
        progressBar.setProgress(progress);
    }

    @BindingAdapter({"progressColor"})
    public static void setProgressColor(CircularProgressBar progressBar, int progressColor) {
        progressBar.setProgressColor(progressColor);
    }

    @BindingAdapter({"progressWidth"})
    public static void setProgressWidth(CircularProgressBar progressBar, int progressWidth) {
        progressBar.setProgressWidth(progressWidth);
    }

    @BindingAdapter({"textColor"})
    public static void setTextColor(CircularProgressBar progressBar, int textColor) {
        progressBar.setTextColor(textColor);
    }

    @BindingAdapter({"showProgressText"})
    public static void setShowProgressText(CircularProgressBar progressBar, boolean showProgressText) {
        progressBar.showProgressText(showProgressText);
    }

    @BindingAdapter({"useRoundedCorners"})
    public static void setUseRoundedCorners(CircularProgressBar progressBar, boolean useRoundedCorners) {
        progressBar.useRoundedCorners(useRoundedCorners);
    }
}
