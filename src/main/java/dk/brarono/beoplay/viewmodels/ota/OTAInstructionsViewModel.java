/*
 * Builds the bindable title, description and button state for the update instructions screen, and
 * switches to a blocked layout when the session's last OTA status rules out an update. All state
 * is set once in the constructor from the session. The two click handlers only forward to the
 * Listener, and the navigation hooks do nothing.
 */
package dk.brarono.beoplay.viewmodels.ota;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.constants.OTA;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.managers.DataManager;

public class OTAInstructionsViewModel extends BaseOTAViewModel {

    private Context context;
    private Listener listener;
    private BeoPlayDeviceSession session;

    public final ObservableField<String> title = new ObservableField<>("");
    public final ObservableField<String> description = new ObservableField<>("");
    public final ObservableField<Boolean> startButtonVisible = new ObservableField<>(true);
    public final ObservableField<Boolean> supportButtonVisible = new ObservableField<>(false);
    public final ObservableField<String> supportButtonText = new ObservableField<>("");

    public OTAInstructionsViewModel(Context context,
                                    Listener listener,
                                    BeoPlayDeviceSession session) {
        this.context = context;
        this.listener = listener;
        this.session = session;

        // The normal texts and button visibility are set first so that setOTAUnavailable can
        // overwrite them in the blocked cases below.
        title.set(this.context.getString(R.string.ota_instructions_title));
        description.set(this.context.getString(R.string.ota_instructions_description));
        startButtonVisible.set(true);
        supportButtonVisible.set(false);

        // OTA.ERROR (255) is the error status, which OTAViewModel also treats as a failure.
        // getOTAStatus() can be null before any status is read, so it is checked first.
        if (this.session.getOTAStatus() != null && (this.session.getOTAStatus().getStatus() == OTA.ERROR)) {
            // Products that support only this update path are blocked on any error status. Other
            // products are blocked only for error code EXTERNAL_FLASH_NOT_FORMATTED (9).
            if (this.session.getProduct().isOnlyOTASupported()) {
                setOTAUnavailable(this.context.getString(R.string.ota_instructions_only_ota_error));
            } else {
                if (this.session.getOTAStatus().getErrorCode() == OTA.EXTERNAL_FLASH_NOT_FORMATTED) {
                    setOTAUnavailable(this.context.getString(R.string.ota_instructions_error));
                }
            }
        }
    }


    /**
     * Switches the screen to its blocked layout. It shows the error title and the given message,
     * hides the start button, and shows a support button whose label is the ota_button_support
     * format string filled with the session product's name.
     */
    protected void setOTAUnavailable(String errorMessage) {
        title.set(context.getString(R.string.ota_instructions_error_title));
        description.set(errorMessage);
        supportButtonText.set(String.format(context.getString(R.string.ota_button_support), session.getProduct().getName()));
        startButtonVisible.set(false);
        supportButtonVisible.set(true);
    }


    /**
     * Looks the product up in DataManager by the user product's type id, not through
     * session.getProduct(), and hands its support URL to the listener. A type id that DataManager
     * does not know would make product null here.
     */
    public void onSupportClicked(View view) {
        Product product = DataManager.getInstance().getProduct(session.getUserProduct().getProductTypeId());
        listener.onBeolitSupportClicked(product.getSupportUrl());
    }

    /**
     * Only forwards the click. The listener decides which screen follows.
     */
    public void onProceedFromInstructionsClicked(View view) {
        listener.onProceedFromInstructionsClicked();
    }

    @Override
    public void onNavigatedTo() {
    }

    @Override
    public void onNavigatedAway() {
    }

    /**
     * Implemented by whoever owns the screen flow. Each callback runs only when the matching click
     * handler above is invoked.
     */
    public interface Listener {
        void onBeolitSupportClicked(String url);

        void onProceedFromInstructionsClicked();
    }
}
