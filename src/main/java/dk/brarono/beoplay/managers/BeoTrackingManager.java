/*
 * Sends analytics page views and custom events to both Mixpanel and Crashlytics Answers, adding a
 * shared set of app and device attributes to every call. Callers call initialize once with any
 * Context, then getInstance for the single instance, then trackEvent or trackPage. The attribute
 * maps they pass are often built by the static helpers here for alarms, Wi-Fi setup failures,
 * software update failures and added products. Both track methods merge getDefaultAttributes into
 * the map and send the same key-value pairs to each backend. The static appContext is shared by
 * the Mixpanel field initializer and the app version lookup.
 */
package dk.brarono.beoplay.managers;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dk.brarono.beoplay.AppSettings;
import dk.brarono.beoplay.bluetooth.constants.TransparencyLevel;
import dk.brarono.beoplay.bluetooth.rx.IBluetoothSession;
import dk.brarono.beoplay.entities.Alarm;
import dk.brarono.beoplay.entities.ConnectAlarmFeature;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.utils.DeviceUtils;
import dk.brarono.beoplay.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Singleton whose public constants are the page names, event names, attribute keys and attribute
 * values used as analytics vocabulary, so a change to any string changes the name reported to both
 * backends.
 */
public class BeoTrackingManager {
    /**
     * Page names are passed to trackPage, which reports them to Mixpanel as "Page View: " plus the
     * name and to Answers as the content name.
     */
    public static final String PAGE_BLUETOOTH_OFF = "Bluetooth off screen";
    public static final String PAGE_WELCOME = "Welcome screen";
    public static final String PAGE_MY_PRODUCT = "My products";
    public static final String PAGE_DISCOVER_PRODUCT = "Discover product";
    public static final String PAGE_NOW_PLAYING = "Now playing";
    public static final String PAGE_TRUE_WIRELESS_CONFIGURE = "TrueWireless configure";
    public static final String PAGE_TRUE_WIRELESS_SELECT_DEVICE = "TrueWireless select device";
    public static final String PAGE_TUTORIAL_ANC_ON = "Tutorial ANC On";
    public static final String PAGE_TUTORIAL_ANC_OFF = "Tutorial ANC Off";
    public static final String PAGE_TUTORIAL_HEADPHONE_ON = "Tutorial Headphone On";
    public static final String PAGE_TUTORIAL_HEADPHONE_OFF = "Tutorial Headphone Off";
    public static final String PAGE_TUTORIAL_INSERT_EARPHONES = "Tutorial Insert Earphones";
    public static final String PAGE_TUTORIAL_PAIRING = "Tutorial Pairing";
    public static final String PAGE_TUTORIAL_PAUSE = "Tutorial Playback Controls Pause";
    public static final String PAGE_TUTORIAL_PLAY = "Tutorial Playback Controls Play";
    public static final String PAGE_TUTORIAL_TRANSPARENCY_ON = "Tutorial Playback Controls Transparency On";
    public static final String PAGE_TUTORIAL_TRANSPARENCY_OFF = "Tutorial Playback Controls Transparency Off";
    public static final String PAGE_TUTORIAL_VOLUME_UP = "Tutorial Playback Controls Volume Up";
    public static final String PAGE_TUTORIAL_VOLUME_DOWN = "Tutorial Playback Controls Volume Down";
    public static final String PAGE_TUTORIAL_NEXT = "Tutorial Playback Controls Next Song";
    public static final String PAGE_TUTORIAL_CONFIRM = "Tutorial Playback Controls Confirm";
    public static final String PAGE_SETUP_ASSIST_CHOOSE_PRODUCT = "Setup assist choose product";
    public static final String PAGE_SETUP_ASSIST_PRODUCT_DETAILS = "Setup assist product details";
    public static final String PAGE_NAME_NEW_PRODUCT = "Name refactored product";
    public static final String PAGE_CONNECT_ALARM_ALARM = "Alarm";
    public static final String PAGE_CONNECT_ALARM_EDIT_ALARM = "Edit Alarm";
    public static final String PAGE_CONNECT_ALARM_NEW_ALARM = "New Alarm";
    public static final String PAGE_CONNECT_ALARM_NEW_ALARM_REPETITION = "New Alarm Repetition";
    public static final String PAGE_GOOGLE_CAST_INTRO = "Google cast intro";
    public static final String PAGE_GOOGLE_CAST_MULTIROOM = "Google cast multi-room";
    public static final String PAGE_GOOGLE_CAST_APPS = "Google cast apps";
    public static final String PAGE_GOOGLE_CAST_LEGAL = "Google cast legal";
    public static final String PAGE_GOOGLE_CAST_LEARN_TO_CAST = "Google cast learn to cast";
    public static final String PAGE_TONE_TOUCH_PRESETS = "ToneTouch presets";
    public static final String PAGE_TONE_TOUCH = "ToneTouch";
    public static final String PAGE_CONNECT_TO_WIFI = "Connect to wifi";
    public static final String PAGE_DIAGNOSTICS = "Wifi diagnostics";
    public static final String PAGE_SIDE_MENU_SCREEN = "Side menu screen";
    public static final String PAGE_PRODUCT_SETTINGS = "Product settings";
    public static final String PAGE_SETTINGS_OVERVIEW = "Settings overview";
    public static final String PAGE_SETTINGS_GOOGLE_CAST = "Settings Google cast";
    public static final String PAGE_SETTINGS_PRODUCT_INFO = "Settings product info";
    public static final String PAGE_SETTINGS = "Settings";
    public static final String PAGE_WIFI_LIST = "Available wifi";
    public static final String PAGE_CONNECT_ALARM_FEATURE_LIST = "Connect Feature List";
    public static final String PAGE_DEBUG_SCREEN = "Debug screen";
    public static final String PAGE_TRANSPARENCY_LIST = "Transparency Level List";
    public static final String PAGE_UPDATE_SOFTWARE = "Software update";
    /**
     * Event names are passed to trackEvent. Only the single-argument trackEvent turns spaces into
     * underscores, so the same name can be reported in two forms depending on which overload is
     * called.
     */
    public static final String EVENT_BLUETOOTH_ERROR = "Bluetooth error";
    public static final String EVENT_CONNECT_FEATURE_ALARM_SAVED = "Connect Feature Alarm Saved";
    public static final String EVENT_CONNECT_ALARM_FEATURE_SELECTED = "Connect Feature Selected";
    public static final String EVENT_TRANSPARENCY_LEVEL_SELECTED = "Transparency Level Selected";
    public static final String EVENT_SOFTWARE_UPDATE_SETUP_FAILED = "Software Update Failed";
    public static final String EVENT_WIFI_SETUP_FAILED = "Wifi Setup Failed";
    public static final String EVENT_OPENED_EXTERNAL_APP_STORE = "Opened external AppStore";
    public static final String EVENT_OPENED_EXTERNAL_WEB_LINK = "Opened web link";
    public static final String EVENT_OPENED_EXTERNAL_APP = "Opened external app";
    public static final String EVENT_TAPPED_PLAY = "Tapped play";
    public static final String EVENT_TAPPED_PAUSE = "Tapped pause";
    public static final String EVENT_TAPPED_NEXT = "Tapped Next";
    public static final String EVENT_TAPPED_PREV = "Tapped prev";
    public static final String EVENT_ADJUSTED_VOLUME = "Adjusted volume";
    public static final String EVENT_ADDED_PRODUCT = "Added product";
    public static final String EVENT_REMOVED_PRODUCT = "Removed product";
    public static final String EVENT_CHANGED_PRODUCT = "Changed product";
    public static final String EVENT_CHANGED_TONE_TOUCH = "Changed ToneTouch";
    public static final String EVENT_CHOOSE_TONETOUCH_PRESET = "Chose ToneTouch preset";
    public static final String EVENT_SAVE_TONETOUCH_PRESET = "Save ToneTouch preset";
    public static final String EVENT_ACTIVATED_TRUE_WIRELESS = "Activated TrueWireless";
    public static final String EVENT_DEACTIVATED_TRUE_WIRELESS = "Deactivated TrueWireless";
    public static final String EVENT_ACTIVATED_ANC = "Activated Active Noise Cancellation";
    public static final String EVENT_DEACTIVATED_ANC = "Deactivated Active Noise Cancellation";
    /**
     * Attribute keys used in the maps sent with events and pages. Some keys are filled by
     * getDefaultAttributes and the rest by the static attribute builders.
     */
    public static final String ATTR_COUNTRY = "Country";
    public static final String ATTR_LANGUAGE = "Language";
    public static final String ATTR_ENVIRONMENT = "Environment";
    public static final String ATTR_NUMBER_OF_PRODUCTS = "Number of products";
    public static final String ATTR_PRODUCTS_LIST = "List of products";
    public static final String ATTR_PRODUCT = "Product";
    public static final String ATTR_INSTALLATION_IDENTIFIER = "Installation identifier";
    public static final String ATTR_APP_VERSION = "App version";
    public static final String ATTR_PLATFORM = "Platform";
    public static final String ATTR_MANUFACTURER = "Manufacturer";
    public static final String ATTR_MODEL_NAME = "Model name";
    public static final String ATTR_ERROR_MESSAGE = "Error message";
    public static final String ATTR_LINK_ADDRESS = "Link address";
    public static final String ATTR_CONNECT_ALARM_FEATURE = "Feature";
    public static final String ATTR_TRANSPARENCY_LEVEL = "Transparency level";
    public static final String ATTR_SIGNAL_STRENGTH = "Signal Strength";
    public static final String ATTR_PASSWORD_TYPE = "Password Type";
    /**
     * Values for ATTR_PASSWORD_TYPE, chosen in getWifiSetupFailedAttributes from a tri-state
     * Boolean.
     */
    public static final String ATTR_PASSWORD_TYPE_REQUIRED = "Required";
    public static final String ATTR_PASSWORD_TYPE_NOT_REQUIRED = "Not Required";
    public static final String ATTR_PASSWORD_TYPE_UNKNOWN = "Unknown";
    public static final String ATTR_PASSWORD_LENGTH = "Password Length";
    public static final String ATTR_PASSWORD_SPECIAL_CHARACTERS = "Password Special Characters";
    public static final String ATTR_STATE_MESSAGE = "State Message";
    /**
     * ATTR_ALARM_TONE takes one of the three values that follow, picked by the ordinal of the
     * alarm's tone in getSaveAlarmAttributes.
     */
    public static final String ATTR_ALARM_TIME = "Alarm Time";
    public static final String ATTR_ALARM_TONE = "Alarm Tone";
    public static final String ATTR_ALARM_TONE_1 = "Tone 1";
    public static final String ATTR_ALARM_TONE_2 = "Tone 2";
    public static final String ATTR_ALARM_LAST_PLAYED_SOURCE = "Last played source";
    public static final String ATTR_PLAYER_PRODUCT = "Product";
    public static final String ATTR_PLAYER_PRODUCT_SERIAL = "Product serial";
    public static final String ATTR_PLAYER_PRODUCT_SW = "Product sw";
    public static final String ATTR_PLAYER_PRODUCT_COLOR_CODE = "Product color code";
    public static final String ATTR_PLAYER_BATTERY_LEVEL = "Battery level";
    public static final String ATTR_PLAYER_AUDIO_SOURCE = "Audio source";
    public static final String ATTR_PLAYER_VOLUME = "Volume";
    public static final String ATTR_PLAYER_ANC_ENABLED = "ANC enabled";
    public static final String ATTR_PLAYER_TONE_TOUCH_PRESET = "ToneTouch preset";
    public static final String ATTR_PLAYER_TONE_TOUCH_POSITION = "ToneTouch position";
    public static final String ATTR_PLAYER_TWS_MODE = "TWS mode";
    public static final String ATTR_PLAYER_USER_CHOSEN_NAME = "User chosen name";
    public static final String ATTR_UNKNOWN = "Unknown";
    /**
     * Values for ATTR_SIGNAL_STRENGTH, mapped from the session's manufacturer data connection
     * state, with ATTR_UNKNOWN for any other state.
     */
    public static final String ATTR_SIGNAL_STRENGTH_HIGH = "High";
    public static final String ATTR_SIGNAL_STRENGTH_MEDIUM = "Medium";
    public static final String ATTR_SIGNAL_STRENGTH_LOW = "Low";
    /**
     * Values for ATTR_STATE_MESSAGE. The first four come from WifiSetupFailedState and the next
     * four from SoftwareUpdateFailedState.
     */
    public static final String ATTR_CANNOT_FETCH_NETWORK_LIST = "Cannot Fetch Network List";
    public static final String ATTR_NO_NETWORKS_AVAILABLE = "No Networks Available";
    public static final String ATTR_WRONG_PASSWORD = "Wrong Password";
    public static final String ATTR_CONNECTION_FAILED = "Connection Failed";
    public static final String ATTR_SOFTWARE_UPDATE_FAILED = "Software Update Failed";
    public static final String ATTR_TIMEOUT = "Timeout";
    public static final String ATTR_CANCELLED_BY_THE_USER = "Cancelled By The User";
    public static final String ATTR_SOMEWHERE_IN_THE_FLOW = "Somewhere In The Flow";
    public static final String ATTR_USER_CHOSEN_NAME = "User Chosen Name";
    public static final String ATTR_PRODUCT_SERIAL = "Product Serial";
    public static final String ATTR_PRESET_NAME = "ToneTouch preset";
    public static final String ATTR_PRESET_IS_USER_CREATED = "ToneTouch preset is user created";
    public static final String ATTR_PRESET_IS_CUSTOM = "ToneTouch preset is user created";
    /**
     * Instance field initializer that reads the static appContext when the singleton is
     * constructed. initialize therefore has to run before the first getInstance call, because
     * later calls to initialize do not reach this field.
     */
    private final MixpanelAPI mixpanelApi = MixpanelAPI.getInstance(appContext, "YOUR_MIXPANEL_TOKEN");
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static BeoTrackingManager instance;
    /**
     * Set by initialize and read both when the singleton is built and on every
     * getDefaultAttributes call for the app version.
     */
    private static Context appContext;

