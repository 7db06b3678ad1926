/*
 * Wires a LoadingFrameLayout's loading panel, spinner and loading text from the inflated view
 * tree, and clears the three references on unbind. The string passed with each lookup names the
 * field in ButterKnife's error message when the id is absent or the view has the wrong type.
 */
package dk.brarono.beoplay.widgets;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class LoadingFrameLayout$$ViewBinder<T extends LoadingFrameLayout> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = (LinearLayout) finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.loading_spinner, "field 'loadingSpinner'");
    target.loadingSpinner = (ProgressSpinner) finder.castView(view, R.id.loading_spinner, "field 'loadingSpinner'");
    view = finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'");
    target.loadingText = (TypefaceTextView) finder.castView(view, R.id.loading_text, "field 'loadingText'");
  }

  @Override public void unbind(T target) {

    // Once these are null, showLoading, hideSpinner and notifyContentLoaded on the target would
    // fail.
    target.loadingLayout = null;
    target.loadingSpinner = null;
    target.loadingText = null;
  }

}
