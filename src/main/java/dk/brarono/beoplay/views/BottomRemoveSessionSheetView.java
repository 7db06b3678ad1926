/*
 * Bottom sheet that offers to remove a device from a session, open its settings, or cancel. The
 * caller passes in a Listener and the device name through setListener. Each button's click is
 * forwarded to the matching Listener method, and showRemoveButton shows or hides the remove
 * option.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import dk.brarono.beoplay.R;

public class BottomRemoveSessionSheetView extends BaseFrameLayout {

    @Bind(R.id.text_title)
    protected TextView text_title;

    @Bind(R.id.remove_from_button)
    protected FrameLayout remove_from_button;

    private BottomRemoveSessionSheetView.Listener listener;

    public BottomRemoveSessionSheetView(Context context) {
        super(context);
    }

    public BottomRemoveSessionSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before any button is clicked, as the click handlers call listener without a null
     * check; the device name becomes the sheet title.
     */
    public void setListener(BottomRemoveSessionSheetView.Listener listener, String deviceName) {
        this.listener = listener;
        this.text_title.setText(deviceName);
    }

    public void showRemoveButton(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden remove button also gives up its space in the
        // layout.
        remove_from_button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.remove_from_button)
    public void onRemoveSessionClicked(View view) {
        listener.onRemoveClicked();
    }

    @OnClick(R.id.change_settings_button)
    public void onSettingsClicked(View view) {
        listener.onSettingsClicked();
    }

    @OnClick(R.id.cancel_button)
    public void onCancelClicked(View view) {
        listener.onCancelClicked();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.bottom_sheet_remove_from_session;
    }

    public interface Listener {
        void onRemoveClicked();
        void onSettingsClicked();
        void onCancelClicked();
    }
}
