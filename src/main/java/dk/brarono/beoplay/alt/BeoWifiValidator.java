package dk.brarono.beoplay.alt;

import android.support.v4.util.Pair;

import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.managers.DataManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BeoWifiValidator {

    /**
     * Group 1 is the fixed prefix, a space and the product name, and group 2 the serial. The whole
     * SSID must match.
     */
    public static final String SSID_REGEXP = "^(beoplay\\s[a-z]+\\d+)_(\\d+)$";

    /**
     * Validate the passed SSID for a match for a wifi product name.
     *
     * @param ssid Id to check.
     *
     * @return True if this is a wifi product that we recognize from the data manager.
     */
    public static boolean isValidSSIDForWifiProduct(final String ssid) {

        final Matcher matcher = compilePattern(ssid);

        // Lower-cased so the name passed to getProductByName is always lower case, e.g. "x1".
        final String nameAndSerialNumber = ssid.toLowerCase();

        if (!matcher.find()) {
            return false;
        }

        // Any failure while parsing or looking up counts as not valid.
        try {
            final String name = getNameAndSerialNumber(nameAndSerialNumber).first;
            final Product product = DataManager.getInstance().getProductByName(name);
            return product != null && product.isWifiProduct();
        }
        catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Gets name and serial number from SSID as a pair.
     *
     * @param ssid SSID string to parse.
     *
     * @return Pair of strings representing the product name and serial number.
     */
    public static Pair<String, String> getNameAndSerialNumber(final String ssid) {
        // Throws IllegalArgumentException when the SSID does not match SSID_REGEXP.
        final Matcher matcher = compilePattern(ssid);

        if (!matcher.find()) {
            throw new IllegalArgumentException("Invalid ssid: " + ssid);
        }

        // The catalogue names the product without the fixed prefix: the prefix, a space and
        // "X1_42" give ("X1", "42").
        final String name = matcher.group(1).split("\\s")[1];
        final String serialNumber = matcher.group(2);
        return new Pair<>(name, serialNumber);
    }

    private static Matcher compilePattern(final String uuid) {
        return Pattern.compile(BeoWifiValidator.SSID_REGEXP, Pattern.CASE_INSENSITIVE).matcher(uuid);
    }

}