    // <editor-fold desc="Initialization">
    public static void initialize(Context context) {
        // Keeps only the application context, so the stored reference does not depend on the
        // lifetime of an activity that may have been passed in.
        appContext = context.getApplicationContext();
    }

    /**
     * Synchronized, so concurrent first calls build only one instance. Once created, the instance
     * is returned as is, and initialize has no further effect on its Mixpanel client.
     */
    public static synchronized BeoTrackingManager getInstance() {
        if (instance == null) {
            instance = new BeoTrackingManager();
        }

        return instance;
    }

    private BeoTrackingManager() {
    }
    // </editor-fold>

    // <editor-fold desc="Public actions">
    public void trackEvent(String event) {
        // Delegates with a null map, so the event carries only the default attributes. The name is
        // rewritten first, for example "Tapped play" becomes "Tapped_play".
        trackEvent(replaceSpacesWithUnderscores(event), null);
    }

    /**
     * The event name is sent unchanged here. A non-empty caller map is changed in place: the
     * default attributes are added to it and overwrite any caller entries with the same keys. A
     * null or empty map is replaced by a fresh default map, so the caller's map is left untouched.
     */
    public void trackEvent(String event, HashMap<String, String> attributes) {
        Logger.info(BeoTrackingManager.class, "Tracking event: " + event);

        if (attributes != null && !attributes.isEmpty()) {
            attributes.putAll(getDefaultAttributes());
        } else {
            attributes = getDefaultAttributes();
        }

        // JSONObject is built from the merged map, so each key becomes a Mixpanel property with a
        // string value.
        mixpanelApi.track(event, new JSONObject(attributes));

        // The same merged attributes are copied key by key onto the Answers custom event, so both
        // backends see identical properties.
        CustomEvent answersEvent = new CustomEvent(event);
        for (String attributeKey : attributes.keySet()) {
            answersEvent.putCustomAttribute(attributeKey, attributes.get(attributeKey));
        }
        Answers.getInstance().logCustom(answersEvent);
    }

