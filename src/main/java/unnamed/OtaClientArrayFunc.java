/*
 * RxJava FuncN, the form zip and combineLatest take for any number of sources: all values arrive
 * as one array, returned merged by OTAAPIClient.mergeUpdateLists.
 */
package unnamed;

import dk.brarono.beoplay.ota.OTAAPIClient;

import rx.functions.FuncN;

public final class OtaClientArrayFunc implements FuncN {
    private static final OtaClientArrayFunc instance = new OtaClientArrayFunc();

    private OtaClientArrayFunc() {
    }

    public static FuncN getInstance() {
        return OtaClientArrayFunc.instance;
    }

    @Override
    public Object call(Object[] args) {
        return OTAAPIClient.mergeUpdateLists(args);
    }
}
