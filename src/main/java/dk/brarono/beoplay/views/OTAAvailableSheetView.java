/*
 * Bottom sheet announcing available software for a device. setDeviceName fills the title, and the
 * cancel and update buttons forward to a Listener set through setListener.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import dk.brarono.beoplay.R;

public class OTAAvailableSheetView extends BaseFrameLayout {

    /**
     * Kept from the constructor and used only to read the title string resource.
     */
    protected Context _context;
    @Bind(R.id.sheet_software_available_title)
    protected TextView softwareAvailableTitleView;
    private Listener listener;

    public OTAAvailableSheetView(Context context) {
        super(context);
        this._context = context;
    }

    public OTAAvailableSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this._context = context;
    }

    public void setListener(OTAAvailableSheetView.Listener listener) {
        this.listener = listener;
    }

    public void setDeviceName(String deviceName) {
        // The device name fills the format specifier in the title resource; if the resource has
        // none, String.format drops the name.
        String title = String.format(_context.getString(R.string.bottom_sheet_ota_available_title), deviceName);
        softwareAvailableTitleView.setText(title);
    }


    @OnClick(R.id.update_available_cancel_button)
    public void onCancelClicked(View view) {
        listener.onCancelClicked();

    }

    @OnClick(R.id.ota_update_button)
    public void onBlutoothGuideClicked(View view) {
        listener.onSoftwareUpdateClicked();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.bottom_sheet_ota_available_view;
    }

    public interface Listener {
        void onCancelClicked();

        void onSoftwareUpdateClicked();
    }
}