    public void trackExternalLink(final String url) {
        // Sends the opened URL under ATTR_LINK_ADDRESS. The anonymous HashMap subclass holds a
        // reference to this instance while the map lives.
        trackEvent(EVENT_OPENED_EXTERNAL_WEB_LINK, new HashMap<String, String>() {{
            put(ATTR_LINK_ADDRESS, url);
        }});
    }

    public void trackPlayStoreLink(final String url) {
        // Same shape as trackExternalLink, but reported as an app store opening.
        trackEvent(EVENT_OPENED_EXTERNAL_APP_STORE, new HashMap<String, String>() {{
            put(ATTR_LINK_ADDRESS, url);
        }});
    }

    public void trackError(final String errorMessage) {
        // Every error message passed here is reported as a Bluetooth error event, whatever its
        // source.
        trackEvent(EVENT_BLUETOOTH_ERROR, new HashMap<String, String>() {{
            put(ATTR_ERROR_MESSAGE, errorMessage);
        }});
    }

    public void trackPage(String pageName) {
        // Delegates with a null map, so the page view carries only the default attributes. Unlike
        // trackEvent, the page name is not rewritten.
        trackPage(pageName, null);
    }

    /**
     * Only null is replaced by a fresh default map. An empty or non-empty caller map has the
     * defaults added in place, overwriting entries with matching keys.
     */
    public void trackPage(String pageName, HashMap<String, String> attributes) {
        Logger.info(BeoTrackingManager.class, "Tracking page: " + pageName);

        if (attributes != null) {
            attributes.putAll(getDefaultAttributes());
        } else {
            attributes = getDefaultAttributes();
        }

        // Mixpanel receives the page as an event named "Page View: " plus the page name, for
        // example "Page View: Now playing".
        mixpanelApi.track("Page View: " + pageName, new JSONObject(attributes));

        // Answers receives the page as a content view event named by the bare page name, with the
        // same merged attributes copied on.
        ContentViewEvent answerEvent = new ContentViewEvent().putContentName(pageName);
        for (String attributeKey : attributes.keySet()) {
            answerEvent.putCustomAttribute(attributeKey, attributes.get(attributeKey));
        }
        Answers.getInstance().logContentView(answerEvent);
    }
    // </editor-fold>

