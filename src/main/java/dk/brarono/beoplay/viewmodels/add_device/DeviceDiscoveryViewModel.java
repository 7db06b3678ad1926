/*
 * Drives the add-product discovery screen. It starts Bluetooth LE scans on two session managers, a
 * Wi-Fi scan and a Bonjour scan, and gets every hit through the listener callbacks it registers
 * for in the constructor. Each hit is wrapped in a DiscoveredDevice, passed through the optional
 * DiscoveryFilter and merged into discoveredDevicesViewModels, which keeps one entry per MAC
 * address or serial number. A tap on an entry checks the Wi-Fi state where needed, closes the
 * other sessions and routes the choice to the Listener by discovery type and, for Bluetooth, by
 * the advertised connection state. The deviceChosen flag decides whether leaving the screen closes
 * all sessions.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.alt.AltWifiSessionManager;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.bluetooth.rx.IBluetoothSession;
import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;
import dk.brarono.beoplay.bluetooth.rx.RxSessionManager;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourScanner;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.entities.DiscoveredDevice;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.beoplay.utils.NetUtils;

import java.util.Iterator;

import unnamed.DeviceDiscoveryFirstClickListener;
import unnamed.DeviceDiscoverySecondClickListener;
import unnamed.DeviceDiscoveryTask;
import unnamed.DeviceDiscoveryThirdClickListener;
import unnamed.WifiSsidQueryListener;

/**
 * The observable fields are bound by the layout, and isScanning also guards start and stop so that
 * neither runs twice.
 */
