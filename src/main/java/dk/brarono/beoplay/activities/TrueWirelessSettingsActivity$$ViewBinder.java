/*
 * Binds the title text and the loading container of TrueWirelessSettingsActivity to views found by
 * id after the parent binder runs; unbind clears both fields after the parent unbinds, so neither
 * view is kept past unbinding.
 */
package dk.brarono.beoplay.activities;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class TrueWirelessSettingsActivity$$ViewBinder<T extends dk.brarono.beoplay.activities.TrueWirelessSettingsActivity> extends dk.brarono.beoplay.activities.BaseBluetoothServiceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.loadingFrameLayout, "field 'loadingFrameLayout'");
    target.loadingFrameLayout = finder.castView(view, R.id.loadingFrameLayout, "field 'loadingFrameLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.loadingFrameLayout = null;
  }
}
