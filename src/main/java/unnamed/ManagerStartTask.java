/*
 * A Runnable that calls SessionManager.startScan on the captured SessionManager when executed.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.SessionManager;


public final class ManagerStartTask implements Runnable {
    private final SessionManager manager;

    private ManagerStartTask(SessionManager sessionManager) {
        this.manager = sessionManager;
    }

    public static Runnable create(SessionManager sessionManager) {
        return new ManagerStartTask(sessionManager);
    }

    @Override
    public void run() {
        SessionManager.startScan(this.manager);
    }
}