    public HashMap<String, String> getDefaultAttributes() {
        // Builds a new map on each call, so callers may change the result freely. Product count
        // and product list read the user products from RealmManager at call time, so they reflect
        // the current stored products.
        Locale locale = Locale.getDefault();
        HashMap<String, String> attributes = new HashMap<>();

        // Count is turned into a string by concatenation, so two products are sent as "2".
        attributes.put(ATTR_NUMBER_OF_PRODUCTS, ""  + RealmManager.getInstance().getUserProducts().size());
        attributes.put(ATTR_PRODUCTS_LIST, joinProductTypeIds(RealmManager.getInstance().getUserProducts()));
        // Country comes from the device's default locale at the time of the call, not from any app
        // setting.
        attributes.put(ATTR_COUNTRY, locale.getCountry());
        attributes.put(ATTR_ENVIRONMENT, "production");
        attributes.put(ATTR_INSTALLATION_IDENTIFIER, AppSettings.ANDROID_ID);
        // Uses the static appContext, which is why initialize must have been called before any
        // tracking.
        attributes.put(ATTR_APP_VERSION, DeviceUtils.getVersionName(appContext));
        attributes.put(ATTR_PLATFORM, "Android");
        attributes.put(ATTR_MANUFACTURER, Build.MANUFACTURER);
        attributes.put(ATTR_MODEL_NAME, Build.MODEL);

        return attributes;
    }

