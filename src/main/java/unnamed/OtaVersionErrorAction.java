/*
 * Forwards each Throwable reaching this action to OTAVersionManager.onFetchErrorOf for the
 * captured manager; a non-Throwable value fails the cast.
 */
package unnamed;

import dk.brarono.beoplay.ota.OTAVersionManager;

import rx.functions.Action1;

public final class OtaVersionErrorAction implements Action1 {
    private final OTAVersionManager manager;

    private OtaVersionErrorAction(OTAVersionManager manager) {
        this.manager = manager;
    }

    public static Action1 create(OTAVersionManager manager) {
        return new OtaVersionErrorAction(manager);
    }

    @Override
    public void call(Object error) {
        OTAVersionManager.onFetchErrorOf(this.manager, (Throwable) error);
    }
}
