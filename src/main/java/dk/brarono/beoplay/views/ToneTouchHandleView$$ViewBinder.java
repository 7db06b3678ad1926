/*
 * Binds a ToneTouchHandleView's two ImageView fields: bind finds each id under the source and
 * casts it through the finder, and unbind sets both fields back to null.
 */
package dk.brarono.beoplay.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class ToneTouchHandleView$$ViewBinder<T extends ToneTouchHandleView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.handleView, "field 'handleView'");
    // castView turns the found View into the field's ImageView type, reusing the same field
    // description for any error it reports.
    target.handleView = finder.castView(view, R.id.handleView, "field 'handleView'");
    view = finder.findRequiredView(source, R.id.handleBlurView, "field 'handleBlurView'");
    target.handleBlurView = finder.castView(view, R.id.handleBlurView, "field 'handleBlurView'");
  }

  @Override public void unbind(T target) {
    target.handleView = null;
    target.handleBlurView = null;
  }
}
