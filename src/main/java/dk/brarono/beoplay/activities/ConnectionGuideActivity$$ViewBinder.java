/*
 * Butter Knife binder that runs the parent binder, then finds the title and contentFrame views in
 * the source and casts them into the activity's fields, failing with the quoted field name if a
 * view is missing; unbind calls the parent and then clears both fields.
 */
package dk.brarono.beoplay.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.widgets.TypefaceTextView;

// Generated code from Butter Knife. Do not modify!
public class ConnectionGuideActivity$$ViewBinder<T extends ConnectionGuideActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.contentFrame, "field 'contentFrame'");
    target.contentFrame = finder.castView(view, R.id.contentFrame, "field 'contentFrame'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.contentFrame = null;
  }
}
