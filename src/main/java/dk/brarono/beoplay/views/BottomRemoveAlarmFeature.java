/*
 * Bottom sheet with a select-feature button and a cancel button, both reported to a Listener; the
 * select button's background is tinted grey when the view is created.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import dk.brarono.beoplay.R;

public class BottomRemoveAlarmFeature extends BaseFrameLayout {

	@Bind(R.id.selectFeature) protected TextView selectFeature;

	private Listener listener;

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public BottomRemoveAlarmFeature(Context context) {
		super(context);

		setupView();
	}

	public BottomRemoveAlarmFeature(Context context, AttributeSet attrs) {
		super(context, attrs);

		setupView();
	}

	/**
	 * Runs after the base constructor has bound selectFeature. SRC_IN keeps the background's shape
	 * but replaces its colours with grey_button, so the layout must give that view a background.
	 */
	private void setupView() {
		selectFeature.getBackground()
				.setColorFilter(getResources().getColor(R.color.grey_button),
						PorterDuff.Mode.SRC_IN);
	}

	@OnClick(R.id.selectFeature)
	public void onSelectFeatureClicked(View view){
		// Each handler calls the listener directly, so setListener must come before any click.
		listener.onSelectFeatureClicked();
	}

	@OnClick(R.id.cancel)
	public void onCancelClicked(View view){
		listener.onCancelClicked();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.bottom_sheet_remove_alarm_feature;
	}

	public interface Listener{

		void onSelectFeatureClicked();

		void onCancelClicked();

	}

}
