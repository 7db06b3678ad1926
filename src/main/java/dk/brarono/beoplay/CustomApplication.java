/*
 * Sets up app-wide state once, when the process starts. It keeps the application context in a
 * static field, installs the crash report handler as the default uncaught-exception handler while
 * remembering the one it replaces, records the installation's ANDROID_ID, and initializes the
 * logging, error message, storage, data, typeface, tracking, session and permission helpers. It
 * also turns the system's Bluetooth adapter state changes into BluetoothConnectionStateIntent
 * broadcasts. handleUncaughtException is the way from the crash report handler back to the earlier
 * handler.
 */
package dk.brarono.beoplay;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.karumi.dexter.Dexter;

import dk.brarono.beoplay.activities.BaseBluetoothServiceActivity;
import dk.brarono.beoplay.bluetooth.BluetoothConnectionStateIntent;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.rx.RxSessionManager;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.managers.TypefaceManager;
import dk.brarono.beoplay.utils.ErrorMessageHelper;
import dk.brarono.beoplay.utils.Logger;

import unnamed.CrashReportHandler;

/**
 * Sets every manager going before the first screen opens.
 */
public class CustomApplication extends Application {

    /**
     * The application context, set in onCreate; it stays null until then.
     */
    public static Context context;

    /**
     * The handler that was in place before onCreate replaced it; handleUncaughtException hands
     * each crash on to it.
     */
    private static Thread.UncaughtExceptionHandler defaultExceptionHandler;

    private BaseBluetoothServiceActivity.OnRegisterConnectedDevices registerService;

    /**
     * Passes the system's Bluetooth adapter state on as the BluetoothConnectionStateIntent that
     * the Bluetooth screens listen for.
     */
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a state extra is passed on as BluetoothAdapter.ERROR.
            sendBroadcast(BluetoothConnectionStateIntent.getIntent(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, since every initializer below is handed this context.
        context = getApplicationContext();

        // Read before the replacement below, or the earlier handler could no longer be reached.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler.getInstance());

        AppSettings.ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        Logger.setContext(context);
        ErrorMessageHelper.initialize(context);
        RealmManager.getInstance().initialize(context);
        DataManager.getInstance().initialize(context);
        TypefaceManager.getInstance();
        BeoTrackingManager.initialize(context);
        SessionManager.getInstance().setApplicationContext(context);
        RxSessionManager.getInstance().setApplicationContext(context);
        Dexter.initialize(context);
        // Registered on the application, so the receiver lives as long as the process rather than
        // any one screen.
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public BaseBluetoothServiceActivity.OnRegisterConnectedDevices getRegisterService() {
        return registerService;
    }

    /**
     * Logs the crash, then leaves it to the handler that was installed before this app's.
     */
    public static void handleUncaughtException(Thread thread, Throwable throwable) {
        Logger.error(CustomApplication.class, "Uncaught exception in " + thread.getName() + ": " + throwable);
        // Null when no handler was installed before this app's; the crash is then only logged.
        if (defaultExceptionHandler != null) {
            defaultExceptionHandler.uncaughtException(thread, throwable);
        }
    }
}
