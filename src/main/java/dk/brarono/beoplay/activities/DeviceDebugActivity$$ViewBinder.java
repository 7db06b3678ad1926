/*
 * Connects the debug screen's title text and content frame to the activity's fields after the
 * parent binder has bound its own views, and clears those two fields again on unbind.
 */
package dk.brarono.beoplay.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class DeviceDebugActivity$$ViewBinder<T extends DeviceDebugActivity> extends BaseBluetoothServiceActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields after the parent unbind drops the activity's references to views of the
    // old layout.
    target.title = null;
    target.contentLayout = null;
  }
}
