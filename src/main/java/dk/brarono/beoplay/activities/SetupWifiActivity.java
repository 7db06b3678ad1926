/*
 * Lets the user pick a Wi-Fi network for a device reached over Bluetooth and send it the
 * connection details. After permission succeeds, it finds or creates the session for the address
 * extra, then shows the setup view model and seeds it with the phone's current SSID. A
 * NextClickedEvent from the bus sends the view model's connect response through the session, and
 * the outcome goes to the inherited handleWifiConnectionStatus. The listener handed to the base
 * class disconnects, restarts Bluetooth LE scanning and finishes with RESULT_OK.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;
import dk.brarono.beoplay.bluetooth.rx.RxSessionManager;
import dk.brarono.beoplay.databinding.ViewDeviceWifiSetupBinding;
import dk.brarono.beoplay.entities.ConnectionStatus;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.otto.NextClickedEvent;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.viewmodels.add_device.WifiSetupViewModel;
import dk.brarono.library.basekit.content.Intent;

public class SetupWifiActivity extends BaseWifiSetupActivity implements WifiSetupViewModel.Listener {

	@Bind(R.id.title)
	protected TextView title;

	@Bind(R.id.contentLayout)
	protected FrameLayout contentLayout;

	private WifiSetupViewModel viewModel;
	RxBluetoothSession session;

	@Override protected int getLayoutResource() { return R.layout.activity_setup_wifi; }

	@Override protected int getTitleResource() { return R.string.toolbar_diagnostics; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		title.setText("");
	}

	@Override
	protected void onResume() {
		super.onResume();

		BusProvider.getInstance().register(this, this);
	}

	/**
	 * Receive device instance when permissions has been acquired
	 */
	@Override public void onRequestPermissionSucceeded() {
		// Fetch session with a suggested address
		String address = getIntent().getStringExtra("BUNDLE_ADDRESS");
		session = RxSessionManager.getInstance().getSession(address);
		if (session == null) {
			// Without an existing session, one is created for the address, and the view appears
			// only from the callback through onSessionCreated.
			RxSessionManager.getInstance().createBy(address, createdSession -> onSessionCreated(createdSession));

		} else {
			showWifiSetup();
		}
	}

	// MARK: Connection

	private void onSessionCreated(RxBluetoothSession session) {
		this.session = session;
		showWifiSetup();
	}

	private void showWifiSetup() {
		if (viewModel == null) {
			// Made once with the BUNDLE_ID extra; repeat calls reuse it and rerun just
			// onNavigatedTo and the SSID lookup.
			viewModel = new WifiSetupViewModel(this, getIntent().getStringExtra("BUNDLE_ID"), this);
			ViewDeviceWifiSetupBinding binding = ViewDeviceWifiSetupBinding.inflate(LayoutInflater.from(this), contentLayout, true);
			binding.setViewModel(viewModel);
		}

		viewModel.onNavigatedTo();
		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		viewModel.setCurrentNetworkSSID(wifiManager);
		_phoneSSID = viewModel.getWifiSSID();
	}

	// MARK: Button click listener

	@Subscribe
	public void onNextClicked(NextClickedEvent event) {

		if (_selectedSSID == null) {
			// If you want to use the SSID of your own network
			_selectedSSID = viewModel.getWifiSSID();
		}

		viewModel.setLoading(true);
		// Without a session, the attempt is reported as JSON_ERROR with no session. Otherwise, the
		// status type the session holds when connectToNetwork calls back is handled.
		if (session == null) {
			handleWifiConnectionStatus(null, ConnectionStatus.Type.JSON_ERROR);
		} else {
			session.connectToNetwork(viewModel.getConnectResponse(), connectedSession -> checkNetworkConnection(connectedSession));
		}
	}

	// MARK: Communication

	private void checkNetworkConnection(RxBluetoothSession session) {
		handleWifiConnectionStatus(session, session.getConnectionStatusType());
	}

	public static Intent getActivityIntent(Context context, String id, String address) {
		Intent intent = new Intent(context, SetupWifiActivity.class);
		intent.putExtra("BUNDLE_ADDRESS", address);
		intent.putExtra("BUNDLE_ID", id);
		return intent;
	}

	@Override
	protected WifiSetupViewModel getViewModel() {
		return viewModel;
	}

	@Override
	protected Product getCurrentProduct() {
		Product product = null;
		// Returns the first product whose id equals the session's manufacturer product identifier,
		// or null when none matches; session must already be set.
		for (Product p : DataManager.getInstance().getProducts()) {
			if (p.getId().equals(session.getManufacturerData().getProductIdentifier())) {
				return p;
			}
		}
		return product;
	}

	@Override
	protected BaseWifiSetupActivity.Listener getListener() {
		return new BaseWifiSetupActivity.Listener() {
			@Override
			public void onPositiveClicked() {
				// This no-argument call resolves to the listener's own onNextClicked below, not
				// the activity's bus handler, so both positive and dismiss close the screen.
				onNextClicked();
			}

			@Override
			public void onDismissClicked() {
				onNextClicked();
			}

			@Override
			public void onNextClicked() {
				// The delayed restart is posted to a Handler on the current thread's looper, so it
				// is not tied to this activity and still runs after finish.
				session.disconnect();
				SessionManager.getInstance().stopLeScan();
				// Restart scanning shortly after it has been stopped
				new Handler().postDelayed(() -> startLeScanning(), 100);
				setResult(RESULT_OK);
				finish();
			}

			private void startLeScanning() {
				SessionManager.getInstance().startLeScan(true, false);
			}
		};
	}

	@Override
	protected String getSessionAddress() {
		// Requires a session, which exists only after onRequestPermissionSucceeded has found or
		// created one.
		return session.getAddress();
	}

}
