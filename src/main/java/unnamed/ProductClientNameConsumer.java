/*
 * Action1 that casts each emitted item to String and passes it with the captured BNRProductClient
 * to BNRProductClient.forwardNotificationPayload.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRProductClient;


import rx.functions.Action1;

public final class ProductClientNameConsumer implements rx.functions.Action1 {
    private final BNRProductClient client;

    private ProductClientNameConsumer(BNRProductClient client) {
        this.client = client;
    }

    public static Action1 create(BNRProductClient client) {
        return new ProductClientNameConsumer(client);
    }

    @Override
    public void call(Object obj) {
        // A non-String item throws ClassCastException here.
        BNRProductClient.forwardNotificationPayload(this.client, (String) obj);
    }
}
