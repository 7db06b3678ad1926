/*
 * Exposes the release notes of the offered software version for binding, and passes the proceed
 * click to its Listener. The notes are copied once in the constructor, and the navigation hooks do
 * nothing.
 */
package dk.brarono.beoplay.viewmodels.ota;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.ota.OTASoftwareVersion;

public class OTANewsViewModel extends BaseOTAViewModel {

    private Context context;
    private Listener listener;
    private BeoPlayDeviceSession session;

    public final ObservableField<String> updateNews = new ObservableField<>();

    public OTANewsViewModel(Context context,
                            Listener listener,
                            BeoPlayDeviceSession session,
                            OTASoftwareVersion softwareVersion) {
        this.context = context;
        this.listener = listener;
        this.session = session;

        // Read only here. Nothing sets updateNews again, so it keeps these notes for the life of
        // the model.
        updateNews.set(softwareVersion.getReleaseNotes());
    }


    public void onProceedFromNewsClicked(View view) {
        listener.onProceedFromNewsClicked();
    }

    @Override
    public void onNavigatedTo() {
    }

    @Override
    public void onNavigatedAway() {
    }

    /**
     * The callback runs once per call of onProceedFromNewsClicked.
     */
    public interface Listener {
        void onProceedFromNewsClicked();
    }
}
