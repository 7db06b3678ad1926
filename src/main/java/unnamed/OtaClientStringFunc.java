/*
 * Stateless mapping step that turns each String into the result of
 * OTAAPIClient.parseServerRepresentation; one shared instance serves every stream.
 */
package unnamed;

import dk.brarono.beoplay.ota.OTAAPIClient;

import rx.functions.Func1;

public final class OtaClientStringFunc implements Func1 {
    private static final OtaClientStringFunc instance = new OtaClientStringFunc();

    private OtaClientStringFunc() {
    }

    public static Func1 getInstance() {
        return OtaClientStringFunc.instance;
    }

    @Override
    public Object call(Object value) {
        return OTAAPIClient.parseServerRepresentation((String) value);
    }
}
