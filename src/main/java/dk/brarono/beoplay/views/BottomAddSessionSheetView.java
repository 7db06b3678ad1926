/*
 * Bottom sheet showing a title with add, settings and cancel actions; each action is forwarded to
 * a Listener that setListener supplies together with the title text.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import dk.brarono.beoplay.R;

public class BottomAddSessionSheetView extends BaseFrameLayout {

	@Bind(R.id.text_title) protected TextView text_title;

	private Listener listener;

	public BottomAddSessionSheetView(Context context) {
		super(context);

		setupView();
	}

	public BottomAddSessionSheetView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setupView();
	}

	/**
	 * Runs after the base constructor has inflated and bound the layout; the inherited FrameLayout
	 * params fill the parent's width and wrap the content's height.
	 */
	private void setupView() {
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	public void setListener(Listener listener, String deviceNames) {
		this.listener = listener;
		text_title.setText(deviceNames);
	}
	@OnClick(R.id.add_to_button)
	public void onAddClicked(View view) {
		// Each handler calls the listener without a check, so setListener must come before any
		// button is clicked.
		listener.onAddClicked();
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
		return R.layout.bottom_sheet_add_to_session;
	}

	public interface Listener {
		void onAddClicked();

		void onSettingsClicked();

		void onCancelClicked();
	}
}
