/*
 * Keeps the software-update state of product rows in step with device and network state. Providers
 * register under a product address. The manager listens to each product's session for connection
 * changes, to the version manager for fetched OTA information, and to bus events for connectivity,
 * firmware, hardware, OTA and true-wireless status. On each event it asks the matching providers,
 * or all of them, to refresh. isSessionReadyForUpdate is the static test of whether a session can
 * take an update. registerForEvents and unregisterForEvents must be called as a pair.
 */
package dk.brarono.beoplay.ota;

import android.content.Context;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.DeviceSession;
import dk.brarono.beoplay.bluetooth.constants.OTA;
import dk.brarono.beoplay.bluetooth.rx.IBluetoothSession;
import dk.brarono.beoplay.entities.decoding.OTAStatus;
import dk.brarono.beoplay.entities.otto.ConnectivityChangeEvent;
import dk.brarono.beoplay.entities.otto.HardwareRevisionFetchedEvent;
import dk.brarono.beoplay.entities.otto.SessionReadyEvent;
import dk.brarono.beoplay.entities.otto.device.FirmwareRevisionFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.OTAStatusFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.TrueWirelessStatusFetchedEvent;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class OTAButtonManager implements SessionManager.ConnectionStateChangeListener,
        OTAVersionManager.OTAInformationFetchedListener {

    /**
     * Implemented by anything that shows update availability for one product.
     * getUserProductAddress is the key matched against session addresses.
     */
    public interface OTAButtonProvider {

        void refreshSoftwareUpdateAccessibility();

        String getUserProductAddress();
    }

    private static OTAButtonManager instance;
    /**
     * Refreshes walk this list in registration order, and registerOTAButtonProvider keeps one
     * entry per product address.
     */
    private List<OTAButtonProvider> providers = new ArrayList<>();
    private Context context;

    public OTAButtonManager(Context context) {
        this.context = context;
    }

    /**
     * Both listeners stay attached until unregisterForEvents removes them, using the same context
     * for the bus.
     */
    public void registerForEvents() {
        BusProvider.getInstance().register(context, this);
        OTAVersionManager.getInstance().addOTAInformationFetchedListener(this);
    }

    public void unregisterForEvents() {
        BusProvider.getInstance().unregister(context, this);
        OTAVersionManager.getInstance().removeOTAInformationFetchedListener(this);
    }

    public void registerOTAButtonProvider(OTAButtonProvider provider) {
        // The loop walks a copy, so removing a replaced provider does not disturb it. Registering
        // the same instance again returns before any listener or refresh work is done.
        for (OTAButtonProvider existing : new ArrayList<>(providers)) {
            if (existing == provider) {
                return;
            } else if (existing.getUserProductAddress().equals(provider.getUserProductAddress())) {
                // A row made anew for a product takes the place of the earlier row of that product.
                providers.remove(existing);
            }
        }

        // Listens to this product's session, so the new provider refreshes whenever that session's
        // connection state changes.
        observeNewSession(SessionManager.getInstance().getSession(provider.getUserProductAddress()));
        providers.add(provider);
        // A provider made anew, as each row of My products is when the list changes, shows the
        // state of now rather than waiting for the next event.
        provider.refreshSoftwareUpdateAccessibility();
    }

    public void observeNewSession(BeoPlayDeviceSession session) {
        SessionManager.getInstance().addConnectionStateChangeListener(session, this);
    }

    public void refreshAll() {
        for (OTAButtonProvider provider : providers) {
            provider.refreshSoftwareUpdateAccessibility();
        }
    }

    /**
     * Only providers whose address equals the session's address are refreshed; other rows are left
     * as they are.
     */
    protected void refreshProvidersOfSession(BeoPlayDeviceSession session) {
        for (OTAButtonProvider provider : providers) {
            if (provider.getUserProductAddress().equals(session.getAddress())) {
                provider.refreshSoftwareUpdateAccessibility();
            }
        }
    }

    /**
     * A null session returns false. Otherwise every condition must hold: both revisions fetched,
     * connected, not just updated, OTA available, not true-wireless connected, a user product
     * linked, enough battery, and internet access. The && chain stops at the first failure, so the
     * network check runs only when all the others pass.
     */
    public static boolean isSessionReadyForUpdate(Context context, BeoPlayDeviceSession session) {
        boolean returnValue = false;

        if (session != null) {
            int sessionState = session.getSessionState();
            String hardwareVersion = session.getHardwareRevision();
            String firmwareVersion = session.getFirmwareRevision();
            OTAStatus otaStatus = session.getOTAStatus();
            // A session whose OTA status has not been fetched yet counts as unavailable.
            boolean otaAvailable = otaStatus != null && otaStatus.getStatus() != OTA.PAUSED;

            returnValue = hardwareVersion != null
                    && firmwareVersion != null
                    && sessionState == DeviceSession.CONNECTED
                    && !session.isJustUpdated()
                    && otaAvailable
                    && !session.isTrueWirelessConnected()
                    && session.getUserProduct() != null
                    && !session.hasInsufficientBatteryForOTA()
                    && NetUtils.isConnectedToInternet(context); // ... + connected to internet!
        }

        return returnValue;
    }

    // Listener Events

    @Override
    public void onConnectionStateChanged(BeoPlayDeviceSession session) {
        refreshProvidersOfSession(session);
    }

    @Override
    public void onOTAInformationFetched() {
        // New version data can change what every product offers, so all providers refresh.
        refreshAll();
    }

    // Event Bus Handlers

    @Subscribe
    public void onConnectivityChange(ConnectivityChangeEvent event) {
        // A network change can affect every row at once, so all providers refresh.
        refreshAll();
    }

    @Subscribe
    public void onFirmwareRevisionFetched(FirmwareRevisionFetchedEvent event) {
        refreshProvidersOfSession((BeoPlayDeviceSession) event.getSession());
    }

    @Subscribe
    public void onHardwareRevisionFetched(HardwareRevisionFetchedEvent event) {
        refreshProvidersOfSession((BeoPlayDeviceSession) event.getSession());
    }

    @Subscribe
    public void onPrimarySessionConnected(SessionReadyEvent event) {
        IBluetoothSession session = event.getSession();
        // Sessions of another type are ignored here.
        if (session instanceof BeoPlayDeviceSession) {
            refreshProvidersOfSession((BeoPlayDeviceSession) session);
        }
    }

    @Subscribe
    public void onOTAStatusFetched(OTAStatusFetchedEvent event) {
        refreshProvidersOfSession((BeoPlayDeviceSession) event.getSession());
    }

    @Subscribe
    public void onTrueWirelessStatusFetched(TrueWirelessStatusFetchedEvent event) {
        refreshProvidersOfSession((BeoPlayDeviceSession) event.getSession());
    }

    // Getters & Setters

    public static OTAButtonManager getInstance(Context context) {
        // Created lazily with the first caller's context, which is kept for bus registration;
        // later calls ignore their context argument.
        if (instance == null) {
            instance = new OTAButtonManager(context);
        }
        return instance;
    }
}
