package dk.brarono.beoplay.bnr;

import dk.brarono.beoplay.entities.DspFilter;

import java.util.List;

/**
 * Receives the active filter and the full filter list requested by getDspFilters.
 */
public interface BNRProductClient$OnDspCallback {
    void selectedDspFilter(DspFilter selectedDspFilter);

    void onDspFiltersReady(List<DspFilter> allDspFilters);
}
