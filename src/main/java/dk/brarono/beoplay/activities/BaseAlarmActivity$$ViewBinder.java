/*
 * Puts the alarm screen's views into a BaseAlarmActivity after the Bluetooth base class has bound
 * its own. Each view is found by id, must be present, and is cast to its field's type. Button
 * clicks go to onNextClicked. unbind clears the same three fields after the base class clears its
 * own.
 */
package dk.brarono.beoplay.activities;

import android.view.View;

public class BaseAlarmActivity$$ViewBinder<T extends dk.brarono.beoplay.activities.BaseAlarmActivity>
extends dk.brarono.beoplay.activities.BaseBluetoothServiceActivity$$ViewBinder<T> {
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);
		View view;
		view = finder.findRequiredView(source, dk.brarono.beoplay.R.id.title, "field 'title'");
		target.title = finder.castView(view, dk.brarono.beoplay.R.id.title, "field 'title'");
		view = finder.findRequiredView(source, dk.brarono.beoplay.R.id.button, "field 'button' and method 'onNextClicked'");
		target.button = finder.castView(view, dk.brarono.beoplay.R.id.button, "field 'button'");
		// Each click the listener lets through calls onNextClicked, which decides between saving
		// and the other action.
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override
				public void doClick(android.view.View clickedView) {
					target.onNextClicked(clickedView);
				}
			}
		);
		view = finder.findRequiredView(source, dk.brarono.beoplay.R.id.contentLayout, "field 'contentLayout'");
		target.contentLayout = finder.castView(view, dk.brarono.beoplay.R.id.contentLayout, "field 'contentLayout'");
	}
	@Override
	public void unbind(T target) {
		super.unbind(target);
		target.title = null;
		target.button = null;
		target.contentLayout = null;
	}
}
