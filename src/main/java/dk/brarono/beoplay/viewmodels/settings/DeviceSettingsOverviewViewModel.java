/*
 * Supplies the header and content area for one product's settings overview. Title, icon and
 * background color come from the held UserProduct, while the content area is a
 * DeviceSettingsOverviewContentViewModel bound into a freshly inflated layout. That content model
 * is created once and reused by every getContentView call, so the enabled state set through
 * setEnabled carries over to each new inflation. Title clicks reach the settings listener as a
 * NAME request, updateUserProduct swaps the product and re-runs the base navigation hook, and
 * onNavigatedAway drops the listener.
 */
package dk.brarono.beoplay.viewmodels.settings;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.databinding.ViewDeviceSettingsOverviewContentBinding;
import dk.brarono.beoplay.entities.UserBeoColor;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.utils.ProductUtils;
import dk.brarono.beoplay.viewmodels.BaseProductViewModel;

public class DeviceSettingsOverviewViewModel extends BaseProductViewModel<DeviceSettingsOverviewContentViewModel> {

    private UserProduct userProduct;
    private OnSettingsClickListener settingsListener;
    private int textColor;
    private DeviceSettingsOverviewContentViewModel contentViewModel;

    public DeviceSettingsOverviewViewModel(Context context, UserProduct userProduct, int textColor,
                                           OnSettingsClickListener settingsListener) {
        super(context);
        this.userProduct = userProduct;
        this.textColor = textColor;
        this.settingsListener = settingsListener;
        shouldBeVisible.set(false);
        // The content model must exist before the next line, because setEnabled delegates straight
        // to it; the overview therefore starts hidden and disabled.
        contentViewModel = new DeviceSettingsOverviewContentViewModel();
        setEnabled(false);
    }

    @Override
    public String getDeviceTitle() {
        return userProduct.getDeviceName();
    }

    @Override
    public int getDeviceIcon() {
        return ProductUtils.getDeviceIconRes(_context, userProduct.getProductTypeId(), ProductUtils.ICON_LARGE);
    }

    @Override
    public int getDeviceIconMask() {
        // The icon mask is white for every product, whatever its own color.
        return Color.WHITE;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public UserBeoColor getLayoutBackgroundColor() {
        return userProduct.getUserBeoColor();
    }

    @Override
    public View getContentView() {
        // Create the binding for the proper view
        ViewDeviceSettingsOverviewContentBinding binding = ViewDeviceSettingsOverviewContentBinding
                .inflate(LayoutInflater.from(_context));

        binding.setViewModel(contentViewModel);
        // Runs each time a view is inflated, so the content model is told about the context on
        // every call and not only the first.
        contentViewModel.navigateTo(_context);

        return binding.getRoot();
    }

    @Override
    public boolean useDefaultScheme() {
        return false;
    }

    @Override
    public DeviceSettingsOverviewContentViewModel getContentReference() {
        return contentViewModel;
    }

    public void setEnabled(boolean enabled) {
        contentViewModel.setEnabled(enabled);
    }

    @Override
    public void onTitleClicked(View view) {
        settingsListener.onClick(UserProductSettingsActivity.SettingsType.NAME);
    }

    public void updateUserProduct(UserProduct userProduct) {
        this.userProduct = userProduct;
        // Calls the base class's onNavigatedTo directly, so the header is refreshed from the new
        // product without touching the content model or the listener.
        super.onNavigatedTo();
    }

    @Override
    public void onNavigatedAway() {
        settingsListener = null;
    }

    public interface OnSettingsClickListener {
        void onClick(UserProductSettingsActivity.SettingsType type);
    }
}
