/*
 * Binds the presets screen's title, content container and bottom sheet from the inflated layout
 * into the activity's fields, after the parent binder has bound its own views, and clears the same
 * three fields on unbind. Each lookup is required, so a layout without one of these ids makes bind
 * fail, with the quoted field name in the message.
 */
package dk.brarono.beoplay.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.widgets.BottomSheetLayout;

public class TonetouchPresetsActivity$$ViewBinder<T extends dk.brarono.beoplay.activities.TonetouchPresetsActivity> extends dk.brarono.beoplay.activities.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the fields BaseActivity declares are filled before this
    // class adds its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.bottomSheetLayout, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottomSheetLayout, "field 'bottomSheet'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the references after the parent unbind lets the views be released together with the
    // layout.
    target.title = null;
    target.contentLayout = null;
    target.bottomSheet = null;
  }
}
