/*
 * Captures a BeoWifiManager, a follow-up Runnable and a boolean, and on run hands all three
 * unchanged to BeoWifiManager.runWhenScannedAndClear.
 */
package unnamed;

import dk.brarono.beoplay.managers.BeoWifiManager;

public final class WifiManagerDelayedTask implements Runnable {
    private final BeoWifiManager manager;
    private final Runnable task;
    /**
     * Fixed at creation; its effect is decided by runWhenScannedAndClear, not here.
     */
    private final boolean flag;

    private WifiManagerDelayedTask(BeoWifiManager manager, Runnable task, boolean flag) {
        this.manager = manager;
        this.task = task;
        this.flag = flag;
    }

    public static Runnable create(BeoWifiManager manager, Runnable task, boolean flag) {
        return new WifiManagerDelayedTask(manager, task, flag);
    }

    @Override
    public void run() {
        BeoWifiManager.runWhenScannedAndClear(this.manager, this.task, this.flag);
    }
}
