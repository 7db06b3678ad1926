/*
 * Connects the tone-touch screen's views to its fields. bind lets the parent binder fill the
 * inherited views first, then looks up contentLayout and saveButton as required views and casts
 * them. unbind clears the same two fields after the parent has unbound.
 */
package dk.brarono.beoplay.activities;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class SelectToneTouchActivity$$ViewBinder<T extends SelectToneTouchActivity> extends BaseBluetoothServiceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.saveButton, "field 'saveButton'");
    target.saveButton = finder.castView(view, R.id.saveButton, "field 'saveButton'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.contentLayout = null;
    target.saveButton = null;
  }
}
