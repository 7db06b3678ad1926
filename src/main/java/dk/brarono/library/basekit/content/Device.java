package dk.brarono.library.basekit.content;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Process-wide single instance holding version and screen size, read once on the first getInstance
 * call.
 */
public class Device {

    private static Device instance;

    private String versionName;

    private int versionCode;

    private Point size;


    private void init(Context context) {
        loadVersionInfo(context);
        loadScreenSize(context);
    }


    /**
     * Returns the default formatted with versionName and versionCode
     *
     * @return String - Version X.Y.X (ZZZ)
     */
    public String getDefaultVersionNameWithCode() {
        // For versionName "1.2" and versionCode 34 this gives "Version 1.2 (34)".
        return getVersionNameWithCode("Version %1$s (%2$d)");
    }


    /**
     * Return version name with version code
     *
     * @param format the format is sent directly to String.format so first argument will be the version name, second the version code
     * @return the formatted version string
     */
    public String getVersionNameWithCode(String format) {
        return String.format(format, versionName, versionCode);
    }


    /**
     * Get latest derived screen height
     */
    public int getScreenHeight() {
        return size.y;
    }


    /**
     * Get latest derived screen width
     */
    public int getScreenWidth() {
        return size.x;
    }


    private void loadVersionInfo(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // If the package is not found, versionName stays null and versionCode stays 0, and the
            // default format yields "Version null (0)".
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
            // Version info stays unset
        }
    }


    private void loadScreenSize(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        size = new Point();
        display.getSize(size);
    }


    public static Device getInstance(Context context) {
        // Only the first call's context is used, and it is not kept. Screen size is never re-read,
        // so a later rotation or resize is not reflected.
        if (instance == null) {
            instance = new Device();
            instance.init(context);
        }
        return instance;
    }
}
