package dk.brarono.beoplay;

/**
 * Values shared across the app for as long as it runs.
 */
public class AppSettings {

    /**
     * Address of the product the add flow saved last.
     */
    public static String NEW_PRODUCT_ADDED;

    /**
     * Settings.Secure.ANDROID_ID of this installation, set when the app starts.
     */
    public static String ANDROID_ID;
}
