/*
 * Wires the three views that LocationPermissionActivity declares with Bind onto its fields after
 * the base activity's bindings, and clears those fields again on unbind.
 */
package dk.brarono.beoplay.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class LocationPermissionActivity$$ViewBinder<T extends LocationPermissionActivity>
    extends BaseActivity$$ViewBinder<T> {

  /**
   * The superclass binds first so base fields exist before these. Each view is found by id, which
   * ButterKnife requires to be present, then cast to the field's type, and the quoted name appears
   * in any error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.continue_button, "field 'continueButton'");
    target.continueButton = finder.castView(view, R.id.continue_button, "field 'continueButton'");
    view = finder.findRequiredView(source, R.id.homeIconContainer, "field 'homeIconContainer'");
    target.homeIconContainer = finder.castView(view, R.id.homeIconContainer, "field 'homeIconContainer'");
  }

  /**
   * Nulls the same three fields after the superclass clears its own, so the activity keeps no view
   * references once unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.continueButton = null;
    target.homeIconContainer = null;
  }
}
