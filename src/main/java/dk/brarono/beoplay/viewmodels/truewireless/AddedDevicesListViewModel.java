/*
 * Holds the list of user products for a bound list and serves as the click listener for each
 * discovered-device row, which it publishes to the layout through deviceListener. A row click
 * reaches the owner's Listener only for a Bluetooth discovery that does not use Wi-Fi, and the
 * navigation hooks do nothing.
 */
package dk.brarono.beoplay.viewmodels.truewireless;

import android.databinding.ObservableField;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.entities.DiscoveredDevice;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.viewmodels.add_device.BaseAddProductViewModel;
import dk.brarono.beoplay.viewmodels.add_device.DiscoveredDeviceItemViewModel;

import java.util.List;

public class AddedDevicesListViewModel extends BaseAddProductViewModel implements DiscoveredDeviceItemViewModel.Listener {
  public final ObservableField<List<UserProduct>> userProducts = new ObservableField<>();

  /**
   * Set to this in the constructor so the layout can hand it to each row, and rows report clicks
   * back through onClickOnDiscoveredDevice.
   */
  public final ObservableField<DiscoveredDeviceItemViewModel.Listener> deviceListener = new ObservableField<>();

  private Listener listener;

  public AddedDevicesListViewModel(final Listener listener) {
    this.listener = listener;
    deviceListener.set(this);
  }

  public void setContent(final List<UserProduct> products) {
    userProducts.set(products);
  }


  @Override public void onNavigatedTo() {

  }

  @Override public void onNavigatedAway() {

  }

  @Override
  public void onClickOnDiscoveredDevice(final DiscoveredDevice discoveredDevice) {
    // Wi-Fi and non-Bluetooth discoveries are ignored, so onSlaveClicked only ever receives a
    // session.
    if (discoveredDevice.getDiscoveryType() == DiscoveredDevice.DiscoveryType.BLUETOOTH && !discoveredDevice.usesWiFiAsConnectionType()) {
      // Bluetooth discoveries carry a BeoPlayDeviceSession
      listener.onSlaveClicked((BeoPlayDeviceSession) discoveredDevice.getBluetoothSession());
    }
  }

  public interface Listener {
    void onSlaveClicked(final BeoPlayDeviceSession slave);
  }
}
