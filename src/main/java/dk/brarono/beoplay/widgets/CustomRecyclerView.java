package dk.brarono.beoplay.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that tells a listener after each layout pass, e.g. so a view model can size its
 * items from the list's height.
 */
public class CustomRecyclerView extends RecyclerView {
    private Listener listener;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (listener != null) {
            listener.onLayout(this);
        }
    }

    public interface Listener {
        void onLayout(RecyclerView recyclerView);
    }

    /**
     * Adds space below the last item, so it can scroll clear of anything overlapping the list's
     * bottom.
     */
    public static class BottomOffsetDecoration extends ItemDecoration {
        private final float bottomOffset;

        public BottomOffsetDecoration(float bottomOffset) {
            this.bottomOffset = bottomOffset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                outRect.bottom = (int) bottomOffset;
            }
        }
    }
}
