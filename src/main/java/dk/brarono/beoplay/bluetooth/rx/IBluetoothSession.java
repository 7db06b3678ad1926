/*
 * Declares what a Bluetooth session exposes: its address, firmware revision, serial number, name
 * (the only setter), the stored user product and catalogue product, raw hardware address,
 * advertised manufacturer data, and whether the device is a Wi-Fi product.
 */
package dk.brarono.beoplay.bluetooth.rx;

import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.UserProduct;

public interface IBluetoothSession {

    String                getAddress             ();
    String                getFirmwareRevision    ();
    String                getSerialNumber        ();
    String                getName                ();
    void                  setName                (String name);
    UserProduct           getUserProduct         ();
    Product               getProduct             ();
    byte[]                getHardwareAddress     ();
    ManufacturerData      getManufacturerData    ();
    boolean               isWifiProduct          ();

}
