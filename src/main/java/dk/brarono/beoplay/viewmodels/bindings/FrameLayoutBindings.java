/*
 * Binding adapters for FrameLayout state: enabling from the audio source and slave session, height
 * inside a RecyclerView, boolean visibility, and swapping in a single child view supplied by the
 * view model.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.constants.AudioSource;

public class FrameLayoutBindings {
    @BindingAdapter("enabled")
    public static void setButtonEnabled(FrameLayout frameLayout, int audioSource) {
        // Enabled only when audioSource is BLUETOOTH; every other value disables it.
        frameLayout.setEnabled(audioSource == AudioSource.BLUETOOTH);
    }

    @BindingAdapter("height")
    public static void setHeight(FrameLayout frameLayout, int height) {
        // The frame must be a direct RecyclerView item, because its params are cast to
        // RecyclerView.LayoutParams. Calling setLayoutParams again makes the new height take
        // effect in the next layout pass.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) frameLayout.getLayoutParams();
        params.height = height;
        frameLayout.setLayoutParams(params);
    }

    @BindingAdapter("android:visibility")
    public static void setVisibility(FrameLayout view, boolean visible) {
        // False gives INVISIBLE rather than GONE, so the frame keeps its space.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter({"slaveSession", "audioSource"})
    public static void setEnabled(FrameLayout frameLayout, BeoPlayDeviceSession slaveSession, int audioSource) {
        // Needs both no slave session and audioSource BLUETOOTH to enable.
        frameLayout.setEnabled(slaveSession == null && audioSource == AudioSource.BLUETOOTH);
    }

    @BindingAdapter("child")
    public static void setChild(FrameLayout container, View child){
        if(child == null) {
            return;
        }

        // Remove the view from previous possible parent
        ViewParent previousParent = child.getParent();
        // A view can have only one parent, so the old FrameLayout is emptied first, which also
        // drops any other children it held. A parent of another type is left as it is.
        if(previousParent != null && previousParent instanceof FrameLayout){
            ((FrameLayout) previousParent).removeAllViews();
        }

        container.removeAllViews();
        container.addView(child);
    }
}
