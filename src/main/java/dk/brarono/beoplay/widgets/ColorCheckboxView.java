package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import dk.brarono.beoplay.entities.BeoColor;
import dk.brarono.beoplay.entities.UserBeoColor;
import dk.brarono.beoplay.views.ItemColorView;

import java.util.List;

/**
 * A row of colour swatches (ItemColorView, named by their colour) of which one is checked.
 * Tapping a swatch checks it and hands its colour and its centre in window coordinates to the
 * listener.
 */
public class ColorCheckboxView extends LinearLayout {
    private Listener listener;

    public ColorCheckboxView(Context context) {
        this(context, null);
    }

    public ColorCheckboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the swatches. The one whose id equals the selected colour's id starts checked.
     */
    public void setColors(List<BeoColor> colors, UserBeoColor selectedColor) {
        removeAllViews();
        int margin = dpToPx(8);

        for (final BeoColor color : colors) {
            ItemColorView swatch = new ItemColorView(getContext());
            swatch.setColor(color.getBaseColor());
            swatch.setContentDescription(color.getName());
            swatch.setOnClickListener(v -> onSwatchClicked(v, color));

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            addView(swatch, params);
        }

        for (int i = 0; i < colors.size(); i++) {
            if (selectedColor != null && colors.get(i).getId().contentEquals(selectedColor.getId())) {
                check(getChildAt(i));
            }
        }
    }

    private void onSwatchClicked(View swatch, BeoColor color) {
        check(swatch);
        if (listener != null) {
            int[] location = new int[2];
            swatch.getLocationInWindow(location);
            listener.startAnimation(new Point(location[0] + swatch.getWidth() / 2,
                    location[1] + swatch.getHeight() / 2), color);
        }
    }

    /**
     * The checked swatch shows its selected outline and checkmark; the others lose theirs.
     */
    private void check(View checked) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i) == checked);
        }
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface Listener {
        void startAnimation(Point point, BeoColor beoColor);
    }
}
