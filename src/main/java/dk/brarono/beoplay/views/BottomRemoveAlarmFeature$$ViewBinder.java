/*
 * Connects a BottomRemoveAlarmFeature to its layout: the selectFeature TextView is stored in its
 * field and also gets a debouncing click listener, and the cancel view gets one too; each forwards
 * to the matching method on the view.
 */
package dk.brarono.beoplay.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.beoplay.R;

public class BottomRemoveAlarmFeature$$ViewBinder<T extends BottomRemoveAlarmFeature> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selectFeature, "field 'selectFeature' and method 'onSelectFeatureClicked'");
    // castView converts the found view to the field's TextView type.
    target.selectFeature = finder.castView(view, R.id.selectFeature, "field 'selectFeature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSelectFeatureClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onCancelClicked(clickedView);
      }
    });
  }

  /**
   * Clears the bound field; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.selectFeature = null;
  }
}
