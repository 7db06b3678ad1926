/*
 * Binds ItemColorView's color dot, outline background and checkmark image views, casting each to
 * its field's type. findRequiredView fails on a missing id, so the layout must define all three.
 * unbind sets the three fields to null.
 */
package dk.brarono.beoplay.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class ItemColorView$$ViewBinder<T extends ItemColorView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.color, "field 'colorDot'");
    target.colorDot = finder.castView(view, R.id.color, "field 'colorDot'");
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    view = finder.findRequiredView(source, R.id.checkmark, "field 'checkmark'");
    target.checkmark = finder.castView(view, R.id.checkmark, "field 'checkmark'");
  }

  @Override public void unbind(T target) {
    target.colorDot = null;
    target.background = null;
    target.checkmark = null;
  }
}
