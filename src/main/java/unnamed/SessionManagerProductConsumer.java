/*
 * Action1 that receives a UserProduct and passes it, together with the manager, address, name and
 * byte array fixed at creation, to RxSessionManager.dispatchWifiSessionMatched.
 */
package unnamed;

import dk.brarono.beoplay.bluetooth.rx.RxSessionManager;
import dk.brarono.beoplay.entities.UserProduct;


import rx.functions.Action1;

public final class SessionManagerProductConsumer implements rx.functions.Action1 {
    private final RxSessionManager manager;
    private final String address;
    private final String name;
    private final byte[] data;

    private SessionManagerProductConsumer(RxSessionManager manager, String address, String name, byte[] data) {
        this.manager = manager;
        this.address = address;
        this.name = name;
        // Stored by reference, not copied.
        this.data = data;
    }

    public static Action1 create(RxSessionManager manager, String address, String name, byte[] data) {
        return new SessionManagerProductConsumer(manager, address, name, data);
    }

    @Override
    public void call(Object obj) {
        // The emitted item is cast to UserProduct; other types fail here before the dispatch.
        RxSessionManager.dispatchWifiSessionMatched(this.manager, this.address, this.name, this.data, (UserProduct) obj);
    }
}
