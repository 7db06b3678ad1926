/*
 * A Runnable that, when executed, calls SessionManager.ReconnectTimerTask.reconnect on the
 * ReconnectTimerTask captured at creation.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.SessionManager;


public final class SessionStateTask implements Runnable {
    private final SessionManager.ReconnectTimerTask state;

    private SessionStateTask(SessionManager.ReconnectTimerTask reconnectTimerTask) {
        this.state = reconnectTimerTask;
    }

    public static Runnable create(SessionManager.ReconnectTimerTask reconnectTimerTask) {
        return new SessionStateTask(reconnectTimerTask);
    }

    @Override
    public void run() {
        SessionManager.ReconnectTimerTask.reconnect(this.state);
    }
}
