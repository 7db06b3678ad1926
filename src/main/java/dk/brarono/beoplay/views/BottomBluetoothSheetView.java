/*
 * Bottom sheet with a cancel button and a Bluetooth-guide button whose clicks go straight to a
 * Listener set by setListener.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.OnClick;

import dk.brarono.beoplay.R;

public class BottomBluetoothSheetView extends BaseFrameLayout {

	private Listener listener;

	public BottomBluetoothSheetView(Context context) {
		// No setup of its own; the base constructor inflates and binds the layout.
		super(context);
	}

	public BottomBluetoothSheetView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@OnClick(R.id.bluetooth_cancel_button)
	public void onCancelClicked(View view) {
		listener.onCancelClicked();
	}

	@OnClick(R.id.bluetooth_guide_button)
	public void onBlutoothGuideClicked(View view) {
		// Neither handler checks the listener, so setListener must be called before the buttons
		// can be used.
		listener.onBluetoothGuideClicked();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.bottom_sheet_bluetooth_connection_view;
	}

	public interface Listener {
		void onCancelClicked();

		void onBluetoothGuideClicked();
	}
}
