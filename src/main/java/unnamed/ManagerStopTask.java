/*
 * The counterpart of ManagerStartTask: executing it calls SessionManager.stopScan on the captured
 * manager.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.SessionManager;


public final class ManagerStopTask implements Runnable {
    private final SessionManager manager;

    private ManagerStopTask(SessionManager sessionManager) {
        this.manager = sessionManager;
    }

    public static Runnable create(SessionManager sessionManager) {
        return new ManagerStopTask(sessionManager);
    }

    @Override
    public void run() {
        SessionManager.stopScan(this.manager);
    }
}
