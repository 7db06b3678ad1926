/*
 * Binds the three ImageView fields of WaveBackgroundImageView to the views with matching ids found
 * in the given source, and sets them back to null on unbind. ButterKnife's findRequiredView fails
 * when a view is missing, and castView fails when a view has the wrong type.
 */
package dk.brarono.beoplay.widgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

@SuppressWarnings("ALL")
public class WaveBackgroundImageView$$ViewBinder<T extends dk.brarono.beoplay.widgets.WaveBackgroundImageView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.product_type_image, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.product_type_image, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.anim1, "field 'anim1'");
    target.anim1 = (ImageView) finder.castView(view, R.id.anim1, "field 'anim1'");
    view = (View) finder.findRequiredView(source, R.id.anim2, "field 'anim2'");
    target.anim2 = (ImageView) finder.castView(view, R.id.anim2, "field 'anim2'");
  }

  @Override
  public void unbind(T target) {
    // After this, the target's image fields are null until bind runs again.
    target.imageView = null;
    target.anim1 = null;
    target.anim2 = null;
  }
}
