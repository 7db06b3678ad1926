package dk.brarono.beoplay.bnr;

import android.support.annotation.NonNull;

/**
 * Callbacks for getHardwareInformation. Each piece of information has its own method, and noInfo
 * is a separate outcome.
 */
public interface BNRProductClient$OnHardwareInformationReady {
    void onIPReady(@NonNull String ip);

    void onSerialNumberReady(@NonNull String serialName);

    void onMacAddressReady(@NonNull String macAddress);

    void onSoftwareVersionReady(@NonNull String version);

    void noInfo();
}