    /**
     * The time is formatted as two-digit hour and minute, so hour 7 and minute 5 give "07:05".
     */
    public static HashMap<String, String> getSaveAlarmAttributes(Alarm newAlarm) {
        HashMap<String, String> attributes = new HashMap<>();

        attributes.put(ATTR_ALARM_TIME, String.format("%02d:%02d", newAlarm.getHour(), newAlarm.getMinute()));

        String tone;

        // Tone is chosen by its ordinal, so this mapping depends on the declaration order of the
        // tone enum. Ordinal 0 gives the last played source, 1 gives Tone 1, and any higher
        // ordinal gives Tone 2.
        if (newAlarm.getTone().ordinal() == 0) {
            tone = ATTR_ALARM_LAST_PLAYED_SOURCE;
        } else {
            tone = newAlarm.getTone().ordinal() == 1 ? ATTR_ALARM_TONE_1 : ATTR_ALARM_TONE_2;
        }

        attributes.put(ATTR_ALARM_TONE, tone);

        return attributes;
    }

    /**
     * The feature's title is a string resource id resolved through the given context, so the
     * reported value follows the device language.
     */
    public static HashMap<String, String> getConnectFeatureSelectedAttributes(Context context, ConnectAlarmFeature feature) {
        HashMap<String, String> attributes = new HashMap<>();

        attributes.put(ATTR_CONNECT_ALARM_FEATURE, context.getString(feature.getTitle()));

        return attributes;
    }

