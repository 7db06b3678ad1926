/*
 * Product picture view whose image and position come from data binding. One adapter puts a bitmap
 * into the image view, and the other moves the container by setting its margins.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import dk.brarono.beoplay.R;

import java.util.HashMap;

public class ProductImageView extends BaseFrameLayout {

    @Bind(R.id.productSrc)
    protected ImageView productSrc;

    @Bind(R.id.container)
    protected RelativeLayout container;

    public ProductImageView(Context context) {
        super(context);
    }

    public ProductImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_product_image_view;
    }

    @BindingAdapter("productSrc")
    public static void setProductSrc(ProductImageView view, Bitmap byteArray) {
        // A null bitmap clears the image.
        view.productSrc.setImageBitmap(byteArray);

    }

    @BindingAdapter("attr")
    public static void setAttributes(ProductImageView view, HashMap<String, Integer> attrMap) {
        if (attrMap != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.container.getLayoutParams();
            // The map must hold both keys, since a missing one unboxes null and throws; {x=12,
            // y=40} gives a 12 px left margin and a 40 px bottom margin.
            params.bottomMargin = attrMap.get("y");
            params.leftMargin = attrMap.get("x");
            // Setting the params again makes the container lay out with the new margins.
            view.container.setLayoutParams(params);
        }
    }
}
