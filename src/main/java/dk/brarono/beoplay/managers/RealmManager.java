/*
 * Persists the products a user has added, and their chosen colours, in a Realm database keyed by
 * device address. `initialize` opens Realm (schema version 2, with a migration), and every other
 * method uses that instance, so it must be called first. Both `createOrUpdateUserProduct`
 * overloads, one fed by a Bluetooth session and one by a Bonjour product client, funnel into
 * `saveUserProduct`. `saveUserProduct` upserts by address inside one transaction and reuses or
 * creates a colour record by id. `clearDatabase` deletes all rows and closes Realm, after which
 * `initialize` is needed again.
 */
package dk.brarono.beoplay.managers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import dk.brarono.beoplay.AppSettings;
import dk.brarono.beoplay.bluetooth.constants.WifiBLEModelNumber;
import dk.brarono.beoplay.bluetooth.rx.IBluetoothSession;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.BeoDeviceInfo;
import dk.brarono.beoplay.entities.BeoColor;
import dk.brarono.beoplay.entities.BeoColorDTO;
import dk.brarono.beoplay.entities.UserBeoColor;
import dk.brarono.beoplay.entities.UserProduct;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

public class RealmManager {
    private static RealmManager instance;

    private Context context;
    private Realm realm;

    /**
     * Copies of the last values passed to `saveUserProduct`. Nothing else reads them.
     */
    private String productTypeId;
    private BeoColor color;

    /**
     * The Realm instance is bound to the thread that calls this, so later calls must come from
     * that thread.
     */
    public void initialize(Context context) {
        this.context = context;

        RealmConfiguration configuration = new RealmConfiguration.Builder(this.context)
                .schemaVersion(2)
                .migration(new RealmMigration())
                .build();

        realm = Realm.getInstance(configuration);
    }

    /**
     * Returns Realm results for all saved products rather than a copied list.
     */
    public List<UserProduct> getUserProducts() {
        return realm.where(UserProduct.class).findAll();
    }

    public UserProduct createOrUpdateUserProduct(@NonNull IBluetoothSession bluetoothSession, @NonNull String productTypeId, BeoColor color, boolean isName) {
        UserProduct userProduct = null;

        // Wi-Fi products take type and item numbers from the BLE manufacturer data. Other products
        // pass null numbers, so any numbers already stored for the address are left in place.
        if (bluetoothSession.isWifiProduct()) {
            WifiBLEModelNumber modelNumber = bluetoothSession.getManufacturerData().getModelNumber();

            userProduct = saveUserProduct(bluetoothSession.getAddress(),
                    true,
                    bluetoothSession.getSerialNumber(),
                    modelNumber.getTypeNumber(),
                    modelNumber.getItemNumber(),
                    bluetoothSession.getName(),
                    productTypeId,
                    color, isName);
        } else {
            userProduct = saveUserProduct(bluetoothSession.getAddress(),
                    false,
                    null,
                    null,
                    null,
                    bluetoothSession.getName(),
                    productTypeId,
                    color, isName);
        }

        return userProduct;
    }

    /**
     * The address is passed separately because the Bonjour device info supplies only the name and
     * numbers.
     */
    public UserProduct createOrUpdateUserProduct(@NonNull BNRProductClient bnrProductClient, @NonNull String address, @NonNull String productTypeId, BeoColor color, boolean isName) {
        BeoDeviceInfo beoDeviceInfo = bnrProductClient.getProduct();

        return saveUserProduct(address,
                true,
                beoDeviceInfo.getSerialNumber(),
                beoDeviceInfo.getTypeNumber(),
                beoDeviceInfo.getItemNumber(),
                beoDeviceInfo.getName(),
                productTypeId,
                color, isName);
    }

