/*
 * Connects a ScrollingGradientBackgroundLayout to its two child views: bind finds each id under
 * the given source and stores it in the matching field, and unbind clears both fields again.
 */
package dk.brarono.beoplay.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class ScrollingGradientBackgroundLayout$$ViewBinder<T extends ScrollingGradientBackgroundLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.minuteView, "field 'minuteView'");
    // Both fields are plain View, so the found view is stored with no cast.
    target.minuteView = view;
    view = finder.findRequiredView(source, R.id.hourView, "field 'hourView'");
    target.hourView = view;
  }

  @Override public void unbind(T target) {
    target.minuteView = null;
    target.hourView = null;
  }
}
