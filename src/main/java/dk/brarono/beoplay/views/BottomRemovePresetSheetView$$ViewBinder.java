/*
 * Wires the cancel and confirm buttons of a BottomRemovePresetSheetView to its click methods
 * through debouncing listeners; no views are stored in fields.
 */
package dk.brarono.beoplay.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.beoplay.R;

public class BottomRemovePresetSheetView$$ViewBinder<T extends BottomRemovePresetSheetView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails at bind time, with the quoted method name.
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onCancelClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_button, "method 'onConfirmClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onConfirmClicked(clickedView);
      }
    });
  }

  /**
   * Nothing to clear, since bind sets no fields; the click listeners stay on the buttons.
   */
  @Override public void unbind(T target) {
  }
}
