/*
 * Runnable wrapper around BeoBonjourService$1.dispatchNoBody: the task object and listener passed
 * to create are stored and forwarded unchanged each time run is invoked.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService$1;


public final class BonjourServiceInfoRunnable implements java.lang.Runnable {
    private final BeoBonjourService$1 task;
    private final BeoBonjourService.BeoDeviceInfoFetchedListener listener;

    private BonjourServiceInfoRunnable(BeoBonjourService$1 task, BeoBonjourService.BeoDeviceInfoFetchedListener listener) {
        this.task = task;
        this.listener = listener;
    }

    public static Runnable create(BeoBonjourService$1 task, BeoBonjourService.BeoDeviceInfoFetchedListener listener) {
        return new BonjourServiceInfoRunnable(task, listener);
    }

    @Override
    public void run() {
        // Runs on the thread that executes the Runnable, which need not be the one that created
        // it.
        BeoBonjourService$1.dispatchNoBody(this.task, this.listener);
    }
}
