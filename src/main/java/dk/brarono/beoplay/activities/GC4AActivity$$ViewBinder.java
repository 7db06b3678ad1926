/*
 * Binds the activity's title, page indicator and pager fields to their views after the parent
 * binder has bound its own. On unbind it nulls those three fields after the parent has released
 * its bindings.
 */
package dk.brarono.beoplay.activities;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class GC4AActivity$$ViewBinder<T extends GC4AActivity> extends BaseBluetoothServiceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, so the layout must contain all three ids; the cast then gives the
    // field its own view type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
    target.viewPagerIndicator = finder.castView(view, R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.viewPagerIndicator = null;
    target.viewPager = null;
  }
}
