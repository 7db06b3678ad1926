/*
 * Data-binding adapter that lets a layout give a RecyclerView its adapter and layout manager from
 * XML attributes.
 */
package dk.brarono.library.collections;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

import dk.brarono.library.collections.adapters.RecyclerAdapter;

/**
 * Used to bind RecyclerAdapters together with their LayoutManagers.
 */
public class RecyclerBindingAdapters {
	/**
	 * Both attributes must be set on the view for data binding to call this method.
	 */
	@BindingAdapter({"bind:adapter", "bind:layoutManager"})
	public static void initRecyclerView(RecyclerView recyclerView, RecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager) {
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}
}
