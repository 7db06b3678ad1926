package unnamed;

import dk.brarono.beoplay.bonjour.BNRProductClient$8;
import dk.brarono.beoplay.bonjour.BNRSoftwareUpdateNotification;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * When run, passes the captured notification to BNRProductClient$8.deliverNotification together
 * with the task instance this was created with.
 */
public final class ProductClientCallbackRunnable implements java.lang.Runnable {
    private final BNRProductClient$8 task;
    private final BNRSoftwareUpdateNotification notification;

    private ProductClientCallbackRunnable(BNRProductClient$8 task, BNRSoftwareUpdateNotification notification) {
        this.task = task;
        this.notification = notification;
    }

    public static Runnable create(BNRProductClient$8 task, BNRSoftwareUpdateNotification notification) {
        return new ProductClientCallbackRunnable(task, notification);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        BNRProductClient$8.deliverNotification(this.task, this.notification);
    }
}
