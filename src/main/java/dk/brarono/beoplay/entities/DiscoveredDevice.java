/*
 * Wraps one device found by Bluetooth, Wi-Fi hotspot scan or Bonjour, so results from the
 * different scanners can be compared and merged. Each constructor stores its source object, sets
 * the discovery type and records a serial number where one is known. The Wi-Fi flag also picks
 * which Bluetooth session type is held. Name, product and Bluetooth lookups switch on the
 * discovery type. The source-specific getters throw if called for a device of another type, so
 * callers check getDiscoveryType first.
 */
package dk.brarono.beoplay.entities;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import dk.brarono.beoplay.alt.BeoWifiValidator;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.rx.IBluetoothSession;
import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.library.basekit.lang.StringUtils;

/**
 * Special object that helps to combine scan results from multiple sources
 */
public class DiscoveredDevice {
    /**
     * Filled on the first non-null getProduct result and reused after that.
     */
    private Product cachedProduct;

    public DiscoveryType getDiscoveryType() {
        return discoveryType;
    }

    public enum DiscoveryType {
        BLUETOOTH, HOTSPOT, BONJOUR
    }

    private DiscoveryType discoveryType;

    public long getDiscoveryTime() {
        return discoveryTime;
    }

    private long discoveryTime;

    public boolean usesWiFiAsConnectionType() {
        return usesWiFiAsConnectionType;
    }

    /**
     * Besides its meaning, this flag picks the session: true for the RxBluetoothSession
     * constructor, false for the BeoPlayDeviceSession one.
     */
    private boolean usesWiFiAsConnectionType;

    private ScanResult scanResult;
    private BeoBonjourService beoBonjourService;
    private RxBluetoothSession rxBluetoothSession;
    private BeoPlayDeviceSession beoPlayDeviceSession;

    private String serialNumber;

    /**
     * No serial number is known here, so hasSameSerialNumber always returns false for this device
     * and matching must rely on hasSameMac.
     */
    public DiscoveredDevice(BeoPlayDeviceSession beoPlayDeviceSession) {
        this.beoPlayDeviceSession = beoPlayDeviceSession;
        this.discoveryType = DiscoveryType.BLUETOOTH;
        this.usesWiFiAsConnectionType = false;
        this.serialNumber = null;
        this.discoveryTime = System.currentTimeMillis();
    }

    public DiscoveredDevice(RxBluetoothSession rxBluetoothSession) {
        this.rxBluetoothSession = rxBluetoothSession;
        this.discoveryType = DiscoveryType.BLUETOOTH;
        this.usesWiFiAsConnectionType = true;
        this.serialNumber = rxBluetoothSession.getSerialNumber();
        this.discoveryTime = System.currentTimeMillis();
    }

    public DiscoveredDevice(ScanResult scanResult) {
        this.scanResult = scanResult;
        this.discoveryType = DiscoveryType.HOTSPOT;
        this.usesWiFiAsConnectionType = true;
        // Takes the serial-number half of the pair parsed from the SSID; getProduct uses the other
        // half to find the product by name.
        this.serialNumber = BeoWifiValidator.getNameAndSerialNumber(scanResult.SSID).second;
        this.discoveryTime = System.currentTimeMillis();
    }

    public DiscoveredDevice(BeoBonjourService beoBonjourService) {
        this.beoBonjourService = beoBonjourService;
        this.discoveryType = DiscoveryType.BONJOUR;
        this.usesWiFiAsConnectionType = true;
        this.serialNumber = beoBonjourService.getSerialNumber();
        this.discoveryTime = System.currentTimeMillis();
    }

    public String getDiscoveryName() {
        String discoveryName;
        switch (discoveryType) {
            case BLUETOOTH:
                discoveryName = getBluetoothSession().getName();
                break;
            case HOTSPOT:
                discoveryName = scanResult.SSID;
                break;
            case BONJOUR:
                discoveryName = beoBonjourService.getUserProductName();
                break;
            default:
                throw new IllegalStateException("Unsupported discovery type");
        }
        return discoveryName;
    }

