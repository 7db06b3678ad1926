// Stands in for android.databinding.DynamicUtil, which newer data-binding libraries ship and
// library 1.3.1 lacks: the binding classes call safeUnbox on observable values that may be null.
package android.databinding;

public class DynamicUtil {
    /** The value, or false when there is none. */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /** The value, or 0 when there is none. */
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /** The value, or 0 when there is none. */
    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }
}
