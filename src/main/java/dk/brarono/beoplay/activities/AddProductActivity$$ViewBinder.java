/*
 * Fills the add-product screen's four view fields from the layout after the parent binder has
 * bound its own, and nulls them on unbind so the activity keeps no view references. Each lookup is
 * required, so a layout without one of these ids fails during binding instead of leaving a null
 * field.
 */
package dk.brarono.beoplay.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.widgets.CirclePageIndicator;
import dk.brarono.beoplay.widgets.SmartViewPager;

public class AddProductActivity$$ViewBinder<T extends AddProductActivity> extends BaseBluetoothServiceActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds first so its fields are ready before these, and unbind follows the same
        // order.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
        target.viewPagerIndicator = (CirclePageIndicator) finder.castView(view, R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (SmartViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.errorView, "field 'errorView'");
        target.errorView = (FrameLayout) finder.castView(view, R.id.errorView, "field 'errorView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.title = null;
        target.viewPagerIndicator = null;
        target.viewPager = null;
        target.errorView = null;
    }
}
