/*
 * Delivers each OTAServerRepresentation from a stream to
 * OTAVersionManager.handleServerRepresentationOf, together with the manager and Android Context
 * captured at creation.
 */
package unnamed;

import android.content.Context;

import dk.brarono.beoplay.ota.OTAServerRepresentation;
import dk.brarono.beoplay.ota.OTAVersionManager;

import rx.functions.Action1;

public final class OtaVersionCheckAction implements Action1 {
    private final OTAVersionManager manager;
    /**
     * Held strongly, so the Context stays reachable as long as anything holds this action.
     */
    private final Context context;

    private OtaVersionCheckAction(OTAVersionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public static Action1 create(OTAVersionManager manager, Context context) {
        return new OtaVersionCheckAction(manager, context);
    }

    @Override
    public void call(Object representation) {
        OTAVersionManager.handleServerRepresentationOf(this.manager, this.context, (OTAServerRepresentation) representation);
    }
}
