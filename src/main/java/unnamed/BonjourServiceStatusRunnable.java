/*
 * Runnable that, when executed, passes the BeoBonjourService$1 object and
 * BeoDeviceInfoFetchedListener given to create on to BeoBonjourService$1.dispatchFetched.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService$1;


public final class BonjourServiceStatusRunnable implements java.lang.Runnable {
    private final BeoBonjourService$1 task;
    private final BeoBonjourService.BeoDeviceInfoFetchedListener listener;

    private BonjourServiceStatusRunnable(BeoBonjourService$1 task, BeoBonjourService.BeoDeviceInfoFetchedListener listener) {
        this.task = task;
        this.listener = listener;
    }

    public static Runnable create(BeoBonjourService$1 task, BeoBonjourService.BeoDeviceInfoFetchedListener listener) {
        return new BonjourServiceStatusRunnable(task, listener);
    }

    @Override
    public void run() {
        // Nothing here guards against running twice; each run makes the call again with the same
        // pair.
        BeoBonjourService$1.dispatchFetched(this.task, this.listener);
    }
}
