/*
 * Binds the pager indicator, the view pager and the progress animation view of the true wireless
 * screen into the activity's fields, after the parent binder has bound its own views. It nulls all
 * three again on unbind. Each view is required, so a layout without one of these ids fails at bind
 * time with the quoted field name.
 */
package dk.brarono.beoplay.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.views.AnimationView;
import dk.brarono.beoplay.widgets.CirclePageIndicator;

public class TrueWirelessDeviceActivity$$ViewBinder<T extends dk.brarono.beoplay.activities.TrueWirelessDeviceActivity> extends dk.brarono.beoplay.activities.BaseBluetoothServiceActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the fields declared in BaseBluetoothServiceActivity are
    // ready before these three are added.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
    target.viewPagerIndicator = finder.castView(view, R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.progress_animation_view, "field 'progress_animation_view'");
    target.progress_animation_view = finder.castView(view, R.id.progress_animation_view, "field 'progress_animation_view'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping the references after the parent unbind keeps the activity from holding views of a
    // discarded layout.
    target.viewPagerIndicator = null;
    target.viewPager = null;
    target.progress_animation_view = null;
  }
}
