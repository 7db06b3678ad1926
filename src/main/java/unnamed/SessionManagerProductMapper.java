/*
 * Func1 that tests each UserProduct against one address by returning
 * RxSessionManager.dispatchMatchesDeviceAddress for the captured address and that product.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxSessionManager;
import dk.brarono.beoplay.entities.UserProduct;


import rx.functions.Func1;

public final class SessionManagerProductMapper implements rx.functions.Func1 {
    private final String address;

    private SessionManagerProductMapper(String address) {
        this.address = address;
    }

    public static Func1 create(String address) {
        return new SessionManagerProductMapper(address);
    }

    @Override
    public Object call(Object obj) {
        // Holds no manager reference; only the address string and the emitted product reach the
        // static call.
        return RxSessionManager.dispatchMatchesDeviceAddress(this.address, (UserProduct) obj);
    }
}
