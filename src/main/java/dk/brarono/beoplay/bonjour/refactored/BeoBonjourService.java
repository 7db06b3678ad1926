/*
 * Turns one resolved Bonjour service into a checked device record and can fetch the device's full
 * description over HTTP. The constructor runs update, which checks the TXT records, resolves the
 * product through findProduct and DataManager, extracts the serial number from the jid and stores
 * address and port; any failure becomes an IllegalArgumentException. fetchBeoDeviceInfo then calls
 * the device at its advertised host and port, parses the reply with BeoDeviceInfo.getFromJson,
 * stores it in beoDeviceInfo and reports the outcome to a listener. BeoBonjourScanner uses the
 * serial number to tell devices apart.
 */
package dk.brarono.beoplay.bonjour.refactored;

import android.support.annotation.NonNull;

import com.github.druk.rxdnssd.BonjourService;

import dk.brarono.beoplay.bonjour.BNRURLUtils;
import dk.brarono.beoplay.bonjour.BeoDeviceInfo;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.utils.MainThread;

import java.io.IOException;
import java.net.Inet4Address;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;

public class BeoBonjourService {

    public static final String BEO_BONJOUR_DOMAIN = "local.";
    public static final String BEO_BONJOUR_REG_TYPE = "_beoremote._tcp";
    /**
     * Groups are type number, item number, serial number and the part after "@"; only the third is
     * used. Example: "2000.1234.56789@host" gives the serial "56789".
     */
    public static final String JID_PATTERN = "(\\d+)\\.(\\d+)\\.(\\d+)@(.+)";

    /**
     * Set to true only as the last step of a fully successful update, and back to false on any
     * failure.
     */
    private boolean valid = false;

    private String productName;
    private String userProductName;
    private String productId;
    private Product product;

    private String serialNumber;
    BeoDeviceInfo beoDeviceInfo;
    /**
     * When null, fetchBeoDeviceInfo reports failure at once without a request.
     */
    private Inet4Address address;
    private int port;

    public BeoBonjourService(BonjourService service) {
        this.update(service);
    }

    public void update(BonjourService service) {
        try {
            Map<String, String> txtRecords = service.getTxtRecords();
			
			 if (txtRecords.size() < 1) {
                throw new Exception("Missing txt records");
            }

            //get values
            userProductName = txtRecords.get("name");
            if (userProductName == null || userProductName.equals("")) {
                throw new Exception("Invalid user name");
            }

            // findProduct throws on an unknown productType, and a null product makes getId throw;
            // both are caught below and end in the same IllegalArgumentException.
            product = findProduct(service);
            productId = product.getId();

            productName = service.getServiceName();
            if (productName.equals("")) {
                throw new Exception("Invalid name");
            }

            //extract the serial number from jid
            Pattern p = Pattern.compile(JID_PATTERN);
            String jid = txtRecords.get("jid");
            if (jid == null) {
                throw new Exception("Invalid jid: null");
            }
            Matcher m = p.matcher(jid);

            if (m.find()) {
                serialNumber = m.group(3).trim();
            } else {
                throw new Exception("Invalid jid: " + jid);
            }

            //And finally, map the product ID to a real product based on the info above

            product = DataManager.getInstance().getProduct(productId);
            // The product found by type is looked up again by its id, and a null result here
            // rejects the service.
            if (product == null) {
                throw new Exception("Product for the service was not found");
            }

            // Address and port are stored only after all checks above have passed.
            address = service.getInet4Address();
            port = service.getPort();
            valid = true;
        } catch (Exception e) {
            valid = false;
            e.printStackTrace();
            // Every failure above, checked or not, ends as this one exception type, which
            // BeoBonjourScanner catches to skip the service. When update is called again on an
            // existing object, fields set before the failing step keep their new values.
            throw new IllegalArgumentException("ServiceEvent seems to be invalid Beo product.");
        }
    }

