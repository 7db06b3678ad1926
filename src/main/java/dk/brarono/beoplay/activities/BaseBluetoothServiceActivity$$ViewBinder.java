/*
 * Binds the platform content view (android.R.id.content) to rootContent after the base activity's
 * bindings, and clears it in unbind after the base fields are cleared.
 */
package dk.brarono.beoplay.activities;

import android.view.View;

public class BaseBluetoothServiceActivity$$ViewBinder<T extends dk.brarono.beoplay.activities.BaseBluetoothServiceActivity>
extends dk.brarono.beoplay.activities.BaseActivity$$ViewBinder<T> {
	@Override
	public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);
		View view;
		view = finder.findRequiredView(source, android.R.id.content, "field 'rootContent'");
		target.rootContent = finder.castView(view, android.R.id.content, "field 'rootContent'");
	}
	@Override
	public void unbind(T target) {
		super.unbind(target);
		target.rootContent = null;
	}
}
