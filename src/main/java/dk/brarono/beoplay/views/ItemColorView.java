/*
 * Color swatch item. setColor tints the center drawable with a hex color and shows it in the dot.
 * setSelected swaps the outline image and shows or hides the checkmark.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.utils.DeviceUtils;

public class ItemColorView extends BaseFrameLayout {

    @Bind(R.id.color)
    protected ImageView colorDot;

    @Bind(R.id.background)
    protected ImageView background;

    @Bind(R.id.checkmark)
    protected ImageView checkmark;

    private String colorHex;

    public ItemColorView(Context context) {
        super(context);
    }

    public ItemColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(String colorHex) {
        this.colorHex = colorHex;
        Drawable drawable;
        // The theme-aware getDrawable overload is used from Lollipop on; older versions get the
        // overload without a theme.
        if (DeviceUtils.isSdkHigherThanOrEquals(Build.VERSION_CODES.LOLLIPOP)) {
            drawable = getContext().getResources()
                    .getDrawable(R.drawable.item_color_center_color, getContext().getTheme());
        } else {
            drawable = getContext().getResources().getDrawable(R.drawable.item_color_center_color);
        }

        // SRC_IN keeps the drawable's shape and alpha but replaces its color, so the dot takes the
        // parsed color; a string Color.parseColor rejects throws IllegalArgumentException.
        drawable.setColorFilter(Color.parseColor(this.colorHex), PorterDuff.Mode.SRC_IN);
        colorDot.setImageDrawable(drawable);
    }

    @Override
    public void setSelected(boolean selected) {
        // super.setSelected is not called, so the selection shows only through the checkmark and
        // the outline drawable.
        checkmark.setVisibility(selected ? VISIBLE : GONE);
        background.setImageResource(selected ? R.drawable.item_color_outline_selected : R.drawable.item_color_outline);
    }

    @Override
    public int getSelectableItemBackground() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_color_checkbox_hack;
    }

}
