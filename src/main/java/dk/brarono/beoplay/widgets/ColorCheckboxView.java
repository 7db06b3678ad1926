package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import dk.brarono.beoplay.entities.BeoColor;
import dk.brarono.beoplay.entities.UserBeoColor;

import java.util.List;

/**
 * A row of round colour swatches of which one is checked. Tapping a swatch checks it and hands
 * its colour and its centre in window coordinates to the listener.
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
        int size = dpToPx(36);
        int margin = dpToPx(8);

        for (final BeoColor color : colors) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor(color.getBaseColor()));

            View swatch = new View(getContext());
            swatch.setBackground(circle);
            swatch.setOnClickListener(v -> onSwatchClicked(v, color));

            LayoutParams params = new LayoutParams(size, size);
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
     * The checked swatch gets a white ring and grows a little; the others lose theirs.
     */
    private void check(View checked) {
        for (int i = 0; i < getChildCount(); i++) {
            View swatch = getChildAt(i);
            boolean isChecked = swatch == checked;
            ((GradientDrawable) swatch.getBackground()).setStroke(isChecked ? dpToPx(3) : 0, Color.WHITE);
            swatch.setScaleX(isChecked ? 1.2f : 1f);
            swatch.setScaleY(isChecked ? 1.2f : 1f);
        }
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public interface Listener {
        void startAnimation(Point point, BeoColor beoColor);
    }
}
