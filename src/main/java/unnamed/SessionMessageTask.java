/*
 * A Runnable that carries an android.os.Message and its BeoPlayDeviceSession$1 owner and, when
 * run, passes both to BeoPlayDeviceSession$1.runHandleSessionMessage.
 */
package unnamed;

import android.os.Message;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession$1;


public final class SessionMessageTask implements Runnable {
    private final BeoPlayDeviceSession$1 owner;
    /**
     * The Message is held by reference and not copied, so any field changed before run executes is
     * what the handler reads.
     */
    private final Message message;

    private SessionMessageTask(BeoPlayDeviceSession$1 beoPlayDeviceSession$1, Message message) {
        this.owner = beoPlayDeviceSession$1;
        this.message = message;
    }

    public static Runnable create(BeoPlayDeviceSession$1 beoPlayDeviceSession$1, Message message) {
        return new SessionMessageTask(beoPlayDeviceSession$1, message);
    }

    @Override
    public void run() {
        BeoPlayDeviceSession$1.runHandleSessionMessage(this.owner, this.message);
    }
}
