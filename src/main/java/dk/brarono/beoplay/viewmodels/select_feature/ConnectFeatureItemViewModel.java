/*
 * Presents one selectable connect feature as a bound list item: its icon, title, check state, tint
 * and an optional nested list of descriptors. All of this state is read from the feature once in
 * the constructor, so a changed selection shows only when a new item view model is built. Checking
 * or unchecking the box does not change the item itself; it reports the feature to the listener,
 * which decides the selection.
 */
package dk.brarono.beoplay.viewmodels.select_feature;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.ConnectAlarmFeature;
import dk.brarono.beoplay.viewmodels.BaseViewModel;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

public class ConnectFeatureItemViewModel extends BaseViewModel {

  private final ConnectAlarmFeature feature;
  private final ConnectFeatureListener listener;

  public final ObservableFloat bottomOffset = new ObservableFloat();
  public final ObservableInt itemSrc = new ObservableInt();
  public final ObservableInt featureTitle = new ObservableInt();
  public final ObservableInt selectedTintColor = new ObservableInt();
  public final ObservableField<CompoundButton.OnCheckedChangeListener> onCheckedChanged = new ObservableField<>();
  public final ObservableBoolean isConnectFeatureSelected = new ObservableBoolean(false);
  public final ObservableBoolean hasDescriptors = new ObservableBoolean(false);
  public final ObservableBoolean isChecked = new ObservableBoolean(false);
  public final ObservableField<RecyclerAdapter> adapter = new ObservableField<>();
  public final ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<>();
  public final ObservableList<Integer> connectAlarmDescriptors = new ObservableArrayList<>();

  public ConnectFeatureItemViewModel(
      Context context,
      ConnectAlarmFeature feature,
      @NonNull ConnectFeatureListener listener
  ) {

    this.listener = listener;
    this.feature = feature;

    // The default bottom offset comes from a dimension resource, and setBottomOffset can replace
    // it later.
    bottomOffset.set(context.getResources().getDimension(R.dimen.margin_large));
    itemSrc.set(feature.getIcon());
    featureTitle.set(feature.getTitle());
    // The layout receives this listener through binding; the new checked value is ignored and only
    // the click is forwarded.
    onCheckedChanged.set((buttonView, isChecked) -> {
      handleCheckedChanged(buttonView, isChecked);
    });
    isConnectFeatureSelected.set(feature.isSelected());
    isChecked.set(feature.isSelected());
    // Descriptors show only for a selected feature whose descriptor list is non-null and
    // non-empty.
    hasDescriptors.set(isChecked.get() && feature.getDescriptors() != null && !feature.getDescriptors().isEmpty());
    adapter.set(new RecyclerAdapter<ConnectFeatureDescriptorsViewModel>());

    // Both scroll directions are disabled so the nested descriptor list does not scroll inside the
    // item.
    layoutManager.set(
        new LinearLayoutManager(context) {
          @Override
          public boolean canScrollVertically() {
            return false;
          }

          @Override
          public boolean canScrollHorizontally() {
            return false;
          }
        }
    );

    // The tint is full white when checked and half-transparent white otherwise, written in the
    // #AARRGGBB form that Color.parseColor accepts.
    selectedTintColor.set(Color.parseColor(isChecked.get() ? "#FFFFFF" : "#80FFFFFF"));

    if (hasDescriptors.get()) {
      connectAlarmDescriptors.addAll(feature.getDescriptors());
    }
  }


  /**
   * This static entry point lets a binding expression reach the private handler.
   */
  public static void handleCheckedChanged(ConnectFeatureItemViewModel viewModel, CompoundButton checkbox, boolean checked) {
    viewModel.handleCheckedChanged(checkbox, checked);
  }

  private void handleCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    onConnectFeatureClicked(buttonView);
  }

  public interface ConnectFeatureListener {
    void onConnectFeatureClicked(ConnectAlarmFeature feature);
  }

  public void setBottomOffset(float bottomOffset) {
    this.bottomOffset.set(bottomOffset);
  }

  public void onConnectFeatureClicked(View view) {
    listener.onConnectFeatureClicked(feature);
  }
}
