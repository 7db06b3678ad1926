package dk.brarono.beoplay.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * This provides an easy way to add line dividers between items in a {@link
 * android.support.v7.widget.RecyclerView} with a {@link
 * android.support.v7.widget.LinearLayoutManager} either in a vertical or horizontal direction.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Fallback thickness in pixels, used only for vertical dividers whose drawable reports no
     * positive intrinsic height.
     */
    private int defaultHeight = 2;

    /**
     * 0 means no inset. Any other value is a dimension resource that shortens vertical dividers at
     * both ends.
     */
    private @DimenRes int paddingRes = 0;

    private Drawable divider;

    /**
     * This will create a divider from the system default.
     *
     * @param context The current context to draw themed attributes.
     * @param attrs   The attribute set of the styleable attributes.
     */
    public DividerItemDecoration(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                new int[]{
                        android.R.attr.listDivider
                }
        );
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * This create an instance from your custom drawable resource.
     *
     * @param divider The divider drawable.
     */
    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    public DividerItemDecoration(Drawable divider, @DimenRes int paddingRes) {
        this.divider = divider;
        this.paddingRes = paddingRes;
    }

    /**
     * Reserves room above each item (vertical) or to its left (horizontal), equal to the
     * drawable's intrinsic size. The item at adapter position 0 gets no room.
     */
    @Override
    public void getItemOffsets(
                       final Rect outRect,
                       final View view,
                       final RecyclerView parent,
                       final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // If the divider is null, do not add offset bounds, and keep the default value.
        if (divider == null) {
            return;
        }

        // This is the adapter position, not the child index. A position of -1 also falls under the
        // check below.
        int index = parent.getChildPosition(view);

        // We don't want to add space before the first item, so only add the inset space when the index isn't 0.
        if (index < 1) {
            return;
        }

        // orientationOf throws for layout managers that are not a LinearLayoutManager. Subclasses
        // of LinearLayoutManager pass.
        if (orientationOf(parent) == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    /**
     * Runs after the children are drawn, so dividers are painted on top of them. The loops walk
     * the attached children, starting at the second one.
     */
    @Override
    public void onDrawOver(final Canvas canvas, final RecyclerView parent) {
        // If the divider is null, do not draw the bounds.
        if (divider == null) {
            super.onDrawOver(canvas, parent);
            return;
        }

        if (orientationOf(parent) == LinearLayoutManager.VERTICAL) {
            // This need to offset the divider with a spacing if any.

            int left = 0;
            if (paddingRes > 0) {
                int paddingLeftRight = (int) parent.getContext().getResources().getDimension(paddingRes);
                left = paddingLeftRight;
            }
            left += parent.getPaddingLeft();

            // getDimension returns pixels, and the cast truncates them.
            int right = parent.getWidth() - parent.getPaddingRight();
            if (paddingRes > 0) {
                int paddingLeftRight = (int) parent.getContext().getResources().getDimension(paddingRes);
                right -= paddingLeftRight;
            }

            final int childCount = parent.getChildCount();
            // Since we want to add the bounds above every item except the first, start at index 1.
            for (int index = 1; index < childCount; index++) {
                final View view = parent.getChildAt(index);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

                int height = divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : defaultHeight;

                // The divider starts at the child's outer top edge, including its top margin, and
                // extends downward by height.
                int top = view.getTop() - params.topMargin;
                int bottom = top + height;

                divider.setBounds(left, top, right, bottom);

                divider.draw(canvas);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            // Since we want to add the bounds before every item except the first, start at index 1.
            for (int index = 1; index < childCount; index++) {
                final View view = parent.getChildAt(index);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

                int width = divider.getIntrinsicWidth();

                int left = view.getLeft() - params.leftMargin;
                int right = left + width;

                divider.setBounds(left, top, right, bottom);

                divider.draw(canvas);
            }
        }
    }

    /**
     * Reads the orientation and throws IllegalStateException for any layout manager that is not a
     * LinearLayoutManager.
     */
    private int orientationOf(RecyclerView parent) {
        // This checks if the recycler layout is a linear layout manager.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        }

        throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
    }
}
