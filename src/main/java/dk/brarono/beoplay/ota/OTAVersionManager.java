/*
 * Keeps, for each product code, the list of software versions offered by the OTA server, and picks
 * the update a device should get. updateVersionInformation first fetches the server
 * representation. Only when that reports the required app version is the per-product update list
 * fetched; it replaces the whole map and then notifies every non-null registered listener.
 * otaVersionForSession and otaVersionForModel read that map, so they return null until a fetch has
 * succeeded. A single shared instance comes from getInstance.
 */
package dk.brarono.beoplay.ota;

import android.content.Context;
import android.util.Log;

import com.github.zafarkhaja.semver.Version;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class OTAVersionManager {
    private static OTAVersionManager instance;

    /**
     * Keyed by each update's identifier; a later entry with the same identifier overwrites an
     * earlier one.
     */
    public HashMap<String, List<OTASoftwareVersion>> latestVersionsByProductCode;
    /**
     * Set true as soon as the app version is accepted, before the product list arrives, and set
     * back to false on either fetch error.
     */
    public boolean versionInfoLoaded;
    private List<OTAInformationFetchedListener> listeners = new ArrayList<>();

    public void updateVersionInformation(final Context context) {
        OTAAPIClient.getInstance().fetchOTAServerRepresentation().subscribe((final OTAServerRepresentation obj) -> this.handleServerRepresentation(context, obj), this::onFetchError);
    }

    private void handleServerRepresentation(final Context context, final OTAServerRepresentation obj) {
        this.versionInfoLoaded = obj.hasRequiredAppVersion();
        if (this.versionInfoLoaded) {
            OTAAPIClient.getInstance().fetchOTAProductSoftwareUpdates(context, obj.getVendors()).
                    subscribe(new Action1<List<OTAProductSoftwareUpdate>>() {
                        @Override
                        public void call(List<OTAProductSoftwareUpdate> obj) {
                            handleProductUpdates(obj);
                        }

                        public void handleProductUpdates(List<OTAProductSoftwareUpdate> obj) {
                            Log.d(this.getClass().getName(), "OTA version information ready");
                            // A fresh map replaces the old one, so products missing from this
                            // response lose their earlier entries.
                            OTAVersionManager.this.latestVersionsByProductCode = new HashMap<>();
                            for (OTAProductSoftwareUpdate v : obj) {
                                OTAVersionManager.this.latestVersionsByProductCode.put(v.getIdentifier(), v.getUpdates());
                            }
                            for (OTAInformationFetchedListener l : OTAVersionManager.this.listeners) {
                                if (l != null) {
                                    l.onOTAInformationFetched();
                                }
                            }
                        }
                    }, (Throwable error) -> {
                        error.printStackTrace();
                        this.versionInfoLoaded = false;
                    }
                    );
        } else {
            Log.d(this.getClass().getName(), "OTA disabled for this app version " + 1527);
        }
    }

    private void onFetchError(Throwable error){
        Log.d(getClass().getName(), "Error fetching OTA server representation");
        error.printStackTrace();
        this.versionInfoLoaded = false;
    }

    public OTASoftwareVersion otaVersionForSession(BeoPlayDeviceSession session) {
        return otaVersionForModel(session.getUserProduct().getProductTypeId(), session.getFirmwareRevision(), session.getHardwareRevision());
    }

    /**
     * Returns the highest version that is newer than the device firmware, allows updating from it
     * (within the optional minimum and maximum existing versions), and either lists the hardware
     * revision or lists no hardware at all. Example: firmware 1.2.0 on hardware "B", with offers
     * 1.3.0 (min 1.0.0, hardware ["A"]), 1.4.0 (max 1.1.0) and 1.3.5 (no limits, no hardware
     * list), gives 1.3.5, because the first is for other hardware and the second is out of range.
     * Null comes back when there is no map, no list, an unparsable firmware string or no passing
     * offer.
     */
    public OTASoftwareVersion otaVersionForModel(String productCode, String firmwareRevision, String hardwareRevision) {
        OTASoftwareVersion answer = null; // will get returned at the end

        // 0) Abort if there are no versions
        if ((this.latestVersionsByProductCode == null)) {
            return null;
        }
        List<OTASoftwareVersion> versions = this.latestVersionsByProductCode.get(productCode);
        if ((versions == null) || (versions.size() == 0)) {
            return null;
        }
        // 1) map to sem versions
        Version firmwareSemVer = semVerFromBeoVersionString(firmwareRevision);
        if (firmwareSemVer == null) {
            return null;
        }

        // 2) loop through versions
        Version latestSemVer = null;
        for (OTASoftwareVersion version : versions) {
            // 3) skip versions that are too low or not for the right hardware
            Version versionSemVer = semVerFromBeoVersionString(version.getVersion());
            Version deviceMinSemVer = semVerFromBeoVersionString(version.getMinimumExistingVersionString());
            Version deviceMaxSemVer = semVerFromBeoVersionString(version.getMaximumExistingVersionString());

            // there is no whole version number
            if (versionSemVer == null) {
                continue;
            }// the device we have has equal or higher version number
            else if (firmwareSemVer.greaterThanOrEqualTo(versionSemVer)) {
                continue;
            }// the device we have is below the minimum 'update from' version of the binary
            else if ((deviceMinSemVer != null) && firmwareSemVer.lessThan(deviceMinSemVer)) {
                continue;
            }// the device we have is above the maximum 'update from' version of the binary
            else if ((deviceMaxSemVer != null) && firmwareSemVer.greaterThan(deviceMaxSemVer)) {
                continue;
            }// the binary is not for the right hardware
            else if (!((version.getSupportedHardwareVersions().size() == 0) || (version.getSupportedHardwareVersions().contains(hardwareRevision)))) {
                continue;
            }// if we already have a latest newer than this version
            else if ((latestSemVer != null) && (latestSemVer.greaterThan(versionSemVer))) {
                continue;
            }

            // if the version is not too low, and it is the highest version you have seen so far, save it as such
            latestSemVer = versionSemVer;
            answer = version;
        }
        return answer;
    }


    /**
     * Takes the first x.y.z run anywhere in the string and drops what precedes and follows it; for
     * example, "v10.0.1 build 7" becomes "10.0.1". With no such run, the whole string goes to the
     * parser. A parse failure is logged and returns null, as does a null or blank input.
     */
    public Version semVerFromBeoVersionString(String versionString) {

        Version version = null;
        if (versionString == null || versionString.trim().equals("")) {
            return null;
        }

        Pattern r = Pattern.compile("(\\d+\\.\\d+\\.\\d+).*");
        Matcher matcher = r.matcher(versionString);
        if (matcher.find()) {
            versionString = matcher.group(1);
        }

        try {
            version = Version.valueOf(versionString);
        } catch (Exception ex) {
            Log.d(getClass().getName(), "Error: could not parse semver part from " + versionString);
            ex.printStackTrace();
        }
        return version;
    }

    /**
     * Duplicates are detected by identity, so the same listener object is registered only once.
     */
    public void addOTAInformationFetchedListener(OTAInformationFetchedListener listener) {
        for (OTAInformationFetchedListener li : listeners) {
            if (listener == li) {
                return;
            }
        }
        this.listeners.add(listener);
    }

    /**
     * Removes one occurrence, matched by equals.
     */
    public void removeOTAInformationFetchedListener(OTAInformationFetchedListener listener) {
        this.listeners.remove(listener);
    }

    public static OTAVersionManager getInstance() {
        if (instance == null) {
            instance = new OTAVersionManager();
        }
        return instance;
    }

    public interface OTAInformationFetchedListener {
        void onOTAInformationFetched();
    }
}
