/*
 * Backs a screen that lists the connect features available for a product and session and tracks
 * which one the user selects. The feature list is loaded once in the constructor with the first
 * entry preselected, then copied into the bound observable list in onNavigatedTo. Clicks from item
 * view models and a stored config both go through markSelected, which flags the matching feature
 * and republishes the list so that bound items see the new flags.
 */
package dk.brarono.beoplay.viewmodels.select_feature;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.entities.ConnectAlarmConfig;
import dk.brarono.beoplay.entities.ConnectAlarmFeature;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.viewmodels.BaseViewModel;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectFeatureViewModel extends BaseViewModel implements ConnectFeatureItemViewModel.ConnectFeatureListener {

  public final ObservableFloat bottomOffset = new ObservableFloat(0);
  public final ObservableField<RecyclerAdapter> adapter = new ObservableField<>();
  public final ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<>();
  public final ObservableField<ConnectFeatureItemViewModel.ConnectFeatureListener> connectAlarmListener = new ObservableField<>();
  public final ObservableList<ConnectAlarmFeature> connectAlarmFeatures = new ObservableArrayList<>();

  private final List<ConnectAlarmFeature> features;
  private final Context context;
  private ConnectAlarmFeature selectedFeature;

  public SelectFeatureViewModel(
      Context context,
      Product product,
      BeoPlayDeviceSession session) {
    this.context = context;
    this.features = ConnectAlarmFeature.getConnectAlarmFeatures(context, product, session);

    // This assumes at least one feature, because get(0) on an empty list throws.
    this.selectedFeature = features.get(0);
    connectAlarmListener.set(this);
  }

  public void setBottomOffset(float bottomOffset) {
    this.bottomOffset.set(bottomOffset);
  }

  @Override
  public void onNavigatedTo() {
    super.onNavigatedTo();
    adapter.set(new RecyclerAdapter<ConnectFeatureItemViewModel>());

    layoutManager.set(
        new LinearLayoutManager(context)
    );

    // markSelected walks this list rather than features, so a selection made before this call
    // marks nothing.
    connectAlarmFeatures.addAll(features);
  }

  @Override
  public void onConnectFeatureClicked(ConnectAlarmFeature feature) {
    selectedFeature = feature;
    markSelected(selectedFeature);
  }

  public ConnectAlarmFeature getSelectedFeature() {
    return selectedFeature;
  }

  private void markSelected(ConnectAlarmFeature feature) {
    List<ConnectAlarmFeature> currentFeatures = new ArrayList<>();

    for (ConnectAlarmFeature connectAlarmFeature : connectAlarmFeatures) {
      // Features are compared by connect mode value, so any feature that shares the clicked one's
      // mode is flagged as well.
      connectAlarmFeature.setSelected(connectAlarmFeature.getConnectModeValue() == feature.getConnectModeValue());
      currentFeatures.add(connectAlarmFeature);
    }

    // Clearing and re-adding the same objects fires list change events;
    // ConnectFeatureItemViewModel reads the selected flag only in its constructor, so a plain flag
    // change would not show in an existing item.
    connectAlarmFeatures.clear();
    connectAlarmFeatures.addAll(currentFeatures);
  }

  public void setSelectedFeature(ConnectAlarmConfig currentConfig) {
    // A null config counts as connect mode FEATURE_REMOTE. If no feature has the mode, the
    // current selection stays unchanged.
    int connectMode = ConnectAlarmFeature.FEATURE_REMOTE;
    if (currentConfig != null) {
      connectMode = currentConfig.getConnectMode();
    }

    // The first feature with a matching mode wins, and the search stops there.
    for (ConnectAlarmFeature feature : features) {
      if (feature.getConnectModeValue() == connectMode) {
        selectedFeature = feature;
        markSelected(feature);
        break;
      }
    }
  }
}
