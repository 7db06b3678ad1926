/*
 * Builds a snapshot of a speaker's advertised state from a numeric product code, a product
 * identifier string, or a raw manufacturer-data byte array plus a parsed model number. Each static
 * factory calls the private constructor, which either fills placeholder states or decodes the
 * third byte of the array. The factory then sets the identifier, and on the byte-array path also
 * the model number, whose product identifier is matched against the BLE names of the products
 * DataManager holds. The nested enums turn decoded integers into named connection and operation
 * states.
 */
package dk.brarono.beoplay.bluetooth.constants;

import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.managers.DataManager;

import java.math.BigInteger;
import java.util.HashMap;

public class ManufacturerData {

    /**
     * Set only by the byte-array factory; it stays null for objects built from a code or an
     * identifier string.
     */
    private WifiBLEModelNumber modelNumber;
    private String productIdentifier;
    private ConnectionState connectionState;
    private boolean internetAvailable;
    private OperationState operationState;

    public WifiBLEModelNumber getModelNumber() {
        return modelNumber;
    }

    /**
     * When isBLEProduct is true the array is ignored and may be null; otherwise it must hold at
     * least three bytes, or reading data[2] throws.
     */
    private ManufacturerData(boolean isBLEProduct, byte[] data) {

        if (isBLEProduct) {

            // Products built from a code or identifier carry no status byte, so every state starts
            // at its unknown value.
            connectionState = ConnectionState.UNKNOWN;
            internetAvailable = false;
            operationState = OperationState.UNKNOWN;

        } else {

            // Status byte: bits 7-5 operation state, bit 4 internet, bits 3-0 connection state
            String binary = toBinaryString(data[2] & 0xFF);
            // The masked byte is 0 to 255, so the binary text has 1 to 8 digits and the padding
            // length is 0 to 7. Padding puts bit 7 at index 0, which the substrings below rely on.
            int paddingLength = 8 - binary.length();
            String paddedBinary = appendPadding(new StringBuilder(paddingLength), '0', paddingLength) + binary;

            // The last four digits are bits 3-0. Example: byte 0x45 gives "1000101", padded to
            // "01000101"; "0101" is 5, which is CONNECTED_WIFI_STRENGTH_MEDIUM. Values 7 to 15
            // have no map entry and yield UNKNOWN.
            connectionState = ConnectionState.connectionStateFromState(
                    Integer.parseInt(paddedBinary.substring(paddedBinary.length() - 4, paddedBinary.length()), 2));

            // Index 3 of the padded string is bit 4. In the 0x45 example it is '0', so internet is
            // reported unavailable.
            internetAvailable = Character.getNumericValue(paddedBinary.charAt(3)) == 1;
            // The first three digits are bits 7-5. For 0x45, "010" is 2, which is RECEIVING_MUSIC;
            // values 6 and 7 yield UNKNOWN.
            operationState = OperationState.operationStateFromState(Integer.parseInt(paddedBinary.substring(0, 3), 2));
        }
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public OperationState getOperationState() {
        return operationState;
    }

    private String toBinaryString(int i) {

        // Converts to hexadecimal text and back through BigInteger to get base-2 digits without
        // leading zeros; an input of 0 gives "0".
        BigInteger bi = new BigInteger(Integer.toHexString(i), 16);
        return bi.toString(2);
    }

    /**
     * Appends c to pad once per recursive call, size times in all, and returns the text; a size of
     * zero or less returns pad unchanged.
     */
    private String appendPadding(StringBuilder pad, char c, int size) {

        if(size <= 0){
            return pad.toString();
        }

        return appendPadding(pad.append(c), c, size - 1);
    }

    private void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public boolean isInternetAvailable() {
        return internetAvailable;
    }

    private void setModelNumber(WifiBLEModelNumber modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    /**
     * The code is looked up in productIdentifierFromCode, so an unknown code leaves the identifier
     * null. Connection and operation states stay UNKNOWN and the model number stays null.
     */
    public static ManufacturerData manufacturerDataForBLEProduct(int code){
        ManufacturerData data = new ManufacturerData(true, null);
        data.setProductIdentifier(productIdentifierFromCode(code));
        return data;
    }

    public static ManufacturerData manufacturerDataForBLEProduct(String productIdentifier){
        ManufacturerData data = new ManufacturerData(true, null);
        data.setProductIdentifier(productIdentifier);
        return data;
    }

    /**
     * The status byte is decoded before the identifier lookup. UnsupportedProductException is
     * thrown when no loaded product's BLE name matches the model's product identifier, and then no
     * object is returned.
     */
    public static ManufacturerData manufacturerDataForWifiProduct(WifiBLEModelNumber modelNumber, byte[] manufacturerData)
            throws UnsupportedProductException {

        ManufacturerData wifiProductManufacturerData = new ManufacturerData(false, manufacturerData);
        String productId = productIdentifierForBleName(modelNumber.getProductIdentifier());
        wifiProductManufacturerData.setProductIdentifier(productId);
        wifiProductManufacturerData.setModelNumber(modelNumber);

        return wifiProductManufacturerData;
    }

    /**
     * Maps a fixed set of hexadecimal product codes to short identifier strings; any other code
     * returns null rather than throwing.
     */
    private static String productIdentifierFromCode(int productCode){

        switch (productCode) {

            case 0x1000:

                return "ca9";

            case 0x1006:

                return "ca9mk2";

            case 0x1007:

                return "ca10mk2";

            case 0x3000:

                return "ca10";

            case 0x8000:

                return "hp2";

            case 0x2002:

                return "hp6";

            case 0x2003:

                return "hp9";

            case 0x2008:

                return "hp11";

            case 0x2009:

                return "hp10";

            case 0x200E:

                return "hp15";

            case 0x2011:

                return "hp12";

            case 0x2012:

                return "hp14";

            case 0x2018:

                return "de2";

            case 0x2019:

                return "db1";

            case 0x5000:

                return "sp1";

            case 0x1004:

                return "ca18";

            case 0x1005:

                return "ca19";

            case 0x101B:

                return "ca19b";

            case 0x1013:

                return "ca20";

            default:

                return null;
        }
    }

    private static String productIdentifierForBleName(String bleName) throws UnsupportedProductException {

        // Walks the product list in order and returns the id of the first product whose BLE name
        // equals bleName, comparing both in lower case. A later product with the same name is
        // never reached.
        for(Product product : DataManager.getInstance().getProducts()) {
            if (product.getBleName().toLowerCase().equals(bleName.toLowerCase())) {
                return product.getId();
            }
        }

        throw new UnsupportedProductException();
    }

    /**
     * Connection status held in the low four bits of the status byte. UNKNOWN, with code -1, is
     * the fallback for codes that have no constant.
     */
    public enum ConnectionState {

        UNKNOWN(-1),
        NOT_CONNECTED(0),
        ETHERNET_CONNECTED(1),
        SOFT_AP(2),
        CONNECTING(3),
        CONNECTED_WIFI_STRENGTH_HIGH(4),
        CONNECTED_WIFI_STRENGTH_MEDIUM(5),
        CONNECTED_WIFI_STRENGTH_LOW(6);

        private final int code;

        ConnectionState(int i) {
            code = i;
        }

        public int getID() {
            return code;
        }

        /**
         * Built in a static initialiser that runs after the enum constants exist, so getID is
         * usable here. UNKNOWN is left out, so only codes 0 to 6 are keys.
         */
        static HashMap<Integer, ConnectionState> connectionStatesById = new HashMap<Integer, ConnectionState>() {{
            put(NOT_CONNECTED.getID(), NOT_CONNECTED);
            put(ETHERNET_CONNECTED.getID(), ETHERNET_CONNECTED);
            put(SOFT_AP.getID(), SOFT_AP);
            put(CONNECTING.getID(), CONNECTING);
            put(CONNECTED_WIFI_STRENGTH_HIGH.getID(), CONNECTED_WIFI_STRENGTH_HIGH);
            put(CONNECTED_WIFI_STRENGTH_MEDIUM.getID(), CONNECTED_WIFI_STRENGTH_MEDIUM);
            put(CONNECTED_WIFI_STRENGTH_LOW.getID(), CONNECTED_WIFI_STRENGTH_LOW);
        }};

        public static ConnectionState connectionStateFromState(int state){
            return connectionStatesById.containsKey(state) ? connectionStatesById.get(state) : UNKNOWN;
        }

        /**
         * CONNECTING counts as connected here, while NOT_CONNECTED, SOFT_AP and UNKNOWN do not.
         */
        public boolean isConnected(){
            return this == ETHERNET_CONNECTED ||
                    this == CONNECTING ||
                    this == CONNECTED_WIFI_STRENGTH_LOW ||
                    this == CONNECTED_WIFI_STRENGTH_MEDIUM ||
                    this == CONNECTED_WIFI_STRENGTH_HIGH;
        }
    }

    /**
     * Operation status held in the top three bits of the status byte. Codes 0 to 5 map to
     * constants and any other code maps to UNKNOWN.
     */
    public enum OperationState {

        UNKNOWN(-1),
        IDLE(0),
        MUTED(1),
        RECEIVING_MUSIC(2),
        SOFTWARE_IS_BEING_UPDATED(3),
        UNSPECIFIED_PRODUCT_ERROR(4),
        PRODUCT_OVERHEATED(5);

        private final int code;

        static HashMap<Integer, OperationState> operationStatesById = new HashMap<Integer, OperationState>() {{
            put(IDLE.getID(), IDLE);
            put(MUTED.getID(), MUTED);
            put(RECEIVING_MUSIC.getID(), RECEIVING_MUSIC);
            put(SOFTWARE_IS_BEING_UPDATED.getID(), SOFTWARE_IS_BEING_UPDATED);
            put(UNSPECIFIED_PRODUCT_ERROR.getID(), UNSPECIFIED_PRODUCT_ERROR);
            put(PRODUCT_OVERHEATED.getID(), PRODUCT_OVERHEATED);
        }};

        OperationState(int i) {
            code = i;
        }

        public int getID() {
            return code;
        }

        public static OperationState operationStateFromState(int state){
            return operationStatesById.containsKey(state) ? operationStatesById.get(state) : UNKNOWN;
        }
    }

    /**
     * Checked exception with no message, thrown when a model number names a product that is absent
     * from the loaded product list.
     */
    public static class UnsupportedProductException extends Exception {}
}
