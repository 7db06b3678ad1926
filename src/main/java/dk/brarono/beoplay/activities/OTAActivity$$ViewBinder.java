/*
 * Binds OTAActivity's page indicator and view pager fields after the parent binder fills the base
 * activity's fields; on unbind it clears both after the parent clears its own.
 */
package dk.brarono.beoplay.activities;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.widgets.CirclePageIndicator;
import dk.brarono.beoplay.widgets.SmartViewPager;

public class OTAActivity$$ViewBinder<T extends dk.brarono.beoplay.activities.OTAActivity> extends dk.brarono.beoplay.activities.BaseBluetoothServiceActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // layout, so both views must exist in the activity layout.
    view = (View) finder.findRequiredView(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
    target.viewPagerIndicator = (CirclePageIndicator) finder.castView(view, R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (SmartViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override 
  public void unbind(T target) {
    super.unbind(target);

    target.viewPagerIndicator = null;
    target.viewPager = null;
  }
}
