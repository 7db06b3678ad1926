package dk.brarono.library.collections;

import android.databinding.ViewDataBinding;

/**
 * An interface to add to your binding classes.
 * The onBind method will be called when a given object is binded with data.
 * Can be used with any class extending ViewDataBinding
 */
public interface OnBindListener<T extends ViewDataBinding> {
	void onBind(T binding) throws BindingException;

	/**
	 * Wraps an onBind failure; AdapterEntity catches it and prints the stack trace.
	 */
	class BindingException extends Exception {
		public BindingException(Exception e) {
			super(e);
		}
	}
}
