/*
 * Butter Knife binder that runs the parent binder, then finds the title and contentLayout views in
 * the source and casts them into the activity's fields, failing with the quoted field name if a
 * view is missing; unbind calls the parent and then clears both fields.
 */
package dk.brarono.beoplay.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

// Generated code from Butter Knife. Do not modify!
public class BeoLinkMultiroomActivity$$ViewBinder<T extends BeoLinkMultiroomActivity> extends BaseBluetoothServiceActivity$$ViewBinder<T> {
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
