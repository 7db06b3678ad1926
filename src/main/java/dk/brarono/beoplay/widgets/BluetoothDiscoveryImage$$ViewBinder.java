/*
 * Binds a BluetoothDiscoveryImage's three ImageView fields, the product image and the two
 * animation views, by finding each id under the source and casting it; unbind sets all three to
 * null.
 */
package dk.brarono.beoplay.widgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class BluetoothDiscoveryImage$$ViewBinder<T extends BluetoothDiscoveryImage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_type_image, "field 'product_type_image'");
    // Each lookup comes before its cast, and the description string names the field in any error
    // the finder reports.
    target.product_type_image = finder.castView(view, R.id.product_type_image, "field 'product_type_image'");
    view = finder.findRequiredView(source, R.id.anim1, "field 'anim1'");
    target.anim1 = finder.castView(view, R.id.anim1, "field 'anim1'");
    view = finder.findRequiredView(source, R.id.anim2, "field 'anim2'");
    target.anim2 = finder.castView(view, R.id.anim2, "field 'anim2'");
  }

  @Override public void unbind(T target) {
    target.product_type_image = null;
    target.anim1 = null;
    target.anim2 = null;
  }
}