    /**
     * Once a non-null product is cached it is never refreshed; a null lookup result is not cached,
     * so the lookup is retried on the next call.
     */
    public Product getProduct()
    {
        if (cachedProduct != null)
            return cachedProduct;

        switch (discoveryType)
        {
            case BLUETOOTH:
                cachedProduct = getBluetoothSession().getProduct();
                return cachedProduct;
            case HOTSPOT:
                cachedProduct = DataManager.getInstance().getProductByName(BeoWifiValidator.getNameAndSerialNumber(scanResult.SSID).first);
                return cachedProduct;
            case BONJOUR:
                cachedProduct = beoBonjourService.getProduct();
                return cachedProduct;
            default:
                throw new IllegalStateException("Unsupported discovery type");
        }
    }

    public String getSerialNumber()
    {
        // Trimmed on every read, so padded serials from any source compare equal.
        return serialNumber == null ? null : serialNumber.trim();
    }

    /**
     * A hotspot serial of exactly seven characters is treated as a prefix of the full serial. For
     * example, hotspot "1234567" matches Bonjour "1234567890". All other cases need exact
     * equality. If either serial is null, the result is false.
     */
    public boolean hasSameSerialNumber(DiscoveredDevice other)
    {
        if (this.getSerialNumber() != null && other.getSerialNumber() != null)
        {
            if (this.getDiscoveryType() == DiscoveryType.HOTSPOT &&
                    this.getSerialNumber().length() == 7)
            {
                return StringUtils.startsWith(other.getSerialNumber(), this.getSerialNumber());
            }
            else if (other.getDiscoveryType() == DiscoveryType.HOTSPOT &&
                    other.getSerialNumber().length() == 7)
            {
                return StringUtils.startsWith(this.getSerialNumber(), other.getSerialNumber());
            }

            return TextUtils.equals(this.getSerialNumber(), other.getSerialNumber());
        }

        return false;
    }

    /**
     * Only Bluetooth-discovered devices have a MAC, so this is false whenever either side came
     * from hotspot or Bonjour.
     */
    public boolean hasSameMac(DiscoveredDevice other)
    {
        return this.getBluetoothMac() != null && other.getBluetoothMac() != null && this.getBluetoothMac().contentEquals(other.getBluetoothMac());
    }

    public String getBluetoothMac()
    {
        return getDiscoveryType() == DiscoveryType.BLUETOOTH ? getBluetoothSession().getAddress() : null;
    }

    public boolean isRxBluetoothSession()
    {
        // When the Wi-Fi flag is set, the Rx session is returned; a null session fails the
        // instanceof check, so the result is false rather than an exception.
        return getDiscoveryType() == DiscoveryType.BLUETOOTH && getBluetoothSession() instanceof RxBluetoothSession;
    }

    public boolean isOldTypeBluetoothSession()
    {
        return getDiscoveryType() == DiscoveryType.BLUETOOTH && getBluetoothSession() instanceof BeoPlayDeviceSession;
    }

    public IBluetoothSession getBluetoothSession() {
        switch (discoveryType) {
            case BLUETOOTH:
                // Returns the Rx session for devices built from an RxBluetoothSession and the
                // older session type otherwise.
                return usesWiFiAsConnectionType() ? rxBluetoothSession : beoPlayDeviceSession;
            default:
                throw new IllegalStateException("Use this method only when we are dealing with BT-discovered device.");
        }
    }

    public BeoBonjourService getBonjourService() {
        switch (discoveryType) {
            case BONJOUR:
                return beoBonjourService;
            default:
                throw new IllegalStateException("Use this method only when we are dealing with bonjour-discovered device.");
        }
    }

    public ScanResult getScanResult() {
        switch (discoveryType) {
            case HOTSPOT:
                return scanResult;
            default:
                throw new IllegalStateException("Use this method only when we are dealing with wifi-discovered device.");
        }
    }

}
