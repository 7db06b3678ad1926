package dk.brarono.library.collections.adapters;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import dk.brarono.library.collections.AdapterEntity;
import dk.brarono.library.collections.adapters.AdapterUtils.BindableViewHolder;

/**
 * To use this create an PagerAdapter and set it to a PagerAdapter.
 *
 * <code>
 *	PagerAdapter<DashboardKonto> adapter = new PagerAdapter<>();
 * 	DashboardKonto konto = DAO.getDashboardKonto(0);
 *	adapter.add(new AdapterEntity<>(konto, R.layout.view_dashboard_balance));
 * </code>
 *
 * The above will bind the variable stored in viewModel to the resourceId given.
 *
 * In the view it will look like this for a imaginary ViewModel DashboardKonto class and the id declared for that variable with the excellent android studio plugin:
 * <code>
 * <data>
 *	<import type="android.view.View"/>
 *	<variable
 *		name="konto"
 *		type="your.package.data.model.dashboard.konto.DashboardKonto"/>
 * </data>
 * <RelativeLayout
 */
@SuppressWarnings("unused")
public class PagerAdapter<T> extends android.support.v4.view.PagerAdapter {
	final SmartAdapter<T> smartAdapter = new SmartAdapter<>();

	/**
	 * None of the add methods notify the ViewPager; callers must call notifyDataSetChanged
	 * themselves.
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

	/**
	 * The entry has a null view model, so its layout is inflated but never bound.
	 */
	public void add(@LayoutRes int layoutResourceId){
		smartAdapter.add(layoutResourceId);
	}

	public void add(int i, @LayoutRes int layoutResourceId){
		smartAdapter.add(i, layoutResourceId);
	}

	/**
	 * Builds and binds a fresh view on every call; pages are not recycled.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// Let new adapter take care of anything
		BindableViewHolder holder =
			smartAdapter.onCreateViewHolder(container, smartAdapter.getItem(position).getLayoutResourceId());
		smartAdapter.onBindViewHolder(holder, position);
		View view = holder.itemView;
		container.addView(view);

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// The key returned by instantiateItem is the view itself, so a page matches only its own
		// view.
		return view!= null && view.equals(o);
	}

	@Override
	public int getCount() {
		return smartAdapter.getItemCount();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
