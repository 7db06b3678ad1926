/*
 * Stores the two required gradient views of GradientBackgroundLayout without a cast, since both
 * fields are plain Views, and unbind sets them back to null. A missing id makes findRequiredView
 * fail.
 */
package dk.brarono.beoplay.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class GradientBackgroundLayout$$ViewBinder<T extends GradientBackgroundLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topGradient, "field 'topGradient'");
    target.topGradient = view;
    view = finder.findRequiredView(source, R.id.bottomGradient, "field 'bottomGradient'");
    target.bottomGradient = view;
  }

  @Override public void unbind(T target) {
    target.topGradient = null;
    target.bottomGradient = null;
  }
}
