// Stands in for the products around the phone when the app is started from the launcher: each
// start installs a stand-in and keeps it on the air.
package standin;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.device.StandInDevice;
import standin.ota.StandInOtaServer;
import standin.speaker.StandInSpeaker;
import standin.wifi.StandInWifi;

public final class StandIns {

    /**
     * A device on the air sends its advertisement again about every half second.
     */
    private static final long ADVERTISING_INTERVAL = 500;

    public static StandInDevice headphone;
    /**
     * Every Bluetooth product on the air, for the launcher's steps that act on one.
     */
    public static final List<StandInDevice> devices = new ArrayList<>();
    public static StandInSpeaker speaker;

    private StandIns() {
    }

    /**
     * Installs every stand-in but the Wi-Fi speaker (startSpeaker) and starts its advertising:
     * the HP14 headphone, a CA18 speaker (connect button, alarms, always-on) and two HP10
     * earphones that pair as true wireless.
     */
    public static void start() {
        headphone = advertising(StandInDevice.install(0x2012, "00:11:22:33:44:55", "HP14"));
        devices.add(headphone);
        devices.add(advertising(StandInDevice.install(0x1004, "00:11:22:33:44:18", "CA18")));
        devices.add(advertising(StandInDevice.install(0x2009, "00:11:22:33:44:10", "HP10 Left")));
        devices.add(advertising(StandInDevice.install(0x2009, "00:11:22:33:44:11", "HP10 Right")));
        // The OTA server offers the headphone 6.1.0 over its 6.0.0.
        StandInOtaServer.start();
    }

    /**
     * Starts the Wi-Fi speaker on the home network, among the networks around the phone. It holds
     * fixed ports (the app's client always uses 8080), so the launcher starts it here and a test
     * that needs a speaker starts its own.
     */
    public static void startSpeaker() throws IOException {
        StandInWifi.start();
        speaker = onBluetooth(StandInSpeaker.start("ca16", "28096342", "Living Room"));
    }

    /**
     * Starts the same speaker not set up instead: its access point is on the air around the
     * phone, which is on its home network (StandInWifi).
     */
    public static void startSpeakerAccessPoint() throws IOException {
        StandInWifi.start();
        speaker = onBluetooth(StandInSpeaker.startAccessPoint("ca16", "28096342", "Living Room"));
    }

    /**
     * Puts the speaker's Bluetooth side on the air under its hardware address, which the app saves
     * it under; its product code only fills the maker id it advertises.
     */
    private static StandInSpeaker onBluetooth(StandInSpeaker speaker) {
        devices.add(advertising(StandInDevice.install(0x1000, speaker.getMac(), speaker.getName()).setWifiProduct(speaker)));
        return speaker;
    }

    /**
     * Sends the device's advertisement now and then every ADVERTISING_INTERVAL ms of main-looper
     * time, while no phone is connected to it, as a product does.
     */
    private static StandInDevice advertising(StandInDevice device) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                // A phone whose Bluetooth is off hears none.
                if (!device.isConnected() && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    device.advertise();
                }
                main.postDelayed(this, ADVERTISING_INTERVAL);
            }
        });
        return device;
    }
}
