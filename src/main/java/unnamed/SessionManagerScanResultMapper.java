/*
 * Func1 that maps each RxBleScanResult to the value returned by
 * RxSessionManager.dispatchAttachManufacturerData, called with the captured manager and HashMap.
 */
package unnamed;

import com.polidea.rxandroidble.RxBleScanResult;

import dk.brarono.beoplay.bluetooth.rx.RxSessionManager;

import java.util.HashMap;

import rx.functions.Func1;

public final class SessionManagerScanResultMapper implements rx.functions.Func1 {
    private final RxSessionManager manager;
    /**
     * The same map instance is passed for every scan result this mapper handles, so all calls
     * share it; it is raw-typed, so its key and value types are not checked here.
     */
    private final HashMap map;

    private SessionManagerScanResultMapper(RxSessionManager manager, HashMap map) {
        this.manager = manager;
        this.map = map;
    }

    public static Func1 create(RxSessionManager manager, HashMap map) {
        return new SessionManagerScanResultMapper(manager, map);
    }

    @Override
    public Object call(Object obj) {
        return RxSessionManager.dispatchAttachManufacturerData(this.manager, this.map, (RxBleScanResult) obj);
    }
}
