/*
 * Runs a per-product onboarding wizard for a Bluetooth device, where each page is a
 * HelpButtonState. The wizard moves on either from the on-screen button or from device events on
 * the bus (volume, noise cancellation, transparency, playback). setSession binds the session for
 * the MAC address. onStart and onStop pair the connection-state listener, and a session state
 * above 1 closes the activity on any page but SETTINGS. SETTINGS opens the system Bluetooth
 * settings and waits for an ACL connect broadcast from the matching address, then rebinds the
 * session and moves on. Page views are kept by state in helpScreens and are filled and animated by
 * showState and initializePage.
 */
package dk.brarono.beoplay.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableInt;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.entities.WizardsOnboardingList;
import dk.brarono.beoplay.entities.otto.device.ANCStateChangedEvent;
import dk.brarono.beoplay.entities.otto.device.PlaybackStatusChangedEvent;
import dk.brarono.beoplay.entities.otto.device.TransparencyLevelChangedEvent;
import dk.brarono.beoplay.entities.otto.device.VolumeChangedEvent;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.beoplay.utils.ProductUtils;
import dk.brarono.beoplay.utils.SaveState;
import dk.brarono.beoplay.views.HelpScreenView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;

import unnamed.OnboardingAdapterListener;
import unnamed.OnboardingRefreshTask;
import unnamed.OnboardingIndexTask;

