/*
 * Packages a search-failure notice as a Runnable, so a listener and its error can go to anything
 * that runs Runnables and be delivered later through BeoBonjourServiceProvider.notifySearchFailed.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;

public final class BeoServiceListenerErrorTask implements Runnable {
    private final BeoBonjourServiceProvider.BeoServiceListener listener;
    private final BeoBonjourServiceProvider.Error error;

    /**
     * Both values are fixed here, so every run reports the same error to the same listener.
     */
    private BeoServiceListenerErrorTask(BeoBonjourServiceProvider.BeoServiceListener listener, BeoBonjourServiceProvider.Error error) {
        this.listener = listener;
        this.error = error;
    }

    public static Runnable create(BeoBonjourServiceProvider.BeoServiceListener listener, BeoBonjourServiceProvider.Error error) {
        return new BeoServiceListenerErrorTask(listener, error);
    }

    @Override
    public void run() {
        BeoBonjourServiceProvider.notifySearchFailed(this.listener, this.error);
    }
}