    /**
     * `color` must not be null, since its id is read to find the colour record. Example: re-saving
     * an address that already has stored numbers, with a null serial number, updates the name,
     * type id, colour and flags but keeps the old type, item and serial numbers.
     */
    private UserProduct saveUserProduct(@NonNull String address,
                                        boolean isWifiProduct,
                                        @Nullable String serialNumber,
                                        @Nullable String typeNumber,
                                        @Nullable String itemNumber,
                                        @NonNull String deviceName,
                                        @NonNull String productTypeId,
                                        BeoColor color, boolean isName) {
        this.productTypeId = productTypeId;
        this.color = color;

        realm.beginTransaction();

        // The lookup runs inside the transaction so the read and the update see the same state.
        UserProduct userProduct = getUserProduct(address);
        UserBeoColor userBeoColor = getUserBeoColor(this.color.getId());
        boolean numbersMissing = typeNumber == null
                || itemNumber == null
                || serialNumber == null;

        if (userProduct == null) {
            // No row for this address yet, so a managed object is created and keyed by setting its
            // address.
            userProduct = realm.createObject(UserProduct.class);
            userProduct.setDeviceAddress(address);
        }

        if (userBeoColor == null) {
            userBeoColor = realm.createObject(UserBeoColor.class);
            // Colour records are shared by id, so an existing one is reused and a new one is only
            // created for an unseen colour.
            BeoColorDTO.toUserBeoColor(userBeoColor, this.color);
        }

        userProduct.setWifiProduct(isWifiProduct);

        if (!numbersMissing) {
            userProduct.setTypeNumber(typeNumber);
            userProduct.setItemNumber(itemNumber);
            userProduct.setSerialNumber(serialNumber);
        }

        userProduct.setProductTypeId(this.productTypeId);
        userProduct.setUserBeoColor(userBeoColor);
        userProduct.setDeviceName(deviceName);
        userProduct.setUserHasUpdatedName(isName);

        realm.copyToRealmOrUpdate(userProduct);

        realm.commitTransaction();

        // Publishes the last saved address through a static app setting.
        AppSettings.NEW_PRODUCT_ADDED = address;

        return userProduct;
    }

    /**
     * Does nothing if no product is stored for the address. Only the product row is removed, and
     * its colour record stays.
     */
    public void removeUserProduct(@NonNull String address) {
        UserProduct userProduct = getUserProduct(address);

        if (userProduct != null) {
            realm.beginTransaction();

            userProduct.removeFromRealm();

            realm.commitTransaction();
        }
    }

    /**
     * Returns the first product with this `deviceAddress`, or null.
     */
    public UserProduct getUserProduct(@NonNull String address) {
        return realm.where(UserProduct.class).equalTo("deviceAddress", address).findFirst();
    }

    public boolean userHasProducts() {
        return realm.where(UserProduct.class).count() > 0;
    }

    public UserBeoColor getUserBeoColor(@NonNull String id) {
        return realm.where(UserBeoColor.class).equalTo("id", id).findFirst();
    }

    /**
     * `userProduct` must be a managed object from this Realm, since its setters run inside this
     * Realm's transaction.
     */
    public void updateDeviceColorAndName(UserProduct userProduct, String nickname, BeoColor color) {
        realm.beginTransaction();

        userProduct.setDeviceName(nickname);

        UserBeoColor userBeoColor = getUserBeoColor(color.getId());

        if (userBeoColor == null) {
            userBeoColor = realm.createObject(UserBeoColor.class);
            BeoColorDTO.toUserBeoColor(userBeoColor, color);
        }

        userProduct.setUserBeoColor(userBeoColor);

        realm.commitTransaction();
    }

    public void updateDeviceName(UserProduct userProduct, String nickname) {
        realm.beginTransaction();

        userProduct.setDeviceName(nickname);

        realm.commitTransaction();
    }

    public void nameUpdated(UserProduct userProduct, boolean hasUpdatedName) {
        realm.beginTransaction();

        userProduct.setUserHasUpdatedName(hasUpdatedName);

        realm.commitTransaction();
    }

    /**
     * Deletes both tables, then closes Realm and drops the reference. Any call before the next
     * `initialize` fails on the null `realm`.
     */
    public void clearDatabase() {
        realm.beginTransaction();

        realm.clear(UserBeoColor.class);
        realm.clear(UserProduct.class);

        realm.commitTransaction();
        realm.close();
        realm = null;
    }

    public static RealmManager getInstance() {
        if (instance == null) {
            instance = new RealmManager();
        }

        return instance;
    }
}
