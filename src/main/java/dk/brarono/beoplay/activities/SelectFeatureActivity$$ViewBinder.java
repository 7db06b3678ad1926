/*
 * Binds SelectFeatureActivity's title, content layout and button into its fields after the base
 * class binding, and nulls them on unbind. Each view is looked up with findRequiredView, so a
 * layout lacking any of the three ids fails at bind time instead of leaving a field null.
 */
package dk.brarono.beoplay.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class SelectFeatureActivity$$ViewBinder<T extends SelectFeatureActivity> extends dk.brarono.beoplay.activities.BaseBluetoothServiceActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
        view = finder.findRequiredView(source, R.id.button, "field 'button'");
        target.button = finder.castView(view, R.id.button, "field 'button'");
    }

    /**
     * Clears the same three fields that bind set, after the base class clears its own.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.title = null;
        target.contentLayout = null;
        target.button = null;
    }
}
