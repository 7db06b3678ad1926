/*
 * Wires the cancel and guide buttons of a BottomBluetoothSheetView to its click methods through
 * debouncing listeners; there are no fields to bind.
 */
package dk.brarono.beoplay.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.beoplay.R;

public class BottomBluetoothSheetView$$ViewBinder<T extends BottomBluetoothSheetView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, with the quoted name of the method the view was meant for.
    view = finder.findRequiredView(source, R.id.bluetooth_cancel_button, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onCancelClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bluetooth_guide_button, "method 'onBlutoothGuideClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onBlutoothGuideClicked(clickedView);
      }
    });
  }

  /**
   * Empty because no views are stored in fields; the listeners set in bind remain on the buttons.
   */
  @Override public void unbind(T target) {
  }
}
