package dk.brarono.library.collections;

import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;

/**
 * An entity for use in the collection package.
 *
 * This can be added to a collection through {@link dk.brarono.library.collections.adapters.RecyclerAdapter} or
 * {@link dk.brarono.library.collections.adapters.PagerAdapter}
 *
 * Eg.:
 * <code>
 *	SmartAdapter<Contact> adapter = new SmartAdapter<>();
 * 	Contact contact = DAO.getContact(5);
 *	adapter.add(new AdapterEntity<>(contact, R.layout.listitem_view));
 * </code>
 *
 * The above will bind the variable stored in viewModel to the resourceId given.
 *
 * In the view it will look like this for a imaginary ViewModel Contact class and the id declared for that variable with the excellent android studio plugin:
 * <code>
 * <data>
 *     <import type="android.view.View"/>
 *     <variable
 *         name="contact"
 *         type="your.package.data.model.Contact"/>
 * </data>
 * <RelativeLayout
 */
public class AdapterEntity<T> {

	@LayoutRes private int layoutId;
	private T viewModel;

	private Integer bindingVariableId;

	/**
	 * @param viewModel The binded view model
	 * @param layoutResourceId ID of the layout file that contains same data binding as the given data
	 */
	public AdapterEntity(T viewModel, @LayoutRes int layoutResourceId) {
		this.viewModel = viewModel;
		this.layoutId  = layoutResourceId;
	}

	/**
	 * Returns the T viewModel bound to this entity.
	 */
	public T getViewModel() {
		return viewModel;
	}

	/**
	 * Returns the layout id passed into the constructor for this entity.
	 */
	public @LayoutRes int getLayoutResourceId() {
		return layoutId;
	}

	/**
	 * Bind the viewModel to the ViewDataBinding.
	 * Implementing {@link OnBindListener} in the viewModel will call onBind.
	 */
	public void bindToViewDataBinding(ViewDataBinding binding) {

		// Once an id is cached, later binds use it directly and skip the search.
		if(bindingVariableId != null) {
			binding.setVariable(bindingVariableId, viewModel);
		} else {
			setVariable(binding, getViewModel());
		}

		// Applies the pending values now, so the views show the view model before onBind runs.
		binding.executePendingBindings();

		if (viewModel instanceof OnBindListener) {
			try {
				//noinspection unchecked
				((OnBindListener) viewModel).onBind(binding);
			} catch (OnBindListener.BindingException e) {
				// A failing onBind is only printed; the binding already applied stays in place.
				e.printStackTrace();
			}
		}
	}

	/**
	 * @return
	 * True if we have a ViewModel.
	 * False if we don't have viewModel and will only draw a simple empty layout before removing it again.
	 */
	public boolean hasViewModel(){
		// Entities added with only a layout have a null view model and are never bound.
		return viewModel != null;
	}

	/**
	 * Finds the binding variable for the layout of this entity.
	 */
	public void setVariable(ViewDataBinding binding, T viewModel){
		setVariable(binding, viewModel, BR._all);
	}

	/**
	 * Finds the binding variable for the layout of this entity.
	 * Starts from BR._all and searches upwards with this method until reaching binding id 1000.
	 */
	public void setVariable(ViewDataBinding binding, T viewModel, int bindingId) {
		// Walks binding ids upward from bindingId until the binding accepts the view model or the
		// id reaches 1000, then caches that id. If the layout first accepts id 3, ids 0, 1 and 2
		// are tried first.
		if(!binding.setVariable(bindingId, viewModel) && bindingId < 1000) {
			setVariable(binding, viewModel, bindingId + 1);
		} else {
			bindingVariableId = bindingId;
		}
	}
}
