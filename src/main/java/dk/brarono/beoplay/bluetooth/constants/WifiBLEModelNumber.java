/*
 * Holds a model number split into item number, type number and product identifier, parsed from a
 * single underscore-separated string.
 */
package dk.brarono.beoplay.bluetooth.constants;

import android.text.TextUtils;

import java.util.Arrays;

public class WifiBLEModelNumber {

    private String itemNumber;
    private String typeNumber;
    private String productIdentifier;

    public WifiBLEModelNumber(String itemNumber, String typeNumber, String productIdentifier) {
        this.itemNumber = itemNumber;
        this.typeNumber = typeNumber;
        this.productIdentifier = productIdentifier;
    }

    public static WifiBLEModelNumber fromRawModelNumber(String modelNumber){

        // Example: "ab_cd_12_34" splits into four parts, giving item "34", type "12" and
        // identifier "ab_cd", with the identifier's underscores rejoined. String.split drops
        // trailing empty parts, so "ab_12_" yields only two parts.
        String[] modelParts = modelNumber.split("_");

        // Fewer than three parts returns null, so callers must check the result.
        if(modelParts.length < 3){
            return null;
        }

        return new WifiBLEModelNumber(modelParts[modelParts.length-1].trim(),
                modelParts[modelParts.length-2].trim(),
                TextUtils.join("_", Arrays.asList(modelParts).subList(0, modelParts.length -2)).trim());
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public String getTypeNumber() {
        return typeNumber;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }
}
