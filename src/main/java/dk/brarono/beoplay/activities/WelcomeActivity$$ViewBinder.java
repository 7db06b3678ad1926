/*
 * Binds the Get started button and the four background logo images of WelcomeActivity to views
 * found by id, after the parent binder has bound the inherited fields. unbind sets all five fields
 * to null after the parent unbinds, so the activity no longer holds those views. Each lookup fails
 * if its id is missing from the layout.
 */
package dk.brarono.beoplay.activities;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class WelcomeActivity$$ViewBinder<T extends dk.brarono.beoplay.activities.WelcomeActivity> extends dk.brarono.beoplay.activities.BaseBluetoothServiceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.addDeviceButton, "field 'addDeviceButton'");
    target.addDeviceButton = finder.castView(view, R.id.addDeviceButton, "field 'addDeviceButton'");
    // The four logo views are bound one after another in the same way; each needs its own id in
    // the layout.
    view = finder.findRequiredView(source, R.id.sun1, "field 'sun1'");
    target.sun1 = finder.castView(view, R.id.sun1, "field 'sun1'");
    view = finder.findRequiredView(source, R.id.sun2, "field 'sun2'");
    target.sun2 = finder.castView(view, R.id.sun2, "field 'sun2'");
    view = finder.findRequiredView(source, R.id.sun3, "field 'sun3'");
    target.sun3 = finder.castView(view, R.id.sun3, "field 'sun3'");
    view = finder.findRequiredView(source, R.id.sun4, "field 'sun4'");
    target.sun4 = finder.castView(view, R.id.sun4, "field 'sun4'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing happens after the parent unbind, mirroring the order used in bind.
    target.addDeviceButton = null;
    target.sun1 = null;
    target.sun2 = null;
    target.sun3 = null;
    target.sun4 = null;
  }
}
