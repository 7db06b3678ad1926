/*
 * Keeps a URL given at construction and copies it into the bindable webUrl field only when the
 * screen is navigated to. Until then, bindings see null. Navigating away does nothing.
 */
package dk.brarono.beoplay.viewmodels.main;

import android.content.Context;
import android.databinding.ObservableField;

import dk.brarono.beoplay.viewmodels.add_device.BaseAddProductViewModel;

public class WebViewModel extends BaseAddProductViewModel {

    public final ObservableField<String> webUrl = new ObservableField<String>();
    private Context context;
    private String url;



    public WebViewModel(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onNavigatedTo() {
        webUrl.set(url);
    }

    @Override
    public void onNavigatedAway() {

    }


}