    public static HashMap<String, String> getTransparencyLevelSelectedAttributes(Context context, int id) {
        HashMap<String, String> attributes = new HashMap<>();

        // The label for the level id is produced by TransparencyLevel.getByString.
        attributes.put(ATTR_TRANSPARENCY_LEVEL, TransparencyLevel.getByString(id));

        return attributes;
    }

    /**
     * Only the password type key is always present. When session is null, that is the whole map,
     * and the failure state is not recorded.
     */
    public static HashMap<String, String> getWifiSetupFailedAttributes(IBluetoothSession session,
                                                                       WifiSetupFailedState state,
                                                                       Boolean passwordRequired,
                                                                       String password) {
        HashMap<String, String> attributes = new HashMap<>();

        // Tri-state input: null gives "Unknown", true gives "Required", false gives "Not
        // Required".
        String passwordRequiredMessage = ATTR_UNKNOWN;
        if (passwordRequired != null) {
            passwordRequiredMessage = (passwordRequired ?
                    ATTR_PASSWORD_TYPE_REQUIRED :
                    ATTR_PASSWORD_TYPE_NOT_REQUIRED);
        }

        attributes.put(ATTR_PASSWORD_TYPE, passwordRequiredMessage);

        if (session != null) {
            // The product id is added only when the session has a product. Serial and name are
            // added without a null check.
            if (session.getProduct() != null) {
                attributes.put(ATTR_PRODUCT, session.getProduct().getId());
            }

            attributes.put(ATTR_PRODUCT_SERIAL, session.getSerialNumber());

            // Signal strength is recorded only when manufacturer data is present. Any connection
            // state other than the three strength levels maps to "Unknown".
            if(session.getManufacturerData() != null) {
                switch (session.getManufacturerData().getConnectionState()) {
                    case CONNECTED_WIFI_STRENGTH_HIGH:
                        attributes.put(ATTR_SIGNAL_STRENGTH, ATTR_SIGNAL_STRENGTH_HIGH);
                        break;
                    case CONNECTED_WIFI_STRENGTH_MEDIUM:
                        attributes.put(ATTR_SIGNAL_STRENGTH, ATTR_SIGNAL_STRENGTH_MEDIUM);
                        break;
                    case CONNECTED_WIFI_STRENGTH_LOW:
                        attributes.put(ATTR_SIGNAL_STRENGTH, ATTR_SIGNAL_STRENGTH_LOW);
                        break;
                    default:
                        attributes.put(ATTR_SIGNAL_STRENGTH, ATTR_UNKNOWN);
                        break;
                }
            }

            // Each of the four WifiSetupFailedState constants has a case here, so every state gets
            // a message when the session is present.
            switch (state) {
                case CANNOT_FETCH_NETWORK_LIST:
                    attributes.put(ATTR_STATE_MESSAGE, ATTR_CANNOT_FETCH_NETWORK_LIST);
                    break;
                case NO_NETWORKS_AVAILABLE:
                    attributes.put(ATTR_STATE_MESSAGE, ATTR_NO_NETWORKS_AVAILABLE);
                    break;
                case WRONG_PASSWORD:
                    attributes.put(ATTR_STATE_MESSAGE, ATTR_WRONG_PASSWORD);
                    break;
                case CONNECTION_FAILED:
                    attributes.put(ATTR_STATE_MESSAGE, ATTR_CONNECTION_FAILED);
                    break;
            }

            attributes.put(ATTR_USER_CHOSEN_NAME, session.getName());
        }

        return attributes;
    }

