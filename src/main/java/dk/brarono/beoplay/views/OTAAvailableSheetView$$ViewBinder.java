/*
 * Binds OTAAvailableSheetView's title text and wires two buttons with debounced click listeners.
 * The cancel button calls onCancelClicked and the update button calls onBlutoothGuideClicked on
 * the target. Only the title is stored, so unbind has just that field to clear. All three ids are
 * required, and findRequiredView fails with the given description if one is missing.
 */
package dk.brarono.beoplay.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.beoplay.R;

public class OTAAvailableSheetView$$ViewBinder<T extends OTAAvailableSheetView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sheet_software_available_title, "field 'softwareAvailableTitleView'");
    target.softwareAvailableTitleView = finder.castView(view, R.id.sheet_software_available_title, "field 'softwareAvailableTitleView'");
    view = finder.findRequiredView(source, R.id.update_available_cancel_button, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onCancelClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ota_update_button, "method 'onBlutoothGuideClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onBlutoothGuideClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.softwareAvailableTitleView = null;
  }
}
