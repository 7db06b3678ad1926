/*
 * Event carrying one flag of the diagnostics activity's flag type, set once and returned unchanged
 * by getDiagnose.
 */
package dk.brarono.beoplay.entities.otto;

import dk.brarono.beoplay.activities.DiagnosticsActivity;

public class DiagnosticsEvent {

    private final DiagnosticsActivity.DiagnosticsFlag _diagnose;
    
    public DiagnosticsEvent(DiagnosticsActivity.DiagnosticsFlag diagnose) {
        _diagnose = diagnose;
    }

    public DiagnosticsActivity.DiagnosticsFlag getDiagnose() {
        return _diagnose;
    }
}
