/*
 * Defers a call to MainThread.runInternal: the MainThread and the task are captured now, and
 * nothing happens to the task until this Runnable runs.
 */
package unnamed;

import dk.brarono.beoplay.utils.MainThread;

public final class MainThreadTask implements Runnable {
    private final MainThread thread;
    private final Runnable task;

    private MainThreadTask(MainThread thread, Runnable task) {
        this.thread = thread;
        this.task = task;
    }

    public static Runnable create(MainThread thread, Runnable task) {
        return new MainThreadTask(thread, task);
    }

    @Override
    public void run() {
        MainThread.runInternal(this.thread, this.task);
    }
}
