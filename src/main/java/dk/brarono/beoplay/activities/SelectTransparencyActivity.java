/*
 * handleViewInjection loads the user product named by the intent's address extra and its product
 * type, then builds the list view model with this activity as its listener. A device session can
 * come from three places: the connected sessions matched by address once permission succeeds, the
 * session manager in onResume, or a SessionReadyEvent on the bus. onResume and onSessionReady lead
 * to onSessionAvailable, which styles the home icon, schedules the bottom offset and shows the
 * device's current level. The view model calls back through setTransparencyLevel and
 * newBackgroundColor.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.DeviceSession;
import dk.brarono.beoplay.databinding.ViewSelectTransparencyListBinding;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.entities.decoding.AudioControlStatus;
import dk.brarono.beoplay.entities.otto.SessionReadyEvent;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.viewmodels.select_feature.SelectTransparencyViewModel;
import dk.brarono.beoplay.views.GradientBackgroundLayout;

/**
 * Lists transparency levels for one user product, sends the chosen level to its device session and
 * leaves when the session reports DISCONNECTED or FAILED.
 */
public class SelectTransparencyActivity extends BaseBluetoothServiceActivity implements SessionManager.ConnectionStateChangeListener, SelectTransparencyViewModel.SelectTransparencyViewModelListener {

	@Bind(R.id.title)
	protected TextView title;

	@Bind(R.id.contentLayout)
	protected FrameLayout contentLayout;

	@Bind(R.id.backgroundLayout)
	protected GradientBackgroundLayout backgroundLayout;

	@Bind(R.id.button)
	protected TextView button;

	/**
	 * Loaded in handleViewInjection and read by onRequestPermissionSucceeded to match a connected
	 * session by device address, so it must be set before that call.
	 */
	private UserProduct userProduct;
	private Product product;

	// Communication
	private BeoPlayDeviceSession session;
	/**
	 * Last status read from the session; showTransparencyLevel does nothing while it is null.
	 */
	private AudioControlStatus audioControlStatus;

	private SelectTransparencyViewModel viewModel;

	@Override protected int getLayoutResource() { return R.layout.activity_select_transparency; }

	@Override protected int getTitleResource() { return R.string.toolbar_select_transparency; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BusProvider.getInstance().register(this, this);

		title.setText(getTitleResource());

		BeoTrackingManager.getInstance().trackPage("Transparency Level List");
	}

	/**
	 * Receive device instance when permissions has been acquired
	 */
	@Override public void onRequestPermissionSucceeded() {
		// Every connected session whose address equals the product's device address is adopted,
		// gets this activity as a state listener and is asked to connect. If several sessions
		// match, the last one stays in session.
		for (BeoPlayDeviceSession device : SessionManager.getInstance().getConnectedSessions()) {
			if (device.getAddress().equals(userProduct.getDeviceAddress())) {
				session = device;
				audioControlStatus = session.getAudioControlStatus();
				SessionManager.getInstance().addConnectionStateChangeListener(session, this);
				SessionManager.getInstance().connect(session);
			}
		}
		// Right after the connect request, a session still in DISCONNECTED sends the user back
		// through the base back handling.
		if (session.getSessionState() == DeviceSession.DISCONNECTED) {
			super.onBackPressed();
		}
	}

