/*
 * Binds the Wi-Fi setup screen's title and contentLayout fields after the parent binder has run.
 * unbind sets both to null after the parent unbinds, so these two fields no longer point at views
 * once unbound.
 */
package dk.brarono.beoplay.activities;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class SetupWifiActivity$$ViewBinder<T extends SetupWifiActivity> extends BaseBluetoothServiceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.contentLayout = null;
  }
}
