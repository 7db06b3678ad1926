/*
 * Copies the screen's views out of the inflated layout into the activity's bound fields and clears
 * them again on unbind. Both bind and unbind call the base activity's binder first, so the base
 * views are handled before these.
 */
package dk.brarono.beoplay.activities;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

/**
 * Binds the title, the now playing and ToneTouch pages, the ToneTouch field, the current-preset
 * button and the bottom sheet after the base views.
 */
public class TonetouchActivity$$ViewBinder<T extends dk.brarono.beoplay.activities.TonetouchActivity> extends dk.brarono.beoplay.activities.BaseBluetoothServiceActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent, and the description string names the field in
   * that error. castView then converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.toneTouchLayout, "field 'toneTouchLayout'");
    // toneTouchLayout is declared as a plain View, so it is assigned without a cast.
    target.toneTouchLayout = view;
    view = finder.findRequiredView(source, R.id.toneTouchView, "field 'toneTouchView'");
    target.toneTouchView = finder.castView(view, R.id.toneTouchView, "field 'toneTouchView'");
    view = finder.findRequiredView(source, R.id.currentPresetButton, "field 'currentPresetButton'");
    target.currentPresetButton = finder.castView(view, R.id.currentPresetButton, "field 'currentPresetButton'");
    // The field is named bottomSheet but is bound to the bottomSheetLayout id.
    view = finder.findRequiredView(source, R.id.bottomSheetLayout, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottomSheetLayout, "field 'bottomSheet'");
  }

  /**
   * Nulling each field drops the activity's references to the views once they are no longer
   * wanted.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.title = null;
    target.contentLayout = null;
    target.toneTouchLayout = null;
    target.toneTouchView = null;
    target.currentPresetButton = null;
    target.bottomSheet = null;
  }
}