    public static HashMap<String, String> getSoftwareUpdateFailedAttributes(IBluetoothSession session,
                                                                            SoftwareUpdateFailedState state) {

        // A non-null session forwards its product id, serial number and name. A null session
        // forwards nulls, so the result holds only the state message.
        if (session != null) {
            return getSoftwareUpdateFailedAttributes(session.getProduct().getId(), session.getSerialNumber(), session.getName(), state);
        } else {
            return getSoftwareUpdateFailedAttributes(null, null, null, state);
        }
    }

    /**
     * Null arguments leave their keys out of the map instead of storing null values.
     */
    public static HashMap<String, String> getSoftwareUpdateFailedAttributes(@Nullable String product,
                                                                            @Nullable String serial,
                                                                            @Nullable String userChosenName,
                                                                            SoftwareUpdateFailedState state) {

        HashMap<String, String> attributes = new HashMap<>();

        switch (state) {
            case SOFTWARE_UPDATE_FAILED:
                attributes.put(ATTR_STATE_MESSAGE, ATTR_SOFTWARE_UPDATE_FAILED);
                break;
            case TIMEOUT:
                attributes.put(ATTR_STATE_MESSAGE, ATTR_TIMEOUT);
                break;
            case CANCELLED_BY_THE_USER:
                attributes.put(ATTR_STATE_MESSAGE, ATTR_CANCELLED_BY_THE_USER);
                break;
            // OTHER and any unlisted state both fall through to "Somewhere In The Flow".
            case OTHER:
            default:
                attributes.put(ATTR_STATE_MESSAGE, ATTR_SOMEWHERE_IN_THE_FLOW);
                break;
        }

        if (product != null) {
            attributes.put(ATTR_PRODUCT, product);
        }

        if (serial != null) {
            attributes.put(ATTR_PRODUCT_SERIAL, serial);
        }

        if (userChosenName != null) {
            attributes.put(ATTR_USER_CHOSEN_NAME, userChosenName);
        }

        return attributes;
    }

    /**
     * Map with the product id as its only entry, for the added-product event.
     */
    public static HashMap<String, String> getAddedProductAttributes(Product product) {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put(ATTR_PRODUCT, product.getId());
        return attributes;
    }

    // <editor-fold desc="Helper methods">
    private String joinProductTypeIds(List<UserProduct> list) {
        // Produces a comma-separated list with no trailing comma. For type ids 3 and 7, the loop
        // builds "3,7," and the substring drops the last character, giving "3,7". An empty list
        // gives an empty string.
        String products;

        if (list.isEmpty()) {
            products = "";
        } else {
            StringBuilder sbString = new StringBuilder();
            for (UserProduct product : list) {
                sbString.append(product.getProductTypeId()).append(",");
            }

            if (sbString.length() > 0) {
                products = sbString.substring(0, sbString.length() - 1);
            } else {
                products = "";
            }
        }

        return products;
    }

    /**
     * Replaces every space, not only the first, using literal matching rather than a regular
     * expression.
     */
    private String replaceSpacesWithUnderscores(String string) {
        return string.replace(" ", "_");
    }

    // </editor-fold>
    
    //<editor-fold desc="Enums">
    public enum WifiSetupFailedState {CANNOT_FETCH_NETWORK_LIST, NO_NETWORKS_AVAILABLE, WRONG_PASSWORD, CONNECTION_FAILED}
    /**
     * Input to the second getSoftwareUpdateFailedAttributes overload, which maps each constant to
     * its state message. OTHER shares the fallback message with the default case.
     */
    public enum SoftwareUpdateFailedState {SOFTWARE_UPDATE_FAILED, TIMEOUT, CANCELLED_BY_THE_USER, OTHER}
    //</editor-fold>
}
