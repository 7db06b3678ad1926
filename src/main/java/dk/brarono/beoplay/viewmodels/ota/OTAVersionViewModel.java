/*
 * Fills two bindable labels for the version screen: a description built from the product name and
 * the new version's name. The proceed click is passed on to the Listener. Both labels are computed
 * once in the constructor, and the navigation hooks do nothing.
 */
package dk.brarono.beoplay.viewmodels.ota;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.ota.OTASoftwareVersion;

public class OTAVersionViewModel extends BaseOTAViewModel {

    private Context context;
    private Listener listener;
    private BeoPlayDeviceSession session;

    public final ObservableField<String> updateDescription = new ObservableField<>();
    public final ObservableField<String> updateVersionName = new ObservableField<>();

    public OTAVersionViewModel(Context context,
                               Listener listener,
                               BeoPlayDeviceSession session,
                               OTASoftwareVersion softwareVersion) {
        this.context = context;
        this.listener = listener;
        this.session = session;

        // The product comes from DataManager by the user product's type id, so a type id it does
        // not know leaves product null and fails at getName below.
        String productTypeId = this.session.getUserProduct().getProductTypeId();
        Product product = DataManager.getInstance().getProduct(productTypeId);

        // The ota_software_version_description string is used as a format template with the
        // product name as its argument.
        updateDescription.set(
                String.format(this.context.getString(R.string.ota_software_version_description), product.getName())
        );
        // If getVersion() returns 1.2.3, the label reads v1.2.3.
        updateVersionName.set("v" + softwareVersion.getVersion());
    }

    public void onProceedFromVersionClicked(View view) {
        listener.onProceedFromVersionClicked();
    }

    @Override
    public void onNavigatedTo() {
    }

    @Override
    public void onNavigatedAway() {
    }

    public interface Listener {
        void onProceedFromVersionClicked();
    }
}
