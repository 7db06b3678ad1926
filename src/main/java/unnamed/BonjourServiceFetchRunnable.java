/*
 * Deferred call: create captures a BeoBonjourService$1 object and a BeoDeviceInfoFetchedListener,
 * and run hands them to BeoBonjourService$1.dispatchFailure.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService$1;


public final class BonjourServiceFetchRunnable implements java.lang.Runnable {
    private final BeoBonjourService$1 task;
    private final BeoBonjourService.BeoDeviceInfoFetchedListener listener;

    private BonjourServiceFetchRunnable(BeoBonjourService$1 task, BeoBonjourService.BeoDeviceInfoFetchedListener listener) {
        this.task = task;
        this.listener = listener;
    }

    public static Runnable create(BeoBonjourService$1 task, BeoBonjourService.BeoDeviceInfoFetchedListener listener) {
        return new BonjourServiceFetchRunnable(task, listener);
    }

    @Override
    public void run() {
        // The call happens on whichever thread executes this Runnable, not necessarily the thread
        // that built it.
        BeoBonjourService$1.dispatchFailure(this.task, this.listener);
    }
}