public class DeviceDiscoveryViewModel extends BaseAddProductViewModel implements AltWifiSessionManager.DiscoveryListener, SessionManager.DiscoveryListener, RxSessionManager.DiscoveryListener,
                                                                                 BeoBonjourScanner.ScanResultListener, DiscoveredDeviceItemViewModel.Listener {

    /**
     * Delay in milliseconds between starting a scan in onNavigatedTo and running the delayed
     * discovery task.
     */
    public static final int NO_ACTIVE_DEVICES_INFO_DELAY = 5000;

    private Context context;

    private Listener listener;
    private DiscoveryFilter filter;

    public final ObservableInt    headerText             = new ObservableInt();
    public final ObservableBoolean isScanning            = new ObservableBoolean( false );
    public final ObservableInt    deviceTypeImage        = new ObservableInt();
    public final ObservableBoolean isEnabled             = new ObservableBoolean( false );
    public final ObservableBoolean noActiveDevices       = new ObservableBoolean( false );
    /**
     * Becomes true once the user picks a device that passes the Wi-Fi check. While it is true,
     * onNavigatedAway leaves the sessions connected, and onNavigatedTo resets it when a new scan
     * begins.
     */
    private      boolean           deviceChosen          = false;

    /**
     * One shared query listener is handed to the Wi-Fi scan and also decides whether the phone's
     * current SSID counts as a product network.
     */
    private AltWifiSessionManager.QueryListener wifiQueryListener = WifiSsidQueryListener.getInstance();

    /**
     * Bound list of discovered entries; addDiscoveredDevice keeps at most one entry per MAC
     * address or serial number.
     */
    public final ObservableArrayList< DiscoveredDeviceItemViewModel > discoveredDevicesViewModels = new ObservableArrayList<>();

    /**
     * Registers this instance as discovery listener with all three session managers before any
     * scan starts, so results from startDiscoveryScan reach the callbacks below.
     */
    public DeviceDiscoveryViewModel ( Context context, Listener listener ) {
        this.context = context;
        this.listener = listener;

        BeoTrackingManager.getInstance().trackPage( "Discover product" );

        SessionManager.getInstance()
                      .setDiscoveryListener( this );
        RxSessionManager.getInstance()
                        .setDiscoveryListener( this );
        AltWifiSessionManager.getInstance()
                             .setDiscoveryListener( this );

        headerText.set( R.string.add_product_discover_header );
        discoveredDevicesViewModels.clear();
        deviceTypeImage.set( R.drawable.connect_bo_logo );
    }

    /**
     * A null filter, the default, lets every device through.
     */
    public void setDiscoveryFilter ( DiscoveryFilter filter ) {
        this.filter = filter;
    }

    private boolean isDeviceFilteredOut ( DiscoveredDevice device ) {
        // A device is hidden only when a filter is set and it returns false; with no filter this
        // is false for every device.
        return filter != null && !filter.displayDiscoveredDevice( device );
    }

    public void onSetupAssistClicked ( View view ) {
        Logger.debug( getClass(), "On setup assist clicked" );

        // The scans stop before the listener is called, so discovery does not keep running behind
        // the setup assistant.
        stopDiscoveryScan();
        BeoTrackingManager.getInstance().trackEvent( "Setup assist choose product" );
        listener.onSetupAssistClicked();
    }

    public void setBluetoothPermission ( boolean setEnabled ) {
        isEnabled.set( setEnabled );
    }

    // Discovery

    @Override
    public void onNavigatedTo () {
        // Does nothing while a scan is already running, so returning mid-scan keeps the current
        // list and the chosen flag.
        if ( !isScanning.get() ) {
            discoveredDevicesViewModels.clear();
            deviceChosen = false;
            // Once the scan starts, a DeviceDiscoveryTask for this view model is run on the main
            // thread NO_ACTIVE_DEVICES_INFO_DELAY ms later.
            startDiscoveryScan();
            // check after 5 sec
            MainThread.getInstance().runDelayed( DeviceDiscoveryTask.create( this ), NO_ACTIVE_DEVICES_INFO_DELAY );
        }
    }

    /**
     * Only ever raises noActiveDevices; addDiscoveredDevice clears it again once an entry exists.
     * It is reached from outside only through refreshNoActiveDevicesOf.
     */
    private void refreshNoActiveDevices () {
        if ( !hasDiscoveredDevices() ) {
            noActiveDevices.set( true );
        }
    }

    private boolean hasDiscoveredDevices () {
        return discoveredDevicesViewModels.size() > 0;
    }

    @Override
    public void onNavigatedAway ( ) {
        Logger.debug( getClass(), "On navigated away" );
        stopDiscoveryScan();
        // When a device was chosen, the sessions are kept so the one handed to the Listener stays
        // open; otherwise every session of both Bluetooth managers is closed.
        if ( !deviceChosen ) {
            RxSessionManager.getInstance().disconnectSessions();
            SessionManager.getInstance().disconnectEverySession();
        }
    }

    /**
     * isScanning is set first, both Bluetooth managers drop their existing sessions, and then all
     * four scans start. The Bonjour listener is added before startScan, so the scanner already has
     * it when the scan begins.
     */
    private void startDiscoveryScan ( ) {
        isScanning.set( true );
        Logger.debug( getClass(), "Starting discovery scan" );

        RxSessionManager.getInstance().disconnectSessions();
        SessionManager.getInstance().disconnectEverySession();
        RxSessionManager.getInstance().startBLEScanForNewProduct();
        SessionManager.getInstance().startLeScan( true, true );
        AltWifiSessionManager.getInstance().scanForBeoWifi( context, wifiQueryListener );
        BeoBonjourScanner.getInstance().addOnScanResultListener( this );
        BeoBonjourScanner.getInstance().startScan( context );
    }

    private void stopDiscoveryScan ( ) {
        // Guarded by isScanning, so a second call does nothing, for example onNavigatedAway after
        // onSetupAssistClicked has already stopped the scan.
        if ( isScanning.get() ) {
            isScanning.set( false );
            Logger.debug( getClass(), "Stopping discovery scan" );

            RxSessionManager.getInstance().stopBLEScan();
            SessionManager.getInstance().stopLeScan();
            AltWifiSessionManager.getInstance().stopBeoWifiScan( context );
            BeoBonjourScanner.getInstance().removeOnScanResultListener( this );
            BeoBonjourScanner.getInstance().stopScan();
        }
    }

    @Override public void onSessionDiscovered ( BeoPlayDeviceSession session ) {
        addDiscoveredDevice( new DiscoveredDevice( session ) );
    }

    @Override public void onSessionDiscovered ( RxBluetoothSession session ) {
        Logger.debug( getClass(), "RxBluetoothSession discovered " + session.getName() );

        // Rx sessions without a serial number are dropped here, before filtering or merging.
        if ( session.getSerialNumber() == null ) {
            Logger.debug( getClass(), "Session " + session.getName() + " dropped because it does not have serial number");
            return;
        }
        addDiscoveredDevice( new DiscoveredDevice( session ) );
    }

    @Override public void onBeoWifiFound ( ScanResult scanResult ) {
        addDiscoveredDevice( new DiscoveredDevice( scanResult ) );
    }

    @Override public void onBeoBonjourServiceDiscovered ( BeoBonjourService beoBonjourService ) {
        addDiscoveredDevice( new DiscoveredDevice( beoBonjourService ) );
    }

    /**
     * Synchronized on this instance so callbacks from different scanners cannot interleave the
     * search and the insert below. A device that matches an existing entry by MAC address or
     * serial number is either dropped or replaces that entry; a device with no match is appended.
     */
    private synchronized void addDiscoveredDevice ( DiscoveredDevice discoveredDevice ) {
        DiscoveredDeviceItemViewModel discoveredDeviceItemViewModel;

        if ( isDeviceFilteredOut( discoveredDevice ) ) {
            return;
        }

        DiscoveredDeviceItemViewModel theVictim = null;
        boolean markForSubstitution = false;

        for ( DiscoveredDeviceItemViewModel deviceItemViewModel : discoveredDevicesViewModels ) {
            DiscoveredDevice currentDevice = deviceItemViewModel.getDiscoveredDevice();

            // The first matching entry decides the outcome; later entries are not examined.
            if ( discoveredDevice.hasSameMac( currentDevice ) || discoveredDevice.hasSameSerialNumber( currentDevice ) ) {

                // an Rx session is never replaced by an old type bluetooth session
                if ( currentDevice.isRxBluetoothSession() && discoveredDevice.isOldTypeBluetoothSession() ) {
                    return;
                }

                // A match of the same discovery type is a repeat report and is ignored. For
                // example, an entry of type BLUETOOTH is replaced by a matching device of type
                // BONJOUR, while a second BLUETOOTH report for it is dropped.
                if ( discoveredDevice.getDiscoveryType() == currentDevice.getDiscoveryType() ) {
                    return;
                }

                theVictim = deviceItemViewModel;
                markForSubstitution = true;
                break;
            }
        }

        // either substitute the matching device or add the new one
        discoveredDeviceItemViewModel = new DiscoveredDeviceItemViewModel( context, this, discoveredDevice );
        if ( markForSubstitution && theVictim != null ) {
            Logger.debug( getClass(), "Substituting " + theVictim.getDiscoveredDevice().getDiscoveryName() + " with discovery type " + theVictim.getDiscoveredDevice().getDiscoveryType()
                    + " for " + discoveredDevice.getDiscoveryName() + " with discovery type " + discoveredDevice.getDiscoveryType() );
            // Setting at the victim's index keeps the entry's position, so the row is swapped in
            // place rather than moved to the end.
            discoveredDevicesViewModels.set( discoveredDevicesViewModels.indexOf( theVictim ), discoveredDeviceItemViewModel );
        } else {
            discoveredDevicesViewModels.add( discoveredDeviceItemViewModel );
            Logger.debug( getClass(), "Added discovered device with name: " + discoveredDevice.getDiscoveryName() + ", discovery type: "
                    + " " + discoveredDevice.getDiscoveryType() + " and serial number: " + discoveredDevice.getSerialNumber() );
        }

        // After either branch the list holds at least one entry, so this clears the flag.
        noActiveDevices.set( discoveredDevicesViewModels.size() == 0 );
    }

    /**
     * Restarts scanning only when stopped; unlike onNavigatedTo, it neither clears the list nor
     * schedules the delayed task.
     */
    public void onScanClicked ( View view ) {
        if ( !isScanning.get() ) {
            startDiscoveryScan();
        }
    }

    private WifiManager getWifiManager(  ) {
        return  ( WifiManager ) context.getApplicationContext()
                                       .getSystemService( Context.WIFI_SERVICE );
    }

    private boolean isConnectedToBeoWifi (  ) {
        WifiManager wifiManager = getWifiManager();
        // WifiManager wraps a UTF-8 SSID in double quotes, so they are removed before matching.
        // isWifiConnected runs first and null-checks getConnectionInfo, so the second call here is
        // reached only when it is non-null.
        return isWifiConnected() && wifiQueryListener.matches( NetUtils.removeQuotesFromSSID( wifiManager.getConnectionInfo().getSSID() ) );
    }

    private boolean isWifiConnected (  ) {
        WifiManager wifiManager = getWifiManager();
        // A network id of INVALID_NETWORK_ID (-1) means Wi-Fi is on but not associated with any
        // network.
        return wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo() != null && wifiManager.getConnectionInfo().getNetworkId() != WifiConfiguration.INVALID_NETWORK_ID;
    }

    /**
     * Cancelable dialog with a single button, which always carries the close label and the given
     * listener.
     */
    private void showAlertDialog (
            int titleResId,
            int contentResId,
            DialogInterface.OnClickListener onClickListener ) {

        new AlertDialog.Builder( context, R.style.BODialogTheme )
                .setTitle( titleResId )
                .setMessage( contentResId )
                .setCancelable( true )
                .setPositiveButton( R.string.add_product_discovery_alert_button_close, onClickListener )
                .show();
    }

    private void showBeoConnectedAlert (  ) {
        showAlertDialog(
                R.string.add_product_discovery_alert_beo_connected_title,
                R.string.add_product_discovery_alert_beo_connected_desc,
                DeviceDiscoveryFirstClickListener.getInstance()
        );
    }

    private static void handleBeoConnectedDialogClick(DialogInterface dialog, int which) {
    }

    private void showDisconnectedAlert (  ) {
        showAlertDialog(
                R.string.add_product_discovery_alert_disconnected_title,
                R.string.add_product_discovery_alert_disconnected_desc,
                DeviceDiscoverySecondClickListener.getInstance()
        );
    }

    private static void handleDisconnectedDialogClick(DialogInterface dialog, int which) {
    }

    private void showIncorrectStateAlert (  ) {
        showAlertDialog(
                R.string.add_product_discovery_alert_incorrect_beo_state_title,
                R.string.add_product_discovery_alert_incorrect_beo_state_desc,
                DeviceDiscoveryThirdClickListener.getInstance()
        );
    }

    private static void handleIncorrectStateDialogClick(DialogInterface dialog, int which) {

    }

    /**
     * Method used to determine if we are connected to beoWifi, should show alert, or return true.
     *
     * @return - if false, we should show alert dialog and wait.
     * - if true, this is ok to go
     */
    private boolean checkWifiReadiness (  ) {
        // isConnectedToBeoWifi already implies isWifiConnected, so the branches don't overlap. On
        // a product network the connected alert is shown, with no associated network the
        // disconnected alert is shown, and only an ordinary connected network returns true.
        if ( isConnectedToBeoWifi() ) {
            showBeoConnectedAlert();
        } else if ( !isWifiConnected() ) {
            showDisconnectedAlert();
        } else {
            return true;
        }

        return false;
    }

    @Override
    public void onClickOnDiscoveredDevice ( DiscoveredDevice device ) {
        // Only Wi-Fi devices need the readiness check. When it fails, an alert is shown and
        // nothing else changes, so deviceChosen stays false.
        if ( device.usesWiFiAsConnectionType() && !checkWifiReadiness() ) {
            return;
        }
        // Set before routing, so from here on onNavigatedAway leaves the sessions connected.
        deviceChosen = true;
        switch ( device.getDiscoveryType() ) {
            case BLUETOOTH:
                IBluetoothSession bluetoothSession = device.getBluetoothSession();
                // Both managers close every session except the chosen one, so it stays open
                // whichever manager owns it.
                RxSessionManager.getInstance().disconnectAllSessionsButCurrent( bluetoothSession );
                SessionManager.getInstance().disconnectAllSessionsButCurrent( bluetoothSession );

                if ( device.usesWiFiAsConnectionType() ) {
                    // A Wi-Fi-capable Bluetooth device is expected to carry an RxBluetoothSession
                    // here; the other branch expects a BeoPlayDeviceSession instead.
                    RxBluetoothSession rxBluetoothSession = ( RxBluetoothSession ) device.getBluetoothSession();
                    routeRxSessionSelection( rxBluetoothSession );
                } else {
                    listener.onBluetoothDeviceSelected( ( BeoPlayDeviceSession ) device.getBluetoothSession() );
                }
                break;
            case HOTSPOT:
                // Hotspot and Bonjour selections use no Bluetooth session, so all sessions are
                // closed; the hotspot case passes on only the scanned SSID.
                RxSessionManager.getInstance().disconnectSessions();
                SessionManager.getInstance().disconnectEverySession();
                listener.onBeoHotspotSelected( device.getScanResult().SSID );
                break;
            case BONJOUR:
                RxSessionManager.getInstance().disconnectSessions();
                SessionManager.getInstance().disconnectEverySession();
                listener.onBonjourServiceSelected( device.getBonjourService() );
                break;
            default:
                break;
        }
    }

    /**
     * Maps the advertised connection state. ETHERNET_CONNECTED and the three Wi-Fi strength states
     * go to onNetworkConnectedSessionSelected, and SOFT_AP goes to onBeoHotspotSelected with the
     * session name as SSID. UNKNOWN, NOT_CONNECTED, CONNECTING, any other state and missing
     * manufacturer data all show the incorrect-state alert.
     */
    private void routeRxSessionSelection ( RxBluetoothSession rxBluetoothSession ) {

        ManufacturerData manufacturerData = rxBluetoothSession.getManufacturerData();

        if ( manufacturerData != null ) {
            switch ( manufacturerData.getConnectionState() ) {
                case UNKNOWN:
                    showIncorrectStateAlert();
                    break;
                case NOT_CONNECTED:
                    showIncorrectStateAlert();
                    break;
                case ETHERNET_CONNECTED:
                    listener.onNetworkConnectedSessionSelected( rxBluetoothSession );
                    break;
                case SOFT_AP:
                    listener.onBeoHotspotSelected( rxBluetoothSession.getName() );
                    break;
                case CONNECTING:
                    showIncorrectStateAlert();
                    break;
                case CONNECTED_WIFI_STRENGTH_HIGH:
                    listener.onNetworkConnectedSessionSelected( rxBluetoothSession );
                    break;
                case CONNECTED_WIFI_STRENGTH_MEDIUM:
                    listener.onNetworkConnectedSessionSelected( rxBluetoothSession );
                    break;
                case CONNECTED_WIFI_STRENGTH_LOW:
                    listener.onNetworkConnectedSessionSelected( rxBluetoothSession );
                    break;
                default:
                    showIncorrectStateAlert();
                    break;
            }
            Logger.debug( getClass(), rxBluetoothSession.getClass().getName() + " " + rxBluetoothSession.getName() + " clicked with connection state: " + manufacturerData.getConnectionState().name() );
        } else {
            showIncorrectStateAlert();
            Logger.debug( getClass(), rxBluetoothSession.getClass().getName() + " " + rxBluetoothSession.getName() + " clicked with connection state: null" );
        }
    }

    /**
     * Receives the user's final choice; at most one of these methods is called per tap, and none
     * when an alert is shown instead.
     */
    public interface Listener {
        /**
         * ssid is either a scanned hotspot SSID or, for a SOFT_AP Bluetooth device, the session
         * name.
         */
        void onBeoHotspotSelected ( String ssid );

        void onBonjourServiceSelected ( BeoBonjourService beoBonjourService );

        void onNetworkConnectedSessionSelected ( RxBluetoothSession session );

        void onBluetoothDeviceSelected ( BeoPlayDeviceSession session );

        void onSetupAssistClicked();
    }

    /**
     * Returning false hides a device before it reaches the list.
     */
    public interface DiscoveryFilter {
        boolean displayDiscoveredDevice( DiscoveredDevice discoveredDevice );
    }

    /**
     * These public static forwarders let code outside this class reach the private dialog handlers
     * and refreshNoActiveDevices.
     */
    public static void onBeoConnectedDialogClick( DialogInterface dialog, int which ) {
        handleBeoConnectedDialogClick( dialog, which );
    }

    public static void refreshNoActiveDevicesOf ( DeviceDiscoveryViewModel viewModel ) {
        viewModel.refreshNoActiveDevices();
    }

    public static void onDisconnectedDialogClick( DialogInterface dialog, int which ) {
        handleDisconnectedDialogClick( dialog, which );
    }

    public static void onIncorrectStateDialogClick( DialogInterface dialog, int which ) {
        handleIncorrectStateDialogClick( dialog, which );
    }
}
