package dk.brarono.library.collections.adapters;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import dk.brarono.library.collections.AdapterEntity;
import dk.brarono.library.collections.adapters.AdapterUtils.BindableViewHolder;

import java.util.List;

/**
 * To use this create an RecyclerAdapter and set it to a RecyclerView.
 *
 * <code>
 *	RecyclerAdapter<Contact> adapter = new RecyclerAdapter<>();
 * 	Contact contact = DAO.getContact(5);
 *	adapter.add(new AdapterEntity<>(contact, R.layout.listitem_view));
 * </code>
 *
 * The above will bind the variable stored in viewModel to the resourceId given.
 *
 * In the view it will look like this for a imaginary ViewModel Contact class and the id declared for that variable with the excellent android studio plugin:
 * <code>
 * <data>
 *	<import type="android.view.View"/>
 *	<variable
 *		name="contact"
 *		type="your.package.data.model.Contact"/>
 * </data>
 * <RelativeLayout
 */
@SuppressWarnings("unused")
public class RecyclerAdapter<T> extends RecyclerView.Adapter<BindableViewHolder> {

	SmartAdapter<T> smartAdapter = new SmartAdapter<>();

	/**
	 * Adds and removals do not notify the RecyclerView; callers must do it.
	 */
	public void add(int i, T viewModel,@LayoutRes int layoutResourceId){
		smartAdapter.add(i, viewModel, layoutResourceId);
	}

	public void add(int i, AdapterEntity<T> entity){
		smartAdapter.add(i, entity);
	}

	public void add(AdapterEntity<T> entity){
		smartAdapter.add(entity);
	}

	public void add(T viewModel, @LayoutRes int layoutResourceId){
		smartAdapter.add(viewModel, layoutResourceId);
	}

	public void add(@LayoutRes int layoutResourceId){
		smartAdapter.add(layoutResourceId);
	}

	public void add(int i, @LayoutRes int layoutResourceId){
		smartAdapter.add(i, layoutResourceId);
	}

	public AdapterEntity<T> getItem(int i){
		return smartAdapter.getItem(i);
	}

	/**
	 * Returns the backing list, not a copy. Entities added through it get no id, so getItemId
	 * fails for them.
	 */
	public List<AdapterEntity<T>> getItems(){
		return smartAdapter.getItems();
	}

	public void remove(AdapterEntity<T> entity){
		smartAdapter.remove(entity);
	}

	public void clear(){
		smartAdapter.clear();
	}

	@Override
	public int getItemCount() {
		return smartAdapter.getItemCount();
	}

	@Override
	public long getItemId(int position) {
		// Ids come from SmartAdapter; this class does not call setHasStableIds.
		return smartAdapter.getItemId(position);
	}

	@Override
	public BindableViewHolder onCreateViewHolder(ViewGroup parent, int layoutResourceId) {
		return smartAdapter.onCreateViewHolder(parent, layoutResourceId);
	}

	@Override
	public void onBindViewHolder(BindableViewHolder holder, int position) {
		smartAdapter.onBindViewHolder(holder, position);
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the layout id, so rows sharing a layout share recycled holders.
		return smartAdapter.getItemViewType(position);
	}
}
