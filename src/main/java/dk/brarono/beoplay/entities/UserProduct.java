/*
 * Holds one product record that Realm persists, keyed by the device address, with a getter and
 * setter pair for each stored field. The two fields marked @Ignore live only on the in-memory
 * object and are not written to the store, so they must be set again after an object is read back.
 * getJid builds its value on each call from the stored type number, item number and serial number.
 */
package dk.brarono.beoplay.entities;

import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * The UserProduct class represents a product.
 *
 */

public class UserProduct extends RealmObject
{
    /**
     * Primary key: Realm keeps at most one stored UserProduct per device address, so this value
     * identifies the record.
     */
    @PrimaryKey
    private String deviceAddress;
    private String deviceName;
    private String productTypeId;
    private String typeNumber;
    private String itemNumber;
    private boolean userHasUpdatedName;
    private boolean isWifiProduct;
    private String serialNumber;
    private UserBeoColor userBeoColor;

    private @Ignore ManufacturerData manufacturerData;

    private @Ignore String jid;

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public UserBeoColor getUserBeoColor() {
        return userBeoColor;
    }

    public void setUserBeoColor(UserBeoColor userBeoColor) {
        this.userBeoColor = userBeoColor;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean getUserHasUpdatedName() {
        return userHasUpdatedName;
    }

    public void setUserHasUpdatedName(boolean userHasUpdatedName) {
        this.userHasUpdatedName = userHasUpdatedName;
    }

    public boolean isWifiProduct() {
        return isWifiProduct;
    }

    public void setWifiProduct(boolean wifiProduct) {
        isWifiProduct = wifiProduct;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getTypeNumber() {
        return typeNumber;
    }

    public void setTypeNumber(String typeNumber) {
        this.typeNumber = typeNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Joins type number, item number and the trimmed serial number with dots, e.g. "1234", "5678"
     * and " 90 " give "1234.5678.90". A null serial number throws NullPointerException at trim,
     * while a null type or item number appears as the text "null".
     */
    public String getJid() {
        return String.format("%s.%s.%s", getTypeNumber(), getItemNumber(), getSerialNumber().trim());
    }

    public void setManufacturerData(ManufacturerData manufacturerData) {this.manufacturerData = manufacturerData;}

    public ManufacturerData getManufacturerData() {return manufacturerData;}
}
