package dk.brarono.library.collections.adapters;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import dk.brarono.library.collections.AdapterEntity;
import dk.brarono.library.collections.Categorizable;
import dk.brarono.library.collections.adapters.AdapterUtils.BindableViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds sticky header foo to an existing RecyclerAdapter.
 *
 * To use this first be certain that your viewModel item has a Categorizable element.
 * When you've accomplished this you must add headers before any of the children:
 *
 * <code>
 *     HeaderRecyclerAdapter<Contact> adapter = new HeaderRecyclerAdapter<>();
 *
 *     // Add header
 *	   adapter.addHeader(departmentView, R.layout.department_header);
 *
 *     // Add department contacts
 *     contact1 = DAO.getContact(4);
 *     contact1.setDepartmentId(123);
 *     adapter.add(contact1, R.layout.listitem_contact);
 *     contact2 = DAO.getContact(5);
 *     contact2.setDepartmentId(123);
 *     adapter.add(contact2, R.layout.listitem_contact);
 *
 *     // Add different header
 *	   adapter.addHeader(departmentView2, R.layout.department_header);
 *
 *     // ...we get it.
 *     contact3 = DAO.getContact(6);
 *     contact3.setDepartmentId(2);
 *     adapter.add(contact3, R.layout.listitem_contact);
 *
 * </code>
 *
 */
public class HeaderRecyclerAdapter<T extends Categorizable> extends RecyclerAdapter<T> implements StickyRecyclerHeadersAdapter<BindableViewHolder> {

	/**
	 * Holds headers only; rows stay in the inherited adapter.
	 */
	SmartAdapter<T> headerAdapter = new SmartAdapter<>();
	/**
	 * Maps category id to the header's index in headerAdapter. A second header with the same
	 * category replaces the first mapping.
	 */
	Map<Integer, Integer> categoryPositions = new HashMap<>();
	/**
	 * Holds the layout of the last header added; every header view is inflated with it.
	 */
	Integer headerLayoutId;

	public HeaderRecyclerAdapter() {}

	public void addHeader(T viewModel, int headerLayoutId){
		addHeader(new AdapterEntity<>(viewModel, headerLayoutId));
	}

	public void addHeader(AdapterEntity<T> entity) {
		headerAdapter.add(entity);
		// The header just appended is last, so the third header gets index 2.
		categoryPositions.put(entity.getViewModel().getCategoryId(), headerAdapter.getItemCount() - 1);
		headerLayoutId = entity.getLayoutResourceId();
	}

	@Override
	public void add(int index, @LayoutRes int layoutResourceId){
		// A layout-only entry has a null view model, so getHeaderId could not read its category.
		throw new UnsupportedOperationException("Adding layouts without a Categorizable item is not supported in HeaderRecyclerAdapter");
	}

	@Override
	public void add(@LayoutRes int layoutResourceId){
		throw new UnsupportedOperationException("Adding layouts without a Categorizable item is not supported in HeaderRecyclerAdapter");
	}

	@Override
	public long getHeaderId(int position) {
		// Returns -1 while no headers exist; otherwise the row's category id serves as header id.
		return headerAdapter.getItems().isEmpty() ? -1 : getItem(position).getViewModel().getCategoryId();
	}

	@Override
	public BindableViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		return headerAdapter.onCreateViewHolder(parent, headerLayoutId);
	}

	@Override
	public void onBindHeaderViewHolder(BindableViewHolder holder, int position) {
		// Every row's category needs a header added first. Otherwise get returns null and unboxing
		// it throws.
		int index = categoryPositions.get(getItem(position).getViewModel().getCategoryId());
		headerAdapter.onBindViewHolder(holder, index);
	}
}