public class WizardsOnboardingActivity extends BaseTutorialActivity
        implements SessionManager.ConnectionStateChangeListener
{
	/**
	 * Baseline for the volume steps: each VolumeChangedEvent is compared against it, then
	 * overwritten with the new volume.
	 */
	private             int                                                                 lastVolume;
	@Bind(R.id.button) protected TextView                                                   button;
	/**
	 * Page views keyed by state, filled in getViewForPosition; a state with no entry yet is
	 * skipped by showState and refreshSettingsPage.
	 */
	private                      HashMap<BaseTutorialActivity.HelpButtonState, HelpScreenView> helpScreens;
	/**
	 * Audio source reported by the session's audio control status; it stays 0 until setSession
	 * finds a non-null status.
	 */
	public final ObservableInt audioSource = new ObservableInt(0);
	/**
	 * True between onStart and onStop; the connect receiver reads it to decide whether to add the
	 * connection listener itself.
	 */
	private boolean _started;
	/**
	 * Tracks whether connectReceiver is registered, so that onDestroy unregisters it only when
	 * needed; unregistering a receiver that is not registered throws.
	 */
	private boolean _receiverRegistered;

	/**
	 * Builds a SaveState whose key is per product: for productId "p1" the key is
	 * "key_wizards_onboarding_products_p1", under the state name ".WizardsSetup".
	 */
	public static SaveState getSharedPreferences(Context context, final String productId)
	{
		return new SaveState(context)
		{
			@Override
			public String getKey()
			{
				return "key_wizards_onboarding_products_" + productId;
			}

			@Override
			public String getStateName()
			{
				return ".WizardsSetup";
			}
		};
	}

	@Override
	protected int getTitleResource()
	{
		return 0;
	}

	@Override
	protected int getLayoutResource()
	{
		return R.layout.activity_help_connect_alarm;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The page list is set from the product id extra before super.onCreate, so it is already
		// in place while the base class's onCreate runs.
		tutorialStates = WizardsOnboardingList.getListToProduct(getIntent().getStringExtra("bundle_product_id"));
		super.onCreate(savedInstanceState);

		helpScreens = new HashMap<>();
		Drawable clearIcon = getDrawable(R.drawable.ic_clear_white_24dp);
		// Tints the close icon with the default background colour; SRC_IN keeps the icon's shape
		// and replaces its colour.
		clearIcon.setColorFilter(getResources().getColor(R.color.background_default_top), PorterDuff.Mode.SRC_IN);
		homeIcon.setImageDrawable(clearIcon);


		// Registered on the application context; every unregister call in this class uses the same
		// context.
		BusProvider.getInstance().register(getApplicationContext(), this);


		// Binds the session for _macAddress; the connection listener is not added here but in
		// onStart.
		setSession(SessionManager.getInstance().getSession(_macAddress));
	}

	/**
	 * Only removes the listener from the old session. Listeners are added in onStart, and by the
	 * connect receiver when it rebinds while started.
	 */
	private void setSession(BeoPlayDeviceSession newSession)
	{

		// Detaches the listener from the old session before replacing it, so no callback arrives
		// for a session that is no longer bound.
		if(_sessionWithSource != null)
			SessionManager.getInstance().removeConnectionStateChangeListener(_sessionWithSource, this);
		_sessionWithSource = newSession;
		if(_sessionWithSource != null)
		{
			// A state above 1 is the same condition under which onConnectionStateChanged finishes,
			// so here a connect is requested instead.
			if(_sessionWithSource.getSessionState() > 1)
				SessionManager.getInstance().connect(_sessionWithSource, true);
			lastVolume = _sessionWithSource.getVolume();
			_sessionWithSource.enableActiveNoiseCancellation();
			// Level 2 is the baseline that the transparency steps compare against:
			// TRANSPARENCY_OFF advances when the level returns to 2.
			_sessionWithSource.setTransparencyLevel(2);
			if(_sessionWithSource != null && _sessionWithSource.getAudioControlStatus() != null)
			{
				audioSource.set(_sessionWithSource.getAudioControlStatus().getAudioSource());
				// Replays the current playback status through the event handler, so
				// _playbackStatus is set without waiting for a bus event.
				onPlaybackStatusChanged(new PlaybackStatusChangedEvent(_sessionWithSource, _sessionWithSource.getAudioControlStatus().getPlaybackStatus()));
			}
		}

	}

	@Subscribe
	public void onANCStateChangedEvent(ANCStateChangedEvent event)
	{
		if(!_isReady)
			return;
		// Events advance this step only when the product lacks the "onboarding_guide_anc_next"
		// revision; with that revision, updateNextButton shows a button that advances it instead.
		// ANC state 0 completes ANC_OFF and state 1 completes ANC_ON.
		if(!_sessionWithSource.hasFeatureRequiredRevision("onboarding_guide_anc_next") && event.isThisSession(_sessionWithSource))
		{
			if((_buttonState == HelpButtonState.ANC_OFF && event.getANCState() == 0)
					|| (_buttonState == HelpButtonState.ANC_ON && event.getANCState() == 1))
				nextStep();
		}
	}

	@Subscribe
	public void onVolumeChanged(VolumeChangedEvent event)
	{
		if(!_isReady)
			return;
		if(event.isThisSession(_sessionWithSource))
		{
			// With lastVolume 5, an event of 4 completes VOLUME_DOWN, and an event of 5 or more
			// completes VOLUME_UP, because an equal value counts for up.
			if((_buttonState == HelpButtonState.VOLUME_DOWN && lastVolume > event.getVolume())
					|| (_buttonState == HelpButtonState.VOLUME_UP && lastVolume <= event.getVolume()))
				nextStep();
			// Updated after the check, so each event is compared against the previous event's
			// volume.
			lastVolume = event.getVolume();
		}
	}

	@Subscribe
	public void onTransparencyLevelChanged(TransparencyLevelChangedEvent event)
	{
		if(!_isReady)
			return;
		// As with ANC, this path is used only without the "next" revision. For example, level 3
		// completes TRANSPARENCY_ON, and a return to exactly 2 completes TRANSPARENCY_OFF.
		if(!_sessionWithSource.hasFeatureRequiredRevision("onboarding_guide_transparency_next") && event.isThisSession(_sessionWithSource))
		{
			if((_buttonState == HelpButtonState.TRANSPARENCY_ON && event.getLevel() > 2)
					|| (_buttonState == HelpButtonState.TRANSPARENCY_OFF && event.getLevel() == 2))
				nextStep();
		}
	}

	@Subscribe
	public void onPlaybackStatusChanged(PlaybackStatusChangedEvent event)
	{
		if(!_isReady)
			return;
		if(event.isThisSession(_sessionWithSource))
		{
			_playbackStatus = event.getPlaybackStatus();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		_started = true;
		// The adapter listener is set again on every start, with a listener created for this
		// activity.
		_adapter.setAdapterListener(OnboardingAdapterListener.create(this));
		if(_sessionWithSource != null)
			SessionManager.getInstance().addConnectionStateChangeListener(_sessionWithSource, this);
	}

	private void syncIndicatorWithState()
	{
		// Maps the current state to its page index, moves the indicator there and runs the
		// page-selected path for that index directly.
		int indexPage = index(_buttonState);
		viewPagerIndicator.setCurrentItem(indexPage);
		this.onPageSelected(indexPage);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		_started = false;
		if(_sessionWithSource != null)
			SessionManager.getInstance().removeConnectionStateChangeListener(_sessionWithSource, this);
	}

	@Override
	protected void onDestroy()
	{
		if(_receiverRegistered)
		{
			unregisterReceiver(connectReceiver);
			_receiverRegistered = false;
		}
		BusProvider.getInstance().unregister(getApplicationContext(), this);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Saves _firstTimeConnectShown under "bundle_first_time".
		outState.putBoolean("bundle_first_time", _firstTimeConnectShown);
	}

	@Override
	protected View getViewForPosition(int position)
	{
		HelpScreenView view;
		// Each call makes a fresh view and replaces any earlier entry for the same state, so
		// helpScreens always holds the latest view made for each page.
		view = new HelpScreenView(getApplicationContext());
		helpScreens.put(value(position), view);
		return view;
	}

	@OnClick(R.id.button)
	public void onButtonClickListener(View view)
	{
		// The ANC and transparency cases reach this handler only when updateNextButton has made
		// the button visible.
		switch(_buttonState)
		{
			case INSERT_EARPHONES:
				nextStep();
				break;
			case ANC_ON:
				nextStep();
				break;
			case ANC_OFF:
				nextStep();
				break;
			case TRANSPARENCY_OFF:
				nextStep();
				break;
			case TRANSPARENCY_ON:
				nextStep();
				break;
			case SETTINGS:
				// The receiver is registered before the settings screen opens, so a connection
				// made while the user is in settings is still caught.
				IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
				this.registerReceiver(connectReceiver, filter);
				_receiverRegistered = true;
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
				// REQUEST_BLUETOOTH is matched in onActivityResult.
				startActivityForResult(intent, REQUEST_BLUETOOTH);
				break;
			case DONE:
				// Releases media focus before finishing, as the connection-loss path does.
				if(_mediaCallback != null)
					_mediaCallback.releaseFocus();
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only for a cancelled result from the Bluetooth settings request while the wizard is
		// still on SETTINGS: it resets the first-connect flag and posts a refresh task on the main
		// thread.
		if(requestCode == REQUEST_BLUETOOTH && resultCode == RESULT_CANCELED && _buttonState == HelpButtonState.SETTINGS)
		{
			_firstTimeConnectShown = false;
			MainThread.getInstance().run(OnboardingRefreshTask.create(this));
		}
	}

	private void refreshSettingsPage()
	{
		// Updates the current SETTINGS view in place.
		HelpScreenView view = helpScreens.get(HelpButtonState.SETTINGS);
		if(view != null)
			view.setContent(getDrawableId(_productId, "_bluetooth_settings_guide"), getString(R.string.connect_alarm_bluetooth_setup, _deviceName));
	}

	private final BroadcastReceiver connectReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			BluetoothDevice device;
			if(BluetoothDevice.ACTION_ACL_CONNECTED.equals(action))
			{
				device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Addresses are compared ignoring case, so "aa:bb" and "AA:BB" match.
				if(device.getAddress().equalsIgnoreCase(_macAddress))
				{
					if(_buttonState == HelpButtonState.SETTINGS)
					{
						// Rebinds the session and adds the listener only while started; when
						// stopped, onStart adds it later. The receiver then removes itself and
						// clears the flag before advancing, so onDestroy does not unregister it
						// again.
						setSession(SessionManager.getInstance().getSession(_macAddress));
						if(_started && _sessionWithSource != null)
							SessionManager.getInstance().addConnectionStateChangeListener(_sessionWithSource, WizardsOnboardingActivity.this);
						unregisterReceiver(connectReceiver);
						_receiverRegistered = false;
						nextStep();
					}
				}
			}
		}
	};

	@Override
	public void onConnectionStateChanged(BeoPlayDeviceSession session)
	{
		int state = session.getSessionState();
		// Any state above 1 counts. On SETTINGS the activity stays open; on every other page it
		// drops the session, leaves the bus, releases media focus and finishes.
		if(state > 1)
		{
			Log.i("Wizards", "Device is not CONNECTING or CONNECT");
			if(_buttonState != HelpButtonState.SETTINGS)
			{
				setSession(null);
				BusProvider.getInstance().unregister(getApplicationContext(), this);
				if(_mediaCallback != null)
					_mediaCallback.releaseFocus();
				finish();
			}
		}

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		// Posts an index task for this position on the main thread, then lets the base class
		// handle the selection.
		MainThread.getInstance().run(OnboardingIndexTask.create(this, position));
		super.onPageSelected(position);
	}

	private void showState(int position)
	{
		HelpButtonState state = value(position);
		// Stops the previous page's animation, starts the current one (initializing it first if
		// needed), and fills the next page ahead of time so it is ready when swiped to.
		HelpScreenView previous = helpScreens.get(prev(state));
		if(previous != null)
			previous.stopAnimation();
		HelpScreenView current = helpScreens.get(state);
		if(current != null)
		{
			if(!current.isInitialized())
				initializePage(state, current);
			current.startAnimation();
		}
		HelpButtonState nextState = next(state);
		HelpScreenView next = helpScreens.get(nextState);
		if(next != null)
			initializePage(nextState, next);

		switch(state)
		{
			case INSERT_EARPHONES:
				// The insert-earphones button is always shown; its text is a product-specific
				// identifier.
				button.setVisibility(View.VISIBLE);
				button.setText(ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_guide_insert_earphones_button", _productId));
				break;
			case ANC_ON:
				// Both arguments are the same revision name; the button is shown only if the
				// session supports it.
				updateNextButton("onboarding_guide_anc_next", "onboarding_guide_anc_next");
				break;
			case ANC_OFF:
				updateNextButton("onboarding_guide_anc_next", "onboarding_guide_anc_next");
				break;
			case TRANSPARENCY_OFF:
				updateNextButton("onboarding_guide_transparency_next", "onboarding_guide_transparency_next");
				break;
			case TRANSPARENCY_ON:
				updateNextButton("onboarding_guide_transparency_next", "onboarding_guide_transparency_next");
				break;
			case PAUSED:
				button.setVisibility(View.INVISIBLE);
				break;
			case PLAYED:
				button.setVisibility(View.INVISIBLE);
				if(_mediaCallback != null)
				{

				}
				break;
			case NEXT:
				button.setVisibility(View.INVISIBLE);
				break;
			case SETTINGS:
				// Only ask for pairing when the bonded device is not already connected
				boolean pairingMode = true;
				// Searches the bonded devices for the target address and calls the device's
				// isConnected through reflection. If any reflection step fails, pairingMode stays
				// true.
				BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
				for(BluetoothDevice device : devices)
					if(device.getAddress().equalsIgnoreCase(_macAddress))
					{
						try
						{
							Method method = device.getClass().getMethod("isConnected");
							boolean deviceConnected = (Boolean)method.invoke(device);
							if(deviceConnected)
								pairingMode = false;

						} catch(NoSuchMethodException e)
						{
						} catch(InvocationTargetException e)
						{
						} catch(IllegalAccessException e)
						{
						}
						break;
					}

				// An unconnected device is put into pairing mode and the Open Settings button is
				// shown. A connected device skips the page through nextStep(true), and the return
				// also skips page tracking for this page.
				if(pairingMode)
				{
					_sessionWithSource.setInPairingMode();
					button.setVisibility(View.VISIBLE);
					button.setText(R.string.connect_alarm_button_open_settings);
				} else
				{
					nextStep(true);
					return;
				}
				break;
			case VOLUME_UP:
				// Records the volume on entry, so the first VolumeChangedEvent is compared against
				// the value the user started from.
				lastVolume = _sessionWithSource.getVolume();
				button.setVisibility(View.INVISIBLE);
				break;
			case VOLUME_DOWN:
				lastVolume = _sessionWithSource.getVolume();
				button.setVisibility(View.INVISIBLE);
				break;
			case HEADPHONE_ON:
				button.setVisibility(View.INVISIBLE);
				break;
			case HEADPHONE_OFF:
				button.setVisibility(View.INVISIBLE);
				break;
			case DONE:
				// Leaving the bus here stops any later device event from advancing past the final
				// page; the button then finishes the activity.
				BusProvider.getInstance().unregister(getApplicationContext(), this);
				button.setVisibility(View.VISIBLE);
				button.setText(R.string.connect_alarm_button_got_it);
				break;
		}
		sendPageTrackning(state);
	}

	@Override
	protected void initializePage(HelpButtonState buttonState, HelpScreenView view)
	{
		switch(buttonState)
		{
			case INSERT_EARPHONES:
				// Resource names are the product id plus a suffix: for productId "p1", this loads
				// drawable "p1_insert_earphones".
				view.setContent(getDrawableId(_productId, "_insert_earphones"), ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_guide_insert_earphones", _productId));
				break;
			case HEADPHONE_OFF:
				view.setContent(getDrawableId(_productId, "_head_phones_off"), ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_headphone_off", _productId));
				break;
			case HEADPHONE_ON:
				view.setContent(getDrawableId(_productId, "_head_phones_on"), ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_headphone_on", _productId));
				break;
			case ANC_ON:
				view.setRawContent(getRawId(_productId, "_anc_on_off_animation"), ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_anc_on", _productId));
				break;
			case ANC_OFF:
				view.setRawContent(getRawId(_productId, "_anc_on_off_animation"), ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_anc_off", _productId));
				break;
			case VOLUME_UP:
				view.setRawContent(getRawId(_productId, "_volume_up_animation"), ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_guide_volume_up", _productId));
				break;
			case VOLUME_DOWN:
				view.setRawContent(getRawId(_productId, "_volume_down_animation"), ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_guide_volume_down", _productId));
				break;
			case TRANSPARENCY_OFF:
				view.setRawContent(getRawId(_productId, "_transparency_on_off_animation"), ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_guide_transparency_off", _productId));
				break;
			case TRANSPARENCY_ON:
				view.setRawContent(getRawId(_productId, "_transparency_on_off_animation"), ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_guide_transparency_on", _productId));
				break;
			case PAUSED:
				view.setRawContent(getRawId(_productId, "_play_pause_animation"), ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_guide_pause", _productId));
				break;
			case PLAYED:
				view.setRawContent(getRawId(_productId, "_play_pause_animation"), ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_guide_play", _productId));
				break;
			case NEXT:
				view.setRawContent(getRawId(_productId, "_next_animation"), ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_guide_next_command", _productId));
				break;
			case SETTINGS:
				String revision = "onboarding_guide_bluetooth_setup";
				// The manual setup text is chosen when the product has an active-from entry for
				// auto pairing mode but the session lacks its required revision; otherwise the
				// standard bluetooth setup text is used. Either text is formatted with
				// _deviceName.
				if(_sessionWithSource.getProduct().getActiveFrom("onboarding_guide_auto_pairing_mode") != null && !_sessionWithSource.hasFeatureRequiredRevision("onboarding_guide_auto_pairing_mode"))
					revision = "onboarding_guide_manual_bluetooth_setup";
				view.setContent(getDrawableId(_productId, "_bluetooth_settings_guide"), getString(ProductUtils.getProductSpecifiedIdentifier(this, revision, _productId), _deviceName));
				break;
			case DONE:
				// getIdentifier returns 0 for a missing resource, so products without an end
				// animation fall back to the static "_onboard_end_large" drawable.
				int id = getRawId(_productId, "_onboard_end_animation");
				if(id == 0)
					view.setContent(getDrawableId(_productId, "_onboard_end_large"), ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_guide_done", _productId));
				else
					view.setRawContent(id, ProductUtils.getProductSpecifiedIdentifier(this, "onboarding_guide_done", _productId));

				break;
		}
		// The base implementation runs after the content is set.
		super.initializePage(buttonState, view);
	}

	private int getDrawableId(String productId, String filename)
	{
		// Looks up the drawable named productId + filename in this package; the result is 0 if
		// there is none.
		return getResources().getIdentifier(productId + filename, "drawable", getPackageName());
	}

	private int getRawId(String productId, String filename)
	{
		return getResources().getIdentifier(productId + filename, "raw", getPackageName());
	}

	//*********** For start up **********************
	public static dk.brarono.library.basekit.content.Intent getActivityIntent(Context context, HelpButtonState state, String macAddress, String productId, String deviceName)
	{
		dk.brarono.library.basekit.content.Intent intent = new dk.brarono.library.basekit.content.Intent(context, WizardsOnboardingActivity.class);
		intent.putExtra("bundle_mac_address", macAddress);
		intent.putExtra("bundle_product_id", productId);
		intent.putExtra("bundle_device_name", deviceName);
		// The state is passed as its ordinal, so a reader must map it back using the same enum
		// order.
		intent.putExtra("bundle_state", state.ordinal());

		return intent;
	}


	//************* GUI set up ***********************
	private void updateNextButton(String startRevision, String endRevision)
	{
		// Shows the button with the endRevision text when the session has startRevision. Otherwise
		// the button is hidden, and the matching device event handler advances the step.
		if(_sessionWithSource != null && _sessionWithSource.hasFeatureRequiredRevision(startRevision))
		{
			button.setText(ProductUtils.getProductSpecifiedIdentifier(this, endRevision, _productId));
			button.setVisibility(View.VISIBLE);
		} else
			button.setVisibility(View.INVISIBLE);
	}


	//*************** Page and indicator callbacks *****************
	public static void showPage(WizardsOnboardingActivity activity, int state)
	{
		activity.showState(state);
	}

	public static void syncIndicator(WizardsOnboardingActivity activity)
	{
		activity.syncIndicatorWithState();
	}

	public static void refreshSettings(WizardsOnboardingActivity activity)
	{
		activity.refreshSettingsPage();
	}
}
