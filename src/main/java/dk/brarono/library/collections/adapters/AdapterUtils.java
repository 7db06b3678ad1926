/*
 * Provides a view holder that carries its data binding alongside its root view.
 */
package dk.brarono.library.collections.adapters;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * Utility classes.
 */
public class AdapterUtils {

	public static class BindableViewHolder extends RecyclerView.ViewHolder {

		private ViewDataBinding viewDataBinding;

		public BindableViewHolder(ViewDataBinding binding) {
			// The binding's root becomes itemView, so the holder and the binding describe one
			// view.
			super(binding.getRoot());
			viewDataBinding = binding;
		}

		public ViewDataBinding getViewDataBinding() {
			return viewDataBinding;
		}
	}
}
