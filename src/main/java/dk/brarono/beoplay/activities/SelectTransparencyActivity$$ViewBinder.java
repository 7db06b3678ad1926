/*
 * Connects the transparency screen's title, contentLayout, backgroundLayout and button views to
 * the activity's fields after the parent binder has bound the inherited views. unbind nulls those
 * four fields once the parent has cleared its own.
 */
package dk.brarono.beoplay.activities;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class SelectTransparencyActivity$$ViewBinder<T extends SelectTransparencyActivity> extends BaseBluetoothServiceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, and the description string names the field, so a layout missing one
    // of these ids fails with a message that points at the field that needed it.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.backgroundLayout, "field 'backgroundLayout'");
    target.backgroundLayout = finder.castView(view, R.id.backgroundLayout, "field 'backgroundLayout'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.contentLayout = null;
    target.backgroundLayout = null;
    target.button = null;
  }
}
