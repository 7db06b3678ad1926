/*
 * Binds the diagnostics screen's title, error icon, error texts and reconfigure-network view to
 * the activity's fields on top of the parent binder, attaches a click listener that forwards taps
 * to onReconfigureNetworkClicked, and clears the fields on unbind.
 */
package dk.brarono.beoplay.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.beoplay.R;

public class DiagnosticsActivity$$ViewBinder<T extends DiagnosticsActivity> extends BaseBluetoothServiceActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.error_title, "field 'errorTitle'");
    target.errorTitle = finder.castView(view, R.id.error_title, "field 'errorTitle'");
    view = finder.findRequiredView(source, R.id.error_description, "field 'errorDescription'");
    target.errorDescription = finder.castView(view, R.id.error_description, "field 'errorDescription'");
    view = finder.findRequiredView(source, R.id.error_icon, "field 'errorImage'");
    target.errorImage = finder.castView(view, R.id.error_icon, "field 'errorImage'");
    // The description names both the field and the method, since a missing view would leave both
    // the field and the click handler without a target.
    view = finder.findRequiredView(source, R.id.reconfigureNetwork, "field 'reconfigureNetwork' and method 'onReconfigureNetworkClicked'");
    target.reconfigureNetwork = finder.castView(view, R.id.reconfigureNetwork, "field 'reconfigureNetwork'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // the Wi-Fi setup screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onReconfigureNetworkClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared here; the click listener stays set on the view itself.
    target.title = null;
    target.errorTitle = null;
    target.errorDescription = null;
    target.errorImage = null;
    target.reconfigureNetwork = null;
  }
}
