/*
 * Binds a version-check view model to one device session and, when run, calls
 * CAVersionCheckViewModel.runValidation on that pair; the session is fixed at creation, so a
 * different session needs a new task.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.viewmodels.add_device.CAVersionCheckViewModel;

public final class VersionCheckSessionTask implements Runnable {
    private final CAVersionCheckViewModel model;
    private final BeoPlayDeviceSession session;

    private VersionCheckSessionTask(CAVersionCheckViewModel model, BeoPlayDeviceSession session) {
        this.model = model;
        this.session = session;
    }

    public static Runnable create(CAVersionCheckViewModel model, BeoPlayDeviceSession session) {
        return new VersionCheckSessionTask(model, session);
    }

    @Override
    public void run() {
        CAVersionCheckViewModel.runValidation(this.model, this.session);
    }
}
