/*
 * Binds the help screen's title, pager and page indicator to a BaseHelpActivity by id after the
 * base activity's bindings, and fails if any of those views is missing. unbind clears all three.
 */
package dk.brarono.beoplay.activities;

import android.view.View;

public class BaseHelpActivity$$ViewBinder<T extends dk.brarono.beoplay.activities.BaseHelpActivity>
extends dk.brarono.beoplay.activities.BaseActivity$$ViewBinder<T> {
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);
		View view;
		view = finder.findRequiredView(source, dk.brarono.beoplay.R.id.title, "field 'title'");
		target.title = finder.castView(view, dk.brarono.beoplay.R.id.title, "field 'title'");
		view = finder.findRequiredView(source, dk.brarono.beoplay.R.id.viewPager, "field 'viewPager'");
		target.viewPager = finder.castView(view, dk.brarono.beoplay.R.id.viewPager, "field 'viewPager'");
		view = finder.findRequiredView(source, dk.brarono.beoplay.R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
		target.viewPagerIndicator = finder.castView(view, dk.brarono.beoplay.R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
	}
	@Override
	public void unbind(T target) {
		// Fields are cleared after the base class's unbind, in the same order as bind.
		super.unbind(target);
		target.title = null;
		target.viewPager = null;
		target.viewPagerIndicator = null;
	}
}
