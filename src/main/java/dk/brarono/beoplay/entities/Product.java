/*
 * Gson model of one product's capabilities, display tuning and feature version ranges, read from
 * product data. Most getters return a field directly. A few combine flags: voice control and
 * always-on also require connect feature support, and onboarding is offered if any of three flags
 * is set. Version ranges live in a map whose values may be a single string or a list, and the two
 * getActiveFrom methods handle both shapes.
 */
package dk.brarono.beoplay.entities;

import android.support.v4.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Product {

    @SerializedName("product_id")
    private String _id;

    @SerializedName("name")
    private String _name;

    @SerializedName("ble_name")
    private String _bleName;

    @SerializedName("volume_steps")
    private int _volumeSteps;

    @SerializedName("anc_supported")
    private boolean _ancSupported;

    @SerializedName("transparency_supported")
    private boolean _transparencySupported;

    @SerializedName("transparency_level_supported")
    private boolean _transparencyLevelSupported;

    @SerializedName("true_wireless_supported")
    private boolean _trueWirelessSupported;

    @SerializedName("onboarding_supported")
    private boolean _onboardingSupported;

    @SerializedName("only_ota_supported")
    private boolean _onlyOTASupported;

    @SerializedName("battery_level_supported")
    private boolean _batteryLevelSupported;

    /**
     * These initial values hold when the JSON omits the key, because Gson creates the object
     * through the implicit no-argument constructor.
     */
    @SerializedName("dsp_supported")
    private boolean _isDspSupported = false;

    @SerializedName("connect_features_supported")
    private boolean _isConnectFeatureSupported = false;

    @SerializedName("voice_control_supported")
    private boolean _isVoiceControlSupported = false;

    @SerializedName("always_on_supported")
    private boolean _isAlwaysOnSupported = false;

    @SerializedName("has_manual")
    private boolean _hasManual = false;

    /**
     * Scale 1 and moves of 0 are the values used when the data has none.
     */
    @SerializedName("scale")
    private double _scaleFactor = 1;

    @SerializedName("move_y")
    private double _moveY = 0;

    @SerializedName("move_x")
    private double _moveX = 0;

    @SerializedName("tone_touch_limiting")
    private ToneTouchLimiting _toneTouchLimiting;

    @SerializedName("tone_touch_presets")
    private List<ToneTouchPreset> _toneTouchPresets;

    @SerializedName("colors")
    private List<BeoColor> _colors;

    @SerializedName("support_url")
    private String _supportUrl;

    /**
     * Values are left as Object because an entry can be a single version string or a list of
     * strings; the getters below test which type arrived.
     */
    @SerializedName("features_active_from")
    private HashMap<String, Object> _featuresActiveFromToVersion;

    @SerializedName("is_wifi_product")
    private boolean _isWifiProduct;

    public String getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    public String getBleName() {
        return _bleName;
    }

    public boolean isAncSupported() {
        return _ancSupported;
    }

    public boolean isTransparencySupported() {
        return _transparencySupported;
    }

    public boolean isTransparencyLevelSupported() {
        return _transparencyLevelSupported;
    }

    public boolean isOnboardingSupported() {
        // True if the product has onboarding, transparency or connect features, even when
        // "onboarding_supported" is false.
        return _onboardingSupported || _transparencySupported || _isConnectFeatureSupported;
    }

    public int getVolumeSteps() {
        return _volumeSteps;
    }

    public boolean isBatteryLevelSupported() {
        return _batteryLevelSupported;
    }

    public boolean isTrueWirelessSupported() {
        return _trueWirelessSupported;
    }

    public boolean isOnlyOTASupported() {
        return _onlyOTASupported;
    }

    public ToneTouchLimiting getToneTouchLimiting() {
        return _toneTouchLimiting;
    }

    public List<ToneTouchPreset> getToneTouchPresets() {
        return _toneTouchPresets;
    }

    public String getSupportUrl() {
        return _supportUrl;
    }

    public List<BeoColor> getColors() {
        return _colors;
    }

    public boolean isDspSupported() {
        return _isDspSupported;
    }

    public boolean isConnectFeatureSupported() {
        return _isConnectFeatureSupported;
    }

    public boolean isVoiceControlSupported() {
        return isConnectFeatureSupported() && _isVoiceControlSupported;
    }

    public boolean isAlwaysOnSupported() {
        return isConnectFeatureSupported() && _isAlwaysOnSupported;
    }

    public boolean hasManual() {
        return _hasManual;
    }

    /**
     * Returned as (x, y), which reverses the order the fields are declared in.
     */
    public Pair<Double, Double> getMoveFactor() {
        return new Pair<>(_moveX, _moveY);
    }

    public double getScaleFactor() {
        return _scaleFactor;
    }

    public boolean isWifiProduct()
    {
        return _isWifiProduct;
    }

    /**
     * A string value is returned as is; for a list, the first element is returned. For example,
     * ["1.2", "2.0"] gives "1.2". A missing map, missing key or any other value type gives null.
     */
    public String getActiveFrom(String featureName) {
        if (_featuresActiveFromToVersion == null)
            return null;

        Object featureObject = _featuresActiveFromToVersion.get(featureName);
        if (featureObject != null) {
            if (featureObject.getClass() == String.class)
                return (String) featureObject;
            else if (featureObject.getClass() == ArrayList.class)
                return ((ArrayList<String>) featureObject).get(0);
        }

        return null;
    }

    /**
     * A string value is wrapped in a new one-element list. A list value is returned as the stored
     * object itself, so changing it changes this product's data.
     */
    public ArrayList<String> getActiveFromTo(String featureName){
        if (_featuresActiveFromToVersion == null)
            return null;

        Object featureObject = _featuresActiveFromToVersion.get(featureName);
        if (featureObject != null) {
            if (featureObject.getClass() == String.class) {
                ArrayList<String> activeFromTo = new ArrayList<>();
                activeFromTo.add((String)featureObject);
                return activeFromTo;
            } else if (featureObject.getClass() == ArrayList.class)
                return (ArrayList<String>) featureObject;
        }

        return null;
    }
}
