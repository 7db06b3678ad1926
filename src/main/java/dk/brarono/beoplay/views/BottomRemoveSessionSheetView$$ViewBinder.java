/*
 * Binds BottomRemoveSessionSheetView to its inflated layout. bind stores the title text and the
 * remove button in the target's fields. It also attaches debounced click listeners that forward
 * the remove, settings and cancel buttons to the target's handlers. The settings and cancel
 * buttons are only wired, never stored. findRequiredView fails with the given description if an id
 * is missing, so the layout must hold all four ids.
 */
package dk.brarono.beoplay.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.beoplay.R;

public class BottomRemoveSessionSheetView$$ViewBinder<T extends BottomRemoveSessionSheetView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.text_title = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.remove_from_button, "field 'remove_from_button' and method 'onRemoveSessionClicked'");
    target.remove_from_button = finder.castView(view, R.id.remove_from_button, "field 'remove_from_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onRemoveSessionClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.change_settings_button, "method 'onSettingsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onSettingsClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onCancelClicked(clickedView);
      }
    });
  }

  /**
   * Only the two stored fields are cleared, while the click listeners stay on their buttons and
   * keep a reference to the target.
   */
  @Override public void unbind(T target) {
    target.text_title = null;
    target.remove_from_button = null;
  }
}
