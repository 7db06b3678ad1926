/*
 * Maps each incoming String through OTAAPIClient.parseProductUpdatesFor, with the client and name
 * fixed at creation, and emits whatever that call returns.
 */
package unnamed;

import dk.brarono.beoplay.ota.OTAAPIClient;

import rx.functions.Func1;

public final class OtaClientQueryFunc implements Func1 {
    private final OTAAPIClient client;
    private final String name;

    private OtaClientQueryFunc(OTAAPIClient client, String name) {
        this.client = client;
        this.name = name;
    }

    public static Func1 create(OTAAPIClient client, String name) {
        return new OtaClientQueryFunc(client, name);
    }

    @Override
    public Object call(Object value) {
        // A non-String value throws ClassCastException; null passes the cast and reaches the
        // parser.
        return OTAAPIClient.parseProductUpdatesFor(this.client, this.name, (String) value);
    }
}
