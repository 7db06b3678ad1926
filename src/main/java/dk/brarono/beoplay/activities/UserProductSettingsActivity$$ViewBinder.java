/*
 * Binds the five views of a UserProductSettingsActivity to its fields after the parent binder has
 * bound its own, and clears them again on unbind. bind must run before the activity reads those
 * fields, and after unbind they are null again.
 */
package dk.brarono.beoplay.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.views.AnimationView;
import dk.brarono.beoplay.widgets.SmartViewPager;

public class UserProductSettingsActivity$$ViewBinder<T extends UserProductSettingsActivity> extends BaseBluetoothServiceActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView throws when an id is missing from the source and names the quoted field
        // in its message, so each of these views must exist in the inflated layout.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.viewPager = (SmartViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        target.contentLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'"), R.id.contentLayout, "field 'contentLayout'");
        target.progressLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'"), R.id.progressLayout, "field 'progressLayout'");
        target.progress_animation_view = (AnimationView) finder.castView((View) finder.findRequiredView(source, R.id.progress_animation_view, "field 'progress_animation_view'"), R.id.progress_animation_view, "field 'progress_animation_view'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Fields are cleared after the parent's unbind, in the same order bind set them.
        target.title = null;
        target.viewPager = null;
        target.contentLayout = null;
        target.progressLayout = null;
        target.progress_animation_view = null;
    }
}
