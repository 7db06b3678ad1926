/*
 * Two-button sheet that holds a TonetouchPresetViewModel for its caller. The caller stores it with
 * setPresetViewModelToRemove, cancel or confirm clicks go to the Listener, and the caller reads
 * the stored value back with getPresetViewModelToRemove when handling them.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.OnClick;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetViewModel;

public class BottomRemovePresetSheetView extends BaseFrameLayout {

	private Listener listener;

	private TonetouchPresetViewModel presetViewModelToRemove;

	public BottomRemovePresetSheetView(Context context) {
		super(context);

		// The base constructor has already inflated the layout, so these params only size the
		// sheet: the parent's full width, and the height of its content.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	public BottomRemovePresetSheetView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.bottom_sheet_remove_tonetouch_preset;
	}

	public TonetouchPresetViewModel getPresetViewModelToRemove() {
		return presetViewModelToRemove;
	}

	public void setPresetViewModelToRemove(
			TonetouchPresetViewModel presetViewModelToRemove) {
		this.presetViewModelToRemove = presetViewModelToRemove;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@OnClick(R.id.cancel_button)
	public void onCancelClicked(View view) {
		// Neither click handler checks the listener, so setListener must come first.
		listener.onCancelClicked();
	}

	@OnClick(R.id.confirm_button)
	public void onConfirmClicked(View view) {
		listener.onConfirmClicked();
	}

	public interface Listener {
		void onCancelClicked();

		void onConfirmClicked();
	}
}