    private Product findProduct(BonjourService service) {
        String productType = service.getTxtRecords().get("productType");
        if (productType != null && !productType.equals("")) {
            // Example: "BEOPLAY_X_ONE" becomes "x_one" after the prefix is cut and "xone" after
            // underscores are removed, which is the first id tried.
            String modifiedProductType = productType.toLowerCase();
            if (modifiedProductType.startsWith("beoplay_")) {
                modifiedProductType = modifiedProductType.substring(8);
            }

            modifiedProductType = modifiedProductType.replace("_", "");
            try {
                return DataManager.getInstance().getProduct(modifiedProductType);
            } catch (Exception e) {
                // Only an exception from getProduct reaches this fallback, which turns
                // "BEOPLAY_X_ONE" into "beoplay x one" and looks it up by name; a null from
                // getProduct is returned as is.
                try {
                    modifiedProductType = productType.toLowerCase();
                    modifiedProductType = modifiedProductType.replace("_", " ");
                    return DataManager.getInstance().getProductByName(modifiedProductType);
                } catch (Exception innerException) {
                    throw new IllegalArgumentException("Couldn't find product for profuct type: " + productType);
                }
            }
        } else {
            throw new IllegalArgumentException("Invalid product type");
        }
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Serial number of the device.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Internal product name, taken from the Bonjour service name.
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Displayed product name.
     * The name can be any given by the user, hence is not unique.
     */
    public String getUserProductName() {
        return userProductName;
    }

    /**
     * Id of the matched product.
     */
    public String getProductId() {
        return productId;
    }

    public Product getProduct() {
        return product;
    }

    public boolean isSameDeviceAs(BeoBonjourService beoBonjourService) {
        return this.isDeviceWithSerialNumber(beoBonjourService.getSerialNumber());
    }

    public boolean isDeviceWithSerialNumber(String serialNumber) {
        // A prefix test on the trimmed argument: a stored "56789" matches "567" as well as
        // "56789", and a null on either side gives false.
        return this.serialNumber != null && serialNumber != null && this.serialNumber.startsWith(serialNumber.trim());
    }

    public String getHostAddress() {
        String serviceHostAddress = null;
        if (address != null && address.getHostAddress() != null) {
            serviceHostAddress = address.getHostAddress();
            // A leading slash is removed so the value can go straight into a URL.
            if (serviceHostAddress.startsWith("/")) {
                serviceHostAddress = serviceHostAddress.substring(1);
            }
        }
        return serviceHostAddress;
    }

    public int getPort() {
        return port;
    }

    /**
     * has beo device info data get fetched.
     * @return true if the data is fetched. False otherwise
     */
    public boolean hasBeoDeviceInfoFetched() {
        return beoDeviceInfo != null;
    }

    /**
     * the fetched beodevice info.
     * @return the fetched beodeviceinfo if fetched. Null otherwise.
     */
    public BeoDeviceInfo getBeoDeviceInfo() {
        return beoDeviceInfo;
    }

    /**
     * Fetch the beo device info using the host and port of the bonjour service.
     */
    public void fetchBeoDeviceInfo(final BeoDeviceInfoFetchedListener listener) {
        if (address != null && address.getHostAddress() != null) {
            String requestUrl = String.format(Locale.US, "http://%s:%d%s", this.getHostAddress(), this.getPort(), BNRURLUtils.getDevice());

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().get().url(requestUrl).build();
            // enqueue runs the request asynchronously and calls back on an OkHttp thread; each
            // outcome is passed to MainThread.getInstance().run before the listener is called.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    e.printStackTrace();
                    MainThread.getInstance().run(() -> notifyFailure(listener));
                }

                private void notifyFailure(BeoDeviceInfoFetchedListener listener) {
                    listener.onFetchingBeoDeviceInfoFailed(BeoBonjourService.this);
                }

                // The four failure paths in this callback (transport error, bad status, missing
                // body, unparsable JSON) all end in onFetchingBeoDeviceInfoFailed, so a listener
                // cannot tell them apart.
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        response.close();
                        MainThread.getInstance().run(() -> notifyResponseFailure(listener));
                        return;
                    }

                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        MainThread.getInstance().run(() -> notifyNoBody(listener));
                        return;
                    }

                    // string() reads the whole body into memory at once.
                    String json = responseBody.string();
                    responseBody.close();

                    try {
                        BeoDeviceInfo beoDeviceInfo = BeoDeviceInfo.getFromJson(json);
                        // The IP comes from this service rather than the JSON, so
                        // baseUrlFromProduct points at the discovered host.
                        beoDeviceInfo.setIP(BeoBonjourService.this.getHostAddress());
                        // Stored before the listener is told so onBeoDeviceInfoFetched can read
                        // getBeoDeviceInfo.
                        BeoBonjourService.this.beoDeviceInfo = beoDeviceInfo;

                        MainThread.getInstance().run(() -> notifyFetched(listener));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MainThread.getInstance().run(() -> notifyParseFailure(listener));
                    }
                }

                private void notifyNoBody(BeoDeviceInfoFetchedListener listener) {
                    listener.onFetchingBeoDeviceInfoFailed(BeoBonjourService.this);
                }

                private void notifyParseFailure(BeoDeviceInfoFetchedListener listener) {
                    listener.onFetchingBeoDeviceInfoFailed(BeoBonjourService.this);
                }

                private void notifyFetched(BeoDeviceInfoFetchedListener listener) {
                    listener.onBeoDeviceInfoFetched(BeoBonjourService.this);
                }

                private void notifyResponseFailure(BeoDeviceInfoFetchedListener listener) {
                    listener.onFetchingBeoDeviceInfoFailed(BeoBonjourService.this);
                }
            });
        } else {
            // Without an address the listener is called directly on the caller's thread, not
            // through MainThread.
            listener.onFetchingBeoDeviceInfoFailed(this);
        }
    }

    public interface BeoDeviceInfoFetchedListener {
        void onBeoDeviceInfoFetched(BeoBonjourService beoBonjourService);

        void onFetchingBeoDeviceInfoFailed(BeoBonjourService beoBonjourService);
    }
}
