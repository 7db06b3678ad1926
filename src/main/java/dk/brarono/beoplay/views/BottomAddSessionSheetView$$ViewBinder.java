/*
 * Connects a BottomAddSessionSheetView to its layout: the title TextView goes into its field, and
 * the add, settings and cancel buttons each get a click listener that forwards to the matching
 * method on the view.
 */
package dk.brarono.beoplay.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.beoplay.R;

public class BottomAddSessionSheetView$$ViewBinder<T extends BottomAddSessionSheetView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.add_to_button, "method 'onAddClicked'");
    // DebouncingOnClickListener drops further clicks until a posted reset runs on the main thread,
    // so one quick double tap cannot call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onAddClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.change_settings_button, "method 'onSettingsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSettingsClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onCancelClicked(clickedView);
      }
    });
  }

  /**
   * Only the field is cleared; the click listeners stay on the buttons.
   */
  @Override public void unbind(T target) {
    target.text_title = null;
  }
}
