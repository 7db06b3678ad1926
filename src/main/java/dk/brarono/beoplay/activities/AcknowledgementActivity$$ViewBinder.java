/*
 * ButterKnife binder for AcknowledgementActivity: it binds the base class's optional toolbar views
 * first, then the required title view, and clears the title again on unbind.
 */
package dk.brarono.beoplay.activities;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

/**
 * Binds the title after the base views.
 */
public class AcknowledgementActivity$$ViewBinder<T extends dk.brarono.beoplay.activities.AcknowledgementActivity> extends dk.brarono.beoplay.activities.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description when the layout has no title view.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
  }
}
