/*
 * Runnable that holds a BeoBonjourService$1 object and a BeoDeviceInfoFetchedListener and, when
 * executed, passes both to BeoBonjourService$1.dispatchParseFailure, turning that static call into
 * a unit of work that can be scheduled.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService$1;


public final class BonjourServiceDetailRunnable implements java.lang.Runnable {
    private final BeoBonjourService$1 task;
    /**
     * Not checked for null here.
     */
    private final BeoBonjourService.BeoDeviceInfoFetchedListener listener;

    private BonjourServiceDetailRunnable(BeoBonjourService$1 task, BeoBonjourService.BeoDeviceInfoFetchedListener listener) {
        this.task = task;
        this.listener = listener;
    }

    public static Runnable create(BeoBonjourService$1 task, BeoBonjourService.BeoDeviceInfoFetchedListener listener) {
        return new BonjourServiceDetailRunnable(task, listener);
    }

    @Override
    public void run() {
        BeoBonjourService$1.dispatchParseFailure(this.task, this.listener);
    }
}
