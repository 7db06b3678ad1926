package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.view.View;

/**
 * Binding adapters that apply to any view.
 */
public class ViewBindings {

    @BindingAdapter("android:visibility")
    public static void setVisibility(View view, boolean visible) {
        // Hidden means GONE, so the view gives up its space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
