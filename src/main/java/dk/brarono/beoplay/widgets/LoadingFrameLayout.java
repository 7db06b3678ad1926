/*
 * A frame layout that treats child 0 as a loading panel and hides every later child, the content,
 * while loading. showLoading hides content and starts the spinner. notifyContentLoaded asks the
 * spinner to finish with its end animation, and onSpinnerStopped then shows the content, while
 * hideSpinner shows it at once. The loading and contentLoaded flags tell whether content must stay
 * hidden, and each addView overload hides content added while either is set.
 */
package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.views.BaseFrameLayout;

public class LoadingFrameLayout extends BaseFrameLayout implements ProgressSpinner.Listener {

    @Bind(R.id.loading_layout)
    LinearLayout loadingLayout;

    @Bind(R.id.loading_spinner)
    ProgressSpinner loadingSpinner;

    @Bind(R.id.loading_text)
    TypefaceTextView loadingText;

    /**
     * True from showLoading until notifyContentLoaded or hideSpinner; stops showLoading from
     * restarting the spinner and notifyContentLoaded from stopping an idle one.
     */
    private boolean loading;
    /**
     * True only while the end animation runs after notifyContentLoaded, so content added then
     * stays hidden until onSpinnerStopped.
     */
    private boolean contentLoaded;

    public LoadingFrameLayout(Context context) {
        super(context);
        setupView();
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        loading = false;
        contentLoaded = false;
        // Starts at 1 so the loading panel at index 0 is left as it is.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.loading_frame_layout;
    }

    public void setLoadingText(final String text) {
        loadingText.setText(text);
    }

    public void showLoading() {
        // Repeat calls while loading do nothing, so the spinner is not restarted.
        if (!loading) {
            Logger.debug(LoadingFrameLayout.class, "[showLoading]");
            loading = true;
            contentLoaded = false;
            hideContentViews();
            loadingLayout.setVisibility(VISIBLE);
            loadingSpinner.start();
        }
    }

    public void hideSpinner() {
        Logger.debug(LoadingFrameLayout.class, "[hideSpinner]");
        loading = false;
        contentLoaded = false;
        loadingLayout.setVisibility(GONE);
        // With a null listener no onSpinnerStopped follows; the content is shown here instead.
        loadingSpinner.stop(null);
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
    }

    public void notifyContentLoaded() {
        if (loading) {
            Logger.debug(LoadingFrameLayout.class, "[notifyContentLoaded]");
            loading = false;
            contentLoaded = true;
            // Content stays hidden until the spinner's end animation completes and calls
            // onSpinnerStopped.
            loadingSpinner.stop(this);
        }
    }

    @Override
    public void onSpinnerStopped() {
        Logger.debug(LoadingFrameLayout.class, "[onSpinnerStopped]");
        loadingLayout.setVisibility(GONE);
        loading = false;
        contentLoaded = false;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
    }

    private void hideContentViews() {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
    }

    @Override
    public void addView(View child) {
        // The view is added first and then all content is hidden again, not just the new child.
        super.addView(child);
        if (loading || contentLoaded) {
            hideContentViews();
        }
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        if (loading || contentLoaded) {
            hideContentViews();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (loading || contentLoaded) {
            hideContentViews();
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        if (loading || contentLoaded) {
            hideContentViews();
        }
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        if (loading || contentLoaded) {
            hideContentViews();
        }
    }

    @Override
    public void removeAllViews() {
        // Keeps the loading layout at index 0; removes from the end so no child is skipped
        for (int i = getChildCount() - 1; i >= 1; i--) {
            removeViewAt(i);
        }
    }

}
