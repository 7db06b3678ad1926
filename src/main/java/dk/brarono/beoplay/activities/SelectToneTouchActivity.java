/*
 * Shows the tone-touch presets of one product and hands the chosen preset back to the caller as an
 * activity result. onCreate finds the product from the intent extra that getActivityIntent writes,
 * builds the presets view model with this activity as its listener, and inflates its binding into
 * contentLayout. Taps come back through onPresetSelected, which changes the view model's
 * selection, and onSaveClicked reads that selection to fill the result. While the activity is
 * resumed it is registered on the bus, so the save button's full-height event can set the view
 * model's button offset.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.databinding.ViewTonetouchPresetsBinding;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.ToneTouchPreset;
import dk.brarono.beoplay.entities.otto.ButtonFullHeightEvent;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.ToneTouchPresetUtils;
import dk.brarono.beoplay.viewmodels.bindings.ButtonBindings;
import dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetViewModel;
import dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetsViewModel;
import dk.brarono.library.basekit.content.Intent;

public class SelectToneTouchActivity extends BaseBluetoothServiceActivity implements TonetouchPresetsViewModel.Listener {

	/**
	 * Extra keys of the result intent that onSaveClicked fills; a caller reading the result must
	 * use these same keys.
	 */
	public static final String BUNDLE_PRESET_ID =   "bundle_preset_id";
	public static final String BUNDLE_PRESET_NAME = "bundle_preset_name";
	public static final String BUNDLE_PRESET_X =    "bundle_preset_x";
	public static final String BUNDLE_PRESET_Y =    "bundle_preset_y";
	public static final String BUNDLE_PRESET_Z =    "bundle_preset_z";

	@Bind(R.id.contentLayout)
	protected FrameLayout contentLayout;

	@Bind(R.id.saveButton)
	protected TextView saveButton;

	private TonetouchPresetsViewModel viewModel;

	@Override protected int getLayoutResource() { return R.layout.activity_select_tonetouch; }

	@Override protected int getTitleResource() { return 0; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String productId = getIntent().getStringExtra("bundle_product_id");
		Product product = DataManager.getInstance().getProduct(productId);

		// Setup view model manually, since we need the product from the getIntent
		viewModel = new TonetouchPresetsViewModel(this, this, product);
		ViewTonetouchPresetsBinding binding = ViewTonetouchPresetsBinding.inflate(
				LayoutInflater.from(this), contentLayout, true);
		binding.setViewModel(viewModel);
	}

	@Override public void onRequestPermissionSucceeded() {

	}

	@Override public void onPresetSelected(ToneTouchPreset preset) {
		viewModel.toggleSelected(preset);
	}

	@Override public void onRemovePresetClicked(final TonetouchPresetViewModel presetViewModel) { }

	@Override protected void onPause() {
		super.onPause();
		// Unregistering here balances the register in onResume, so onButtonFullHeight is delivered
		// only between those two calls.
		BusProvider.getInstance().unregister(this, this);
	}

	@Override protected void onResume() {
		super.onResume();
		BusProvider.getInstance().register(this, this);
		ButtonBindings.setBroadcastFullHeight(saveButton, true);
	}

	@Subscribe public void onButtonFullHeight(ButtonFullHeightEvent event) {
		viewModel.setButtonOffset(event.getFullHeight());
	}

	public static Intent getActivityIntent(Context context, String address) {
		Intent intent = new Intent(context, SelectToneTouchActivity.class);
		intent.putExtra("bundle_product_id", address);
		return intent;
	}

	public void onSaveClicked(View v) {
		ToneTouchPreset preset = viewModel.getSelectedPreset();
		// With nothing selected the tap is ignored and the screen stays open. Otherwise the result
		// carries the preset's display title, its id and its x, y and z values, and the activity
		// closes with RESULT_OK.
		if (preset != null) {
			android.content.Intent returnIntent = new android.content.Intent();
			// Name of the preset
			returnIntent.putExtra(BUNDLE_PRESET_NAME, ToneTouchPresetUtils.getTitleString(this, preset));
			returnIntent.putExtra(BUNDLE_PRESET_ID, preset.getId());
			returnIntent.putExtra(BUNDLE_PRESET_X, preset.getX());
			returnIntent.putExtra(BUNDLE_PRESET_Y, preset.getY());
			returnIntent.putExtra(BUNDLE_PRESET_Z, preset.getZ());
			setResult(RESULT_OK, returnIntent);

			finish();
		}
	}
}
