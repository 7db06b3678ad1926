/*
 * Runnable that later calls RxSessionManager.dispatchForwardWifiData with the manager, address
 * string and byte array captured by create.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxSessionManager;


public final class SessionManagerDataRunnable implements java.lang.Runnable {
    private final RxSessionManager manager;
    private final String address;
    private final byte[] data;

    private SessionManagerDataRunnable(RxSessionManager manager, String address, byte[] data) {
        this.manager = manager;
        this.address = address;
        // The array reference itself is stored, so writes to it before run executes change what is
        // forwarded.
        this.data = data;
    }

    public static Runnable create(RxSessionManager manager, String address, byte[] data) {
        return new SessionManagerDataRunnable(manager, address, data);
    }

    @Override
    public void run() {
        RxSessionManager.dispatchForwardWifiData(this.manager, this.address, this.data);
    }
}
