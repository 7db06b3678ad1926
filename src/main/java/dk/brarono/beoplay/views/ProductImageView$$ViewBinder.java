/*
 * Looks up ProductImageView's container and product image by id, casting and storing each; unbind
 * nulls both. A layout missing either id fails with the given description.
 */
package dk.brarono.beoplay.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class ProductImageView$$ViewBinder<T extends ProductImageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.productSrc, "field 'productSrc'");
    target.productSrc = finder.castView(view, R.id.productSrc, "field 'productSrc'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.productSrc = null;
  }
}
