/*
 * Drives the screen that chooses between ambiance (party) and stereo playback for a master and
 * slave speaker pair, and which speaker plays the left channel. setData must come first: it stores
 * both sessions and their names, registers on the Otto bus and asks the master for its current
 * mode. The answer arrives as a TrueWirelessStatusFetchedEvent that fills channelSetting,
 * partyMode and the two names. Button and switch handlers then change those bound fields, and
 * trueWirelessMode keeps the value that onNavigatedAway writes back to the master.
 */
package dk.brarono.beoplay.viewmodels.truewireless;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.CompoundButton;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.constants.TrueWirelessChannel;
import dk.brarono.beoplay.entities.otto.device.TrueWirelessStatusFetchedEvent;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.DeviceUtils;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.viewmodels.add_device.BaseAddProductViewModel;

public class TrueWirelessSettingsViewModel extends BaseAddProductViewModel implements CompoundButton.OnCheckedChangeListener {


  // PARTY: ambiance (party mode), MASTER_LEFT and MASTER_RIGHT: stereo with the channels swapped
  public final ObservableInt channelSetting = new ObservableInt(TrueWirelessChannel.PARTY);

  // Device name shown for the left channel
  public final ObservableField<String> leftName = new ObservableField<>();

  // Device name shown for the right channel
  public final ObservableField<String> rightName = new ObservableField<>();

  /**
   * Minimum switch width in pixels, set in setData from 200 dp for the current display.
   */
  public final ObservableInt switchMinWidth = new ObservableInt();

  /**
   * Set to this in setData, so the bound switch reports to onCheckedChanged.
   */
  public final ObservableField<CompoundButton.OnCheckedChangeListener> switchListener = new ObservableField<>();

  public final ObservableBoolean alpha = new ObservableBoolean(false);

  /**
   * True exactly when channelSetting is PARTY; each handler that can move into or out of PARTY
   * recomputes it.
   */
  public final ObservableBoolean partyMode = new ObservableBoolean();

  private Context context;

  private BeoPlayDeviceSession firstSession;
  private BeoPlayDeviceSession secondSession;

  /**
   * Mode that onNavigatedAway sends to the first session; it is updated by the status event and by
   * onSwitchChannelClicked, but not by the ambiance, stereo or switch-toggle handlers.
   */
  private @TrueWirelessChannel.Setting int trueWirelessMode;

  public TrueWirelessSettingsViewModel(Context context) {
    this.context = context;
  }

  private String firstDeviceName;
  private String secondDeviceName;


  /**
   * Does nothing unless both sessions are non-null, so a null argument leaves the view model
   * unregistered and without a status request. Registering before the request means a reply posted
   * any time after it can be received.
   */
  public void setData(BeoPlayDeviceSession masterSession, BeoPlayDeviceSession slaveSession) {
    if (masterSession != null && slaveSession != null) {
      this.firstSession = masterSession;
      this.secondSession = slaveSession;
      firstDeviceName = firstSession.getName();
      secondDeviceName = secondSession.getName();
      BusProvider.getInstance().register(context, this);
      masterSession.getTrueWirelessStatusFromCharacteristic();

      switchMinWidth.set((int) DeviceUtils.dipToPixels(context, 200f));
      switchListener.set(this);
    }
  }

  @Subscribe
  public void onTrueWirelessStatusFetched(TrueWirelessStatusFetchedEvent event) {
    // Events for other sessions are ignored; only the master's status is applied.
    if (event.isThisSession(firstSession)) {
      // onNavigatedAway sends this value, the last one reported by or sent to the device, back to
      // the first session.
      trueWirelessMode = event.getSetting();

      // Apply the setting reported by the device
      channelSetting.set(event.getSetting());
      partyMode.set(channelSetting.get() == TrueWirelessChannel.PARTY);
      Logger.debug(TrueWirelessSettingsViewModel.class, "TrueWireless Setting: " + TrueWirelessChannel.getByState(event.getSetting()));
      // MASTER_RIGHT or an unknown setting puts the first device on the right
      if (event.getSetting() == TrueWirelessChannel.MASTER_LEFT || event.getSetting() == TrueWirelessChannel.PARTY) {
        leftName.set(firstDeviceName);
        rightName.set(secondDeviceName);
      } else {
        leftName.set(secondDeviceName);
        rightName.set(firstDeviceName);
      }
    }
  }


  @Override public void onNavigatedTo() {
    BeoTrackingManager.getInstance().trackPage("TrueWireless configure");
  }

  @Override public void onNavigatedAway() {
    firstSession.setTrueWirelessMode(trueWirelessMode);
  }

  @TrueWirelessChannel.Setting
  public int getTrueWirelessSetting() {
    return channelSetting.get();
  }

  /**
   * Only switches the mode locally; the names stay as they were and nothing is sent to the device
   * here.
   */
  public void onAmbianceClicked(final View view) {
    channelSetting.set(TrueWirelessChannel.PARTY);
    partyMode.set(channelSetting.get() == TrueWirelessChannel.PARTY);
  }


  /**
   * Always restarts stereo with the first device on the left, whatever side it had before; nothing
   * is sent to the device.
   */
  public void onStereoClicked(final View view) {
    channelSetting.set(TrueWirelessChannel.MASTER_LEFT);
    leftName.set(firstDeviceName);
    rightName.set(secondDeviceName);
    partyMode.set(channelSetting.get() == TrueWirelessChannel.PARTY);
  }


  public void onSwitchChannelClicked(final View view) {
    // Swapping only applies in stereo. In ambiance (PARTY) nothing changes and nothing is sent.
    if (channelSetting.get() != TrueWirelessChannel.PARTY) {
      if (channelSetting.get() == TrueWirelessChannel.MASTER_LEFT) {
        channelSetting.set(TrueWirelessChannel.MASTER_RIGHT);
        leftName.set(secondDeviceName);
        rightName.set(firstDeviceName);
      } else if (channelSetting.get() == TrueWirelessChannel.MASTER_RIGHT) {
        channelSetting.set(TrueWirelessChannel.MASTER_LEFT);
        leftName.set(firstDeviceName);
        rightName.set(secondDeviceName);
      }

      // The new setting is sent at once and also stored, so leaving the screen sends the same
      // value again.
      int setting = channelSetting.get();
      firstSession.setTrueWirelessMode(setting);
      trueWirelessMode = setting;
    }
  }

  /**
   * Called by the bound switch through switchListener; like the button handlers it changes only
   * local fields and sends nothing to the device.
   */
  @Override
  public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
    // Checked means stereo with setting MASTER_LEFT, unchecked means ambiance (PARTY). partyMode
    // follows that value.
    if (checked) {
      channelSetting.set(TrueWirelessChannel.MASTER_LEFT);
      leftName.set(firstDeviceName);
      rightName.set(secondDeviceName);
    } else {
      channelSetting.set(TrueWirelessChannel.PARTY);
    }
    partyMode.set(channelSetting.get() == TrueWirelessChannel.PARTY);
  }

}
