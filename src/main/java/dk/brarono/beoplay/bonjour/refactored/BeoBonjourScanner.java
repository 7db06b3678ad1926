/*
 * Keeps one process-wide scanner that browses the local network for "_beoremote._tcp" Bonjour
 * services, resolves each one and looks up its IPv4 address through RxDnssd. Each result goes
 * through forwardService to handleBonjourService, which wraps it in a BeoBonjourService, skips it
 * if a stored result already matches its serial number, and otherwise stores it and tells every
 * registered listener. The scanning flag and subscription tie startScan and stopScan together:
 * startScan does nothing while a scan runs, and stopScan ends the subscription and empties the
 * stored results. The Context passed to the first startScan creates the RxDnssd instance that
 * later scans reuse.
 */
package dk.brarono.beoplay.bonjour.refactored;

import android.content.Context;

import com.github.druk.rxdnssd.BonjourService;
import com.github.druk.rxdnssd.RxDnssd;
import com.github.druk.rxdnssd.RxDnssdBindable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Class for scanning for new Beo products over Bonjour.
 */
public class BeoBonjourScanner {

    private static BeoBonjourScanner instance;
    private RxDnssd rxDnssd;
    private Subscription subscription;

    /**
     * Both lists are synchronized wrappers; the listener methods also lock the listeners list
     * around check-then-add steps and iteration.
     */
    private final List<ScanResultListener> listeners = Collections.synchronizedList(new ArrayList<ScanResultListener>());
    private final List<BeoBonjourService> scanResults = Collections.synchronizedList(new ArrayList<BeoBonjourService>());

    /**
     * True from startScan until stopScan, and checked by both so neither acts twice.
     */
    private boolean scanning = false;

    public static BeoBonjourScanner getInstance() {
        if (instance == null) {
            instance = new BeoBonjourScanner();
        }
        return instance;
    }

    private BeoBonjourScanner() {
    }

    /**
     * Start scan for new BeoDevices.
     */
    public void startScan(Context context) {
        if (!this.scanning) {
            if (this.rxDnssd == null) {
                this.rxDnssd = new RxDnssdBindable(context);
            }
            // A subscription left from an earlier scan is ended first so its stream stops feeding
            // results.
            if (this.isSubscribed()) {
                this.subscription.unsubscribe();
            }

            // Browse, resolve and IPv4 lookup run on the io scheduler. Results arrive on the main
            // thread, so handleBonjourService and the listeners run there. Errors are printed
            // and stop the scan, so a later startScan starts a new one.
            this.subscription = rxDnssd.browse("_beoremote._tcp", "local.")
                    .compose(rxDnssd.resolve())
                    .compose(rxDnssd.queryIPV4Records())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(service -> forwardService(this, service), throwable -> {
                        throwable.printStackTrace();
                        this.stopScan();
                    });

            this.scanning = true;
        }
    }

    private void handleBonjourService(BonjourService service) {
        // Lost services are ignored, so a device that leaves the network stays in the results
        // until stopScan clears them.
        if (!service.isLost()) {
            // Add product to scan results if not there already.
            try {
                BeoBonjourService bonjourService = new BeoBonjourService(service);
                // Matching is by serial-number prefix (see
                // BeoBonjourService.isDeviceWithSerialNumber), so the first service seen for a
                // device is kept and later ones are dropped.
                boolean hasServiceWithSerialNumber = this.hasScanResultWithSerialNumber(bonjourService.getSerialNumber());
                if (!hasServiceWithSerialNumber) {
                    this.scanResults.add(bonjourService);
                    this.notifyListeners(bonjourService);
                }
            } catch (IllegalArgumentException e) {
                // Exception means that the found product is invalid, and can therefore be ignored.
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancel scanning and clear current scan results.
     */
    public void stopScan() {
        if (this.scanning) {
            this.subscription.unsubscribe();
            // Results are cleared so the next scan reports every device to listeners again.
            this.scanResults.clear();
            this.scanning = false;
        }
    }

    /**
     * Stops scanning if a scan is running AND there are no listeners.
     */
    public void stopScanIfNoListener() {
        if (this.scanning) {
            // With one or more listeners left, the scan keeps running.
            if (this.listeners.size() == 0) {
                this.stopScan();
            }
        }
    }

    private boolean isSubscribed() {
        return this.subscription != null && !this.subscription.isUnsubscribed();
    }

    public List<BeoBonjourService> getCurrentScanResults() {
        // Returns the live synchronized list, not a copy; callers that iterate it should hold its
        // lock, as Collections.synchronizedList requires.
        return this.scanResults;
    }

    public boolean hasScanResultWithSerialNumber(String serialNumber) {
        return this.getScanResultWithSerialNumber(serialNumber) != null;
    }

    public BeoBonjourService getScanResultWithSerialNumber(String serialNumber) {
        for (BeoBonjourService service : this.scanResults) {
            if (service.isDeviceWithSerialNumber(serialNumber)) {
                return service;
            }
        }
        return null;
    }

    public void addOnScanResultListener(ScanResultListener scanResultListener) {
        synchronized (this.listeners) {
            // Adding the same listener twice has no effect, so it is told once per result.
            if (!this.listeners.contains(scanResultListener)) {
                this.listeners.add(scanResultListener);
            }
        }
    }

    public void removeOnScanResultListener(ScanResultListener scanResultListener) {
        synchronized (this.listeners) {
            if (this.listeners.contains(scanResultListener)) {
                this.listeners.remove(scanResultListener);
            }
        }
    }

    public void removeAllOnScanResultListeners() {
        synchronized (this.listeners) {
            this.listeners.clear();
        }
    }

    private void notifyListeners(BeoBonjourService beoBonjourService) {
        synchronized (this.listeners) {
            for (ScanResultListener scanListener : this.listeners) {
                // Listeners run while the list lock is held, on the thread that delivered the
                // result, which for scan results is the main thread.
                scanListener.onBeoBonjourServiceDiscovered(beoBonjourService);
            }
        }
    }

    public interface ScanResultListener {

        void onBeoBonjourServiceDiscovered(BeoBonjourService beoBonjourService);
    }

    /**
     * Static bridge that lets the subscription in startScan reach the private handler.
     */
    public static void forwardService(BeoBonjourScanner scanner, BonjourService service) {
		scanner.handleBonjourService(service);
	}
}
