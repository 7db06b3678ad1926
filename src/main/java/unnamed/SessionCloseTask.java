/*
 * A Runnable that, when executed, passes the captured BeoPlayDeviceSession to the static
 * SessionManager.connectSessionDelayed, and no SessionManager instance is held.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;


public final class SessionCloseTask implements Runnable {
    private final BeoPlayDeviceSession session;

    private SessionCloseTask(BeoPlayDeviceSession beoPlayDeviceSession) {
        this.session = beoPlayDeviceSession;
    }

    public static Runnable create(BeoPlayDeviceSession beoPlayDeviceSession) {
        return new SessionCloseTask(beoPlayDeviceSession);
    }

    @Override
    public void run() {
        SessionManager.connectSessionDelayed(this.session);
    }
}