	private void showTransparencyLevel() {
		if (audioControlStatus == null) {
			return;
		}
		viewModel.setSelectedTransperencyLevel(audioControlStatus.getTransparencyLevel(), false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BusProvider.getInstance().register(this, this);
		// With no session yet, the session manager is asked for this product's session. A later
		// resume with a session already held goes straight to onSessionAvailable to refresh the
		// icon, the offset and the level.
		if (session == null) {
			session = SessionManager.getInstance().getOrCreateSession(userProduct, true);
		} else {
			onSessionAvailable();
		}
	}

	@Subscribe
	public void onSessionReady(SessionReadyEvent event) {
		// The bus delivers the session once it is ready; its status is read here so that
		// showTransparencyLevel has a value to show.
		session = (BeoPlayDeviceSession) event.getSession();
		audioControlStatus = session.getAudioControlStatus();

		onSessionAvailable();
	}


	private void onSessionAvailable() {
		Drawable d = getDrawable(R.drawable.ic_clear_white_24dp);
		// SRC_IN keeps the icon's shape and paints it entirely in background_default_top.
		d.setColorFilter(getResources().getColor(R.color.background_default_top), PorterDuff.Mode.SRC_IN);
		homeIcon.setImageDrawable(d);

		// After the button length has been calculated adjust the padding
		button.post(() -> updateBottomOffset());

		showTransparencyLevel();
	}

	// Called after the bottom buttons height has been decided
	private void updateBottomOffset() {
		// Offset = measured button height + the button's bottom margin + margin_large in pixels.
		// For example, a 48 px button with a 16 px margin and a 24 px margin_large gives 88.
		viewModel.setBottomOffset(button.getMeasuredHeight() + ((FrameLayout.LayoutParams) button.getLayoutParams()).bottomMargin + getResources().getDimension(R.dimen.margin_large));
	}

	@Override
	protected void handleViewInjection() {
		super.handleViewInjection();
		// The extra key matches the one getActivityIntent writes.
		userProduct = RealmManager.getInstance().getUserProduct(getIntent().getStringExtra("bundle_product_address"));
		product = DataManager.getInstance().getProduct(userProduct.getProductTypeId());
		contentLayout.setVisibility(View.VISIBLE);

		// The view model and its binding are made once, while onNavigatedTo and the listener
		// assignment run on every injection.
		if (viewModel == null) {
			viewModel = new SelectTransparencyViewModel(this, userProduct);
			ViewSelectTransparencyListBinding binding = ViewSelectTransparencyListBinding.inflate(LayoutInflater.from(this), contentLayout, true);
			binding.setViewModel(viewModel);
		}
		viewModel.onNavigatedTo();
		viewModel.listener = this;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Creates the intent that opens this activity for the product with the given address
	 */
	public static Intent getActivityIntent(Context context, String address) {
		// Built as the basekit Intent, which extends the platform Intent and so can be returned as
		// one.
		dk.brarono.library.basekit.content.Intent intent = new dk.brarono.library.basekit.content.Intent(context, SelectTransparencyActivity.class);
		intent.putExtra("bundle_product_address", address);
		return intent;
	}

	@Override public void newBackgroundColor(String topColor, String bottomColor) {
		GradientBackgroundLayout.setBackgroundColor(backgroundLayout, topColor, bottomColor);
	}

	@Override public void setTransparencyLevel(int level, boolean save) {
		// Level 2 disables the button and reduces its alpha
		button.setEnabled(level != 2);
		button.setAlpha(level == 2 ? 0.6f : 1.0f);

		// Map the selected level to the value sent to the device
		level = (level - 2) + 6;

		// Because of the mapping above, a chosen level 2 is sent as 6 and a level 0 as 4. Only a
		// save sends the value and records a tracking event, and that event uses the view model's
		// unmapped selected level.
		if (save) {
			session.setTransparencyLevel(level);
			int selectedLevel = viewModel.getSelectedLevel();
			BeoTrackingManager.getInstance().trackEvent("Transparency Level Selected", BeoTrackingManager.getTransparencyLevelSelectedAttributes(this, selectedLevel));
		}
	}

	public void onSaveClicked(View v) {
	}

	// MARK: Change listener

	@Override public void onConnectionStateChanged(BeoPlayDeviceSession device) {
		// DISCONNECTED and FAILED close the screen through the base back handling; every other state
		// is ignored.
		switch (device.getSessionState()) {
			case DeviceSession.DISCONNECTED:
			case DeviceSession.FAILED:
				super.onBackPressed();
				break;
			default:
				break;
		}
	}


}
