/*
 * ButterKnife binder for MainActivity: after the BaseBluetoothServiceActivity binder's fields, it
 * binds the required title, view pager and bottom sheet, each cast to its field's type, and nulls
 * them again on unbind after the base binder has run. If any of the three is missing from the
 * layout, bind fails.
 */
package dk.brarono.beoplay.activities;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

/**
 * Binds the title, the page pager and the bottom sheet after the base views.
 */
public class MainActivity$$ViewBinder<T extends dk.brarono.beoplay.activities.MainActivity> extends dk.brarono.beoplay.activities.BaseBluetoothServiceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The view id is bottomSheetLayout while the field is bottomSheet; the description names the
    // field.
    view = finder.findRequiredView(source, R.id.bottomSheetLayout, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottomSheetLayout, "field 'bottomSheet'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.viewPager = null;
    target.bottomSheet = null;
  }
}
