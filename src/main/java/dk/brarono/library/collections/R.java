package dk.brarono.library.collections;

public final class R {
    public static final class attr {
        public static final int layoutManager = 0x7f010135;
        public static final int reverseLayout = 0x7f010137;
        public static final int spanCount = 0x7f010136;
        public static final int stackFromEnd = 0x7f010138;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0900a2;
    }
    public static final class id {
        public static final int dataBinding = 0x7f0f0004;
        public static final int item_touch_helper_previous_elevation = 0x7f0f0007;
        public static final int onAttachStateChangeListener = 0x7f0f000a;
        public static final int textWatcher = 0x7f0f0011;
    }
    public static final class styleable {
        public static final int[] RecyclerView             = {
            0x010100c4, 0x010100f1, 0x7f010135, 0x7f010136,
            0x7f010137, 0x7f010138, 0x7f010139, 0x7f01013a,
            0x7f01013b, 0x7f01013c, 0x7f01013d
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
