package dk.brarono.beoplay.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the list of DSP filters of a response.
 */
public class DspFilterResponse {

    /**
     * Null when the response has no "DspFilter" key.
     */
    @SerializedName("DspFilter")
    protected List<DspFilter> _dspFilters;

    public List<DspFilter> getDspFilters() {
        return _dspFilters;
    }
}
