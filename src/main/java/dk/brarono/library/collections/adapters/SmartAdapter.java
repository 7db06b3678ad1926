/*
 * Holds the ordered entity list and a stable id per entity, for RecyclerAdapter and PagerAdapter
 * to delegate to. Every add overload ends in add(int, AdapterEntity), which inserts at the index
 * and assigns an id. Views are inflated per layout id, which doubles as the view type, and bound
 * from the entity at that position.
 */
package dk.brarono.library.collections.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import dk.brarono.library.collections.AdapterEntity;
import dk.brarono.library.collections.adapters.AdapterUtils.BindableViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A handy adapter that contains all the important parts for other adapters in our library.
 */
public class SmartAdapter<T> {

	private List<AdapterEntity<T>> items = new ArrayList<>();
	/**
	 * Keyed by entity identity, since AdapterEntity does not override equals; re-adding an entity
	 * keeps its old id.
	 */
	private Map<AdapterEntity<T>, Integer> itemIds = new HashMap<>();
	private int nextId = 0;

	public void add(int i, T viewModel,@LayoutRes int layoutResourceId){
		add(i, new AdapterEntity<>(viewModel, layoutResourceId));
	}

	public void add(int i, AdapterEntity<T> entity){
		// An out-of-range index makes the list throw before any id is assigned.
		items.add(i, entity);
		assignId(entity);
	}

	public void add(int i, @LayoutRes int layoutResourceId){
		// With a null view model, onBindViewHolder skips binding, so the layout is shown unbound.
		add(i, new AdapterEntity<>(null, layoutResourceId));
	}

	public void add(@LayoutRes int layoutResourceId) {
		add(items.size(), layoutResourceId);
	}

	public void add(AdapterEntity<T> entity){
		add(items.size(), entity);
	}

	public void add(T viewModel, @LayoutRes int layoutResourceId) {
		add(items.size(), viewModel, layoutResourceId);
	}

	private void assignId(AdapterEntity<T> entity){
		// Example: the first entity gets 1 and the second gets 2; ids are not reused after a
		// removal, because nextId only grows.
		if (!itemIds.containsKey(entity)) itemIds.put(entity, ++nextId); // ids start at 1
	}

	public AdapterEntity<T> getItem(int i){
		return items.get(i);
	}

	public List<AdapterEntity<T>> getItems(){
		return items;
	}

	public void remove(AdapterEntity<T> entity){
		items.remove(entity);
		if (itemIds.containsKey(entity)) itemIds.remove(entity);
	}

	public void clear(){
		items.clear();
		itemIds.clear();
	}

	public int getItemCount() {
		return items.size();
	}

	public long getItemId(int position) {
		AdapterEntity<T> entity = getItem(position);
		return itemIds.get(entity);
	}

	public BindableViewHolder onCreateViewHolder(ViewGroup parent, int layoutResourceId) {
		return new BindableViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutResourceId, parent, false));
	}

	public void onBindViewHolder(BindableViewHolder holder, int position) {
		AdapterEntity<T> item = getItem(position);
		if(item.hasViewModel()) item.bindToViewDataBinding(holder.getViewDataBinding());
	}

	public int getItemViewType(int position) {
		// The layout id is returned as the view type, so onCreateViewHolder receives it back and
		// inflates that layout.
		return getItem(position).getLayoutResourceId();
	}
}
