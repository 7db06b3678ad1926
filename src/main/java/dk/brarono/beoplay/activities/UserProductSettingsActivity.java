/*
 * Shows and edits the settings of one saved device, found by the address passed in the launch
 * intent. When onRequestPermissionSucceeded runs, it loads the stored product and builds view
 * models keyed by SettingsType and a two-page pager: page 0 holds the overview list, and page 1 is
 * a holder view refilled with the binding of the current detail type. Wifi products are reached
 * through a Bonjour search and bnrClient, whose callbacks fill the view models. Bluetooth products
 * use a session whose values also arrive through bus events received between onResume and onPause.
 * Page selection, titles and back handling all read currentSettingsType.
 */
package dk.brarono.beoplay.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.rx.IBluetoothSession;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.BNRURLUtils;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;
import dk.brarono.beoplay.databinding.ViewBaseProductScreenBinding;
import dk.brarono.beoplay.databinding.ViewDeviceSettingsBinding;
import dk.brarono.beoplay.databinding.ViewDeviceSettingsCastBinding;
import dk.brarono.beoplay.databinding.ViewDeviceSettingsInfoBinding;
import dk.brarono.beoplay.entities.BeoColor;
import dk.brarono.beoplay.entities.ConnectAlarmConfig;
import dk.brarono.beoplay.entities.DspFilter;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.entities.otto.ConnectAlarmConfigEvent;
import dk.brarono.beoplay.entities.otto.SessionReadyEvent;
import dk.brarono.beoplay.entities.otto.device.FirmwareRevisionFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.SerialNumberFetchedEvent;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.DrawableUtils;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.beoplay.utils.ProductUtils;
import dk.brarono.beoplay.viewmodels.BaseViewModel;
import dk.brarono.beoplay.viewmodels.add_device.DeviceDspFilterViewModel;
import dk.brarono.beoplay.viewmodels.add_device.DeviceSettingsViewModel;
import dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel;
import dk.brarono.beoplay.viewmodels.settings.DeviceCastViewModel;
import dk.brarono.beoplay.viewmodels.settings.DeviceInfoViewModel;
import dk.brarono.beoplay.viewmodels.settings.DeviceSettingsOverviewContentViewModel;
import dk.brarono.beoplay.viewmodels.settings.DeviceSettingsOverviewViewModel;
import dk.brarono.beoplay.views.AnimationView;
import dk.brarono.beoplay.views.DummyView;
import dk.brarono.beoplay.widgets.SmartViewPager;
import dk.brarono.library.basekit.lang.StringUtils;
import dk.brarono.library.collections.adapters.PagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;

public class UserProductSettingsActivity extends BaseBluetoothServiceActivity
	implements ViewPager.OnPageChangeListener,
						   DeviceSettingsViewModel.Listener,
						   DspFilterViewModel.DspFilterClicked,
						   DeviceCastViewModel.OnGoogleCastClicked,
						   DeviceSettingsOverviewViewModel.OnSettingsClickListener
{
	/**
	 * Bluetooth session, assigned only for non-wifi products in onRequestPermissionSucceeded, so
	 * it stays null for wifi products; the Bluetooth loaders cast it to BeoPlayDeviceSession.
	 */
	private IBluetoothSession session;
	/**
	 * While this is null, startBonjourSearch starts a new search instead of loading info, and
	 * loadProductInfo throws for wifi products.
	 */
	BeoBonjourService bonjourService;
	/**
	 * Client for a wifi product; each wifi read and write in this class goes through its
	 * callbacks, and loadProductInfo requires it to be set for wifi products.
	 */
	BNRProductClient bnrClient;
	/**
	 * Current search subscription; it is unsubscribed in onPause and before each new search, so at
	 * most one search feeds a listener.
	 */
	private Subscription bonjourSubscription;
	private AlertDialog bonjourDialog;
	private AlertDialog completingFailedDialog;
	/**
	 * Set in onRequestPermissionSucceeded before setupViewModels; the overview and sound models
	 * and the cast overview item use it.
	 */
	private int backgroundColor;
	private UserProduct userProduct;
	private Product product;
	/**
	 * Created by the pager adapter when page 1 is instantiated. showSettingsPage clears and
	 * refills it, so page 1 must exist before a detail page is shown.
	 */
	private DummyView dummyView;
	private String deviceAddress;

	public enum SettingsType
	{
		OVERVIEW,
		NAME,
		SOUND,
		INFO,
		SUPPORT,
		DELAY,
		DATA,
		CAST,
		ALWAYS_ON,
		MANUAL
	}

	@Bind(R.id.progressLayout)
	protected FrameLayout progressLayout;

	@Bind(R.id.progress_animation_view)
	AnimationView progress_animation_view;

	@Bind(R.id.title)
	protected TextView title;

	@Bind(R.id.contentLayout)
	protected FrameLayout contentLayout;

	@Bind(R.id.viewPager)
	protected SmartViewPager viewPager;

	/**
	 * Null until setupViewModels runs. OVERVIEW, NAME and INFO are put whenever the map is built;
	 * SOUND only for wifi products with DSP support and CAST only for wifi products, so
	 * getViewModel gives null for those otherwise.
	 */
	private HashMap<SettingsType, BaseObservable> viewModels = null;
	/**
	 * Detail type last shown on page 1. showSettingsPage stores it only for non-OVERVIEW types, so
	 * it never holds OVERVIEW, and page 1's title, onPageSelected and back handling read the last
	 * detail opened.
	 */
	private SettingsType currentSettingsType = SettingsType.NAME;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		BeoTrackingManager.getInstance().trackPage("Product settings");
		title.setText(getString(R.string.toolbar_add_product_settings));

		// get device address
		deviceAddress = getIntent().getExtras().getString("BUNDLE_DEVICE_ADDRESS");
	}

	@Override
	public void onLearnMoreClicked(String url)
	{
		startActivity(ProductUtils.getBrowserIntent(url));
	}

	@Override
	public void onCastToggled(boolean isShareCheckboxChecked)
	{
		// The new checkbox state is sent to the device first; the cast view model flips its share
		// flag only in the callback, and only when that callback reports true.
		bnrClient.setShareGoogleCastUsageData(isShareCheckboxChecked, this::applyShareUsageData);
	}

	private void applyShareUsageData(boolean isChecked)
	{
		if (isChecked)
		{
			((DeviceCastViewModel) getViewModel(SettingsType.CAST)).toggleShareUsageData();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result;
		switch (item.getItemId())
		{
			// The up button goes through onBackPressed, so on page 1 it leaves the detail page
			// rather than closing the screen.
			case android.R.id.home:
				onBackPressed();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected int getLayoutResource()
	{
		return R.layout.activity_user_product_settings;
	}

	@Override
	protected int getTitleResource()
	{
		return R.string.toolbar_user_product_settings;
	}

	@Override
	protected boolean displayUpButton()
	{
		return true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Bus events are received only between this registration and the unregister in onPause.
		BusProvider.getInstance().register(this, this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Hides any progress animation and shows the pager again, so no animation is left running
		// when the screen stops. The end it replays no longer calls back into the screen.
		progress_animation_view.setAnimationListener(null);
		hideProgress();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		BusProvider.getInstance().unregister(this, this);
		// Ends any running search and dismisses whichever of the two dialogs is still showing.
		BeoBonjourServiceProvider.unsubscribeIfNeeded(bonjourSubscription);
		if (bonjourDialog != null && bonjourDialog.isShowing())
		{
			bonjourDialog.dismiss();
		}

		if (completingFailedDialog != null && completingFailedDialog.isShowing())
		{
			completingFailedDialog.dismiss();
		}
	}

	@Subscribe
	public void onSessionReady(SessionReadyEvent event)
	{
		// Unlike the firmware and serial events, this event is not matched against session: any
		// ready event reloads both values when this screen holds a Bluetooth session.
		if (session != null && !userProduct.isWifiProduct())
		{
			loadFirmwareRevision();
			loadSerialNumber();
		}
	}

	/**
	 * Unchecked cast to whatever type the caller assigns the result to; a mismatched type raises
	 * ClassCastException at that assignment, and a missing entry or unbuilt map gives null.
	 * Example: getViewModel(SettingsType.CAST) on a Bluetooth product returns null.
	 */
	@SuppressWarnings("unchecked")
	<T> T getViewModel(SettingsType type)
	{
		T result = null;
		if (viewModels != null && viewModels.containsKey(type))
		{
			result = (T) viewModels.get(type);
		}
		return result;
	}

	/**
	 * Shows a dialog telling that completing the settings failed
	 */
	private void showCompletingFailedDialog()
	{
		// Only one failure dialog is kept: an earlier one still showing is dismissed before the
		// field is replaced.
		if (completingFailedDialog != null && completingFailedDialog.isShowing())
		{
			completingFailedDialog.dismiss();
		}

		// Retry runs the name model's finish step again; cancel goes back to the overview page.
		completingFailedDialog = new AlertDialog.Builder(UserProductSettingsActivity.this, R.style.BODialogTheme)
			.setTitle(R.string.device_settings_completing_failed_title)
			.setMessage(getString(R.string.device_settings_completing_failed_message))
			.setPositiveButton(R.string.device_settings_completing_failed_retry, this::retrySettingsCompletion)
			.setNeutralButton(R.string.device_settings_completing_failed_cancel, this::navigateToOverview)
			.create();
		completingFailedDialog.show();
	}

	private void retrySettingsCompletion(DialogInterface dialog, int which)
	{
		finishNameSettings();
		dialog.dismiss();
	}

	private void navigateToOverview(DialogInterface dialog, int which)
	{
		showSettingsPage(SettingsType.OVERVIEW);
		dialog.dismiss();
	}

	final void showBonjourUnavailableDialog()
	{
		if (bonjourDialog != null && bonjourDialog.isShowing())
		{
			bonjourDialog.dismiss();
		}

		// Retry starts another search; close only dismisses the dialog.
		bonjourDialog = new AlertDialog.Builder(UserProductSettingsActivity.this, R.style.BODialogTheme)
			.setTitle(R.string.device_settings_beo_bonjour_unavailable_title)
			.setMessage(getString(R.string.device_settings_beo_bonjour_unavailable_message))
			.setPositiveButton(R.string.device_settings_beo_bonjour_unavailable_retry, this::retryBonjourConnect)
			.setNeutralButton(R.string.device_settings_beo_bonjour_unavailable_close, this::dismissBonjourDialog)
			.create();
		bonjourDialog.show();
	}

	private void retryBonjourConnect(DialogInterface dialog, int which)
	{
		startBonjourSearch();

		bonjourDialog.dismiss();
	}

	private void dismissBonjourDialog(DialogInterface dialog, int which)
	{
		bonjourDialog.dismiss();
	}

	@Override
	public void onRequestPermissionSucceeded()
	{
		// Reads the stored product for the intent's address and its type data by type id; both are
		// dereferenced right away, so an unknown address ends here with a NullPointerException.
		userProduct = RealmManager.getInstance().getUserProduct(deviceAddress);
		product = DataManager.getInstance().getProduct(userProduct.getProductTypeId());
		backgroundColor = Color.parseColor("#ffffff");
		// View models exist before any loading starts, so search, client and session callbacks
		// find their targets.
		setupViewModels();

		// Wifi products show progress while searching; Bluetooth products hide it at once, connect
		// a session and load from it.
		if (userProduct.isWifiProduct())
		{
			startBonjourSearch();
		}
		else
		{
			hideProgress();
			session = SessionManager.getInstance().getOrCreateSession(userProduct, true);
			SessionManager.getInstance().connect((BeoPlayDeviceSession) session);
			loadProductInfo();
		}
	}

	private void showProgress()
	{
		// Swaps the pager for the progress layout; hideProgress reverses each of these steps.
		viewPager.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		progress_animation_view.setShowOnFocus(true);
		progress_animation_view.setDeviceName(userProduct.getDeviceName());

		progress_animation_view.startAnimation();
	}

	void runAfterEndAnimation(Runnable postAnimationRunnable)
	{
		// The listener runs when the end animation finishes: progress is hidden first, then the
		// given task runs. onStop clears this listener, so a stopped screen does not run the task.
		progress_animation_view.setAnimationListener(() -> hideProgressAndRun(postAnimationRunnable));
		progress_animation_view.startEndAnimation();
	}

	private void hideProgressAndRun(Runnable completionRunnable)
	{
		hideProgress();
		completionRunnable.run();
	}

	/**
	 * Reverse of showProgress: shows the pager and stops and hides the progress animation.
	 */
	final void hideProgress()
	{
		viewPager.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
		progress_animation_view.setShowOnFocus(false);
		progress_animation_view.cancel();
		progress_animation_view.stopAnimation();
		progress_animation_view.hide();
	}

	private void startBonjourSearch()
	{
		// A known service is reused: retrying after the service is set skips the search and loads
		// info directly.
		if (bonjourService == null)
		{
			showProgress();
			BeoBonjourServiceProvider.unsubscribeIfNeeded(bonjourSubscription);
			// Searches by the stored serial number; a listener holding this activity receives the
			// outcome.
			bonjourSubscription = BeoBonjourServiceProvider.getInstance(this)
				.bindBeoSearchSubscriptionToListener(userProduct.getSerialNumber(), 20000, new UserProductSettingsServiceListener(this));
		}
		else
		{
			loadProductInfo();
		}
	}

	/**
	 * Loads all view models with default values
	 */
	private void setupViewModels()
	{
		registerDevices();
		// Guarded so a later permission success reuses the existing map, adapter and page listener
		// instead of building them twice.
		if (viewModels == null)
		{
			viewModels = new HashMap<>();

			viewModels.put(SettingsType.OVERVIEW, new DeviceSettingsOverviewViewModel(getApplicationContext(), userProduct, backgroundColor, this));
			viewModels.put(SettingsType.NAME, new DeviceSettingsViewModel(
				getApplicationContext(), this, DeviceSettingsViewModel.State.Settings));

			// SOUND needs both a wifi product and DSP support, so Bluetooth products never get a
			// sound page.
			if (userProduct.isWifiProduct())
			{
				if (product.isDspSupported())
				{
					viewModels
						.put(SettingsType.SOUND, new DeviceDspFilterViewModel(getApplicationContext(), false, backgroundColor,
							userProduct.getUserBeoColor(), this));
					((DeviceDspFilterViewModel) getViewModel(SettingsType.SOUND)).setProductId(userProduct.getProductTypeId());
				}
			}

			viewModels.put(SettingsType.INFO, new DeviceInfoViewModel(userProduct.isWifiProduct()));
			if (userProduct.isWifiProduct())
			{
				viewModels.put(SettingsType.CAST, new DeviceCastViewModel(this));
			}

			// The offscreen limit equals the number of models: 3 for Bluetooth (overview, name,
			// info) up to 5 for wifi with DSP. This always covers both pages, so neither is
			// destroyed when switching.
			viewPager.setOffscreenPageLimit(viewModels.values().size());
			viewPager.setAdapter(new SettingsPagerAdapter());
			viewPager.addOnPageChangeListener(this);

			// onClick(OVERVIEW) moves to page 0. The pager already starts there, so onPageSelected
			// is called directly to fill the overview.
			onClick(SettingsType.OVERVIEW);
			onPageSelected(SettingsType.OVERVIEW.ordinal());
		}
	}

	/**
	 * Loads product info for selected product
	 */
	final void loadProductInfo()
	{

		if (userProduct.isWifiProduct())
		{
			if (bonjourService == null || !bonjourService.hasBeoDeviceInfoFetched() || bnrClient == null)
			{
				throw new IllegalStateException("BeoBonjourService and BNR clienr must be ready and has fetched info when using this method.");
			}

			// Each callback writes one value into the info model as the client answers; noInfo and
			// onFailure leave the page unchanged.
			final DeviceInfoViewModel infoModel = getViewModel(SettingsType.INFO);
			class HardwareInformation implements BNRProductClient.OnHardwareInformationReady
			{
				@Override
				public void onIPReady(String ip)
				{
					infoModel.set(DeviceInfoViewModel.Type.IP, ip);
				}

				@Override
				public void onMacAddressReady(String mac)
				{
					infoModel.set(DeviceInfoViewModel.Type.MAC, mac);
				}

				@Override
				public void onSoftwareVersionReady(String software)
				{
					infoModel.set(DeviceInfoViewModel.Type.SOFTWARE, software);
				}

				@Override
				public void onSerialNumberReady(String serialNumber)
				{
					infoModel.set(DeviceInfoViewModel.Type.SERIAL, serialNumber);
				}

				@Override
				public void noInfo()
				{

				}

				@Override
				public void onFailure()
				{
				}
			}
			bnrClient.getHardwareInformation(new HardwareInformation());

			final DeviceSettingsOverviewViewModel model = getViewModel(SettingsType.OVERVIEW);
			// The overview is enabled before the asynchronous reads below complete.
			model.setEnabled(true);
			if (product.isDspSupported())
			{
				loadDspFilters();
			}
			// These three reads fill the overview's delay, data collection and cast state, in
			// whatever order the client answers.
			bnrClient.isLineInLowLatency(value -> applyLineInDelay(model, value));
			bnrClient.isAnonymousLogReportingEnabled(value -> applyDataCollection(model, value));
			bnrClient.isGoogleCastAccepted(result -> applyGoogleCastAccepted(model, result));
		}
		else
		{
			// Bluetooth branch: cached session values are shown at once, while missing ones are
			// requested and applied later from bus events.
			if (product.isAlwaysOnSupported())
			{
				loadAlwaysOnConfig();
			}
			loadFirmwareRevision();
			loadSerialNumber();
		}
	}

	private static void applyLineInDelay(DeviceSettingsOverviewViewModel model, boolean value)
	{
		model.getContentReference().setUseLineInDelay(value);
	}

	private static void applyDataCollection(DeviceSettingsOverviewViewModel model, boolean value)
	{
		model.getContentReference().setUseDataCollection(value);
	}

	private void applyGoogleCastAccepted(DeviceSettingsOverviewViewModel model, boolean result)
	{
		if (result)
		{
			// The cast entry is added through MainThread, while the two cast reads below are
			// started from this callback directly.
			MainThread.getInstance().run(() -> addCastOverviewItem(model));

			// CAST exists here because this callback is only registered in loadProductInfo's wifi
			// branch, and every wifi product gets a cast model.
			DeviceCastViewModel castModel = (DeviceCastViewModel) getViewModel(SettingsType.CAST);
			bnrClient.isGoogleCastShareUsageAccepted(castModel::setShareUsageData);
			// The version is requested from the product's IP and filtered by parseCastVersion.
			bnrClient.getGoogleCastVersionNumber(bnrClient.getProduct().getIP(), version -> parseCastVersion(castModel, version));
		}
	}

	private void addCastOverviewItem(DeviceSettingsOverviewViewModel model)
	{
		model.getContentReference().addCastItem(getApplicationContext(), backgroundColor, this);
	}

	private static void parseCastVersion(DeviceCastViewModel viewModel, String result)
	{
		if (StringUtils.isNotEmpty(result))
		{
			// Takes the first three dot-separated numbers followed, after optional whitespace, by
			// <br/>. Example: "abc 1.2.3 <br/>x" matches and sets "1.2.3", while "1.2.3" without
			// <br/> sets nothing.
			Pattern p = Pattern.compile(
				"" +
					"(\\d+\\.\\d+\\.\\d+)" +
					"\\s*" +
					"(<br/>)");

			Matcher m = p.matcher(result);

			if (m.find())
			{
				viewModel.setCastVersion(m.group(1));
			}
		}
	}

	/**
	 * Shows the selected page
	 */
	private void showSettingsPage(SettingsType type)
	{
		// OVERVIEW only scrolls back to page 0 and leaves currentSettingsType and the holder view
		// as they were; other types rebuild page 1 and then scroll to it.
		if (type == SettingsType.OVERVIEW)
		{
			viewPager.setCurrentItem(0, true);
		}
		else
		{
			currentSettingsType = type;
			BaseObservable observable = viewModels.get(currentSettingsType);
			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

			// The holder is emptied first, so at most one detail binding is attached at a time.
			dummyView.clear();
			dummyView.removeAllViews();

			// The background is a gradient between the two colors of the user's chosen color.
			dummyView.setBackground(DrawableUtils.createGradientDrawable(userProduct.getUserBeoColor().getGradientStartColor(),
				userProduct.getUserBeoColor().getGradientEndColor()));

			// Only NAME, SOUND, INFO and CAST inflate a binding; each binding is attached to the
			// holder and given its own model.
			switch (currentSettingsType)
			{
				case NAME:
					ViewDeviceSettingsBinding nameBinding = ViewDeviceSettingsBinding
						.inflate(inflater, dummyView, true);
					nameBinding.setViewModel((DeviceSettingsViewModel) observable);
					break;

				case SOUND:
					ViewBaseProductScreenBinding soundBinding = ViewBaseProductScreenBinding
						.inflate(inflater, dummyView, true);
					soundBinding.setViewModel((DeviceDspFilterViewModel) observable);
					break;

				case INFO:
					ViewDeviceSettingsInfoBinding infoBinding = ViewDeviceSettingsInfoBinding
						.inflate(inflater, dummyView, true);
					infoBinding.setViewModel((DeviceInfoViewModel) observable);
					break;

				case CAST:
					ViewDeviceSettingsCastBinding castBinding = ViewDeviceSettingsCastBinding
						.inflate(inflater, dummyView, true);
					castBinding.setViewModel((DeviceCastViewModel) observable);
					break;
			}

			// Page 1 is shared by all detail types; its title follows the currentSettingsType set
			// above.
			viewPager.setCurrentItem(1, true);
		}
	}

	/**
	 * Loads the DSP filters from the product
	 */
	private void loadDspFilters()
	{
		// Both callbacks write to the SOUND model, which exists whenever this runs:
		// loadProductInfo calls it only for DSP products, and onDspClick only after that model was
		// found.
		class DspFilters implements BNRProductClient.OnDspCallback
		{
			@Override
			public void onDspFiltersReady(List<DspFilter> filters)
			{
				((DeviceDspFilterViewModel) getViewModel(SettingsType.SOUND)).setDspFilters(filters);
			}

			@Override
			public void selectedDspFilter(DspFilter selectedDspFilter)
			{
				((DeviceDspFilterViewModel) getViewModel(SettingsType.SOUND)).selectDspFilter(selectedDspFilter.getId());
			}
		}
		bnrClient.getDspFilters(new DspFilters());
	}

	/**
	 * Loads the always on config from the BLE product if the connect alarm exists
	 */
	private void loadAlwaysOnConfig()
	{
		final DeviceSettingsOverviewViewModel model = (DeviceSettingsOverviewViewModel) getViewModel(SettingsType.OVERVIEW);
		BeoPlayDeviceSession deviceSession = (BeoPlayDeviceSession) session;

		// A cached config sets the toggle now; otherwise a read is requested, and the
		// ConnectAlarmConfigEvent handler calls this method again to apply it.
		if (deviceSession.getConnectAlarmConfig() != null)
		{
			model.getContentReference().setAlwaysOn(deviceSession.getConnectAlarmConfig().isEnabled());
		}
		else
		{
			deviceSession.getReadConnectedAlarmConfiguration();
		}
	}

	/**
	 * Loads the firmware revision from the session
	 */
	private void loadFirmwareRevision()
	{
		// No-op until view models exist. A cached non-empty value goes to the info model; a null
		// or empty one triggers a read, whose fetched event for this session re-enters this
		// method. loadSerialNumber follows the same pattern.
		DeviceInfoViewModel model = getViewModel(SettingsType.INFO);
		if (model != null)
		{
			//BLE support
			if (session.getFirmwareRevision() != null && session.getFirmwareRevision().length() > 0)
			{
				model.set(DeviceInfoViewModel.Type.FIRMWARE, session.getFirmwareRevision());
			}
			else
			{
				((BeoPlayDeviceSession) session).getFirmwareRevisionFromCharacteristic();
			}
		}
	}

	/**
	 * Loads the serial number from the session
	 */
	private void loadSerialNumber()
	{
		DeviceInfoViewModel model = getViewModel(SettingsType.INFO);
		if (model != null)
		{
			if (session.getSerialNumber() != null && session.getSerialNumber().length() > 0)
			{
				model.set(DeviceInfoViewModel.Type.SERIAL, session.getSerialNumber());
			}
			else
			{
				((BeoPlayDeviceSession) session).getSerialNumberFromCharacteristic();
			}
		}
	}

	@Override
	public void onDspClick(String id)
	{
		final DeviceDspFilterViewModel model = getViewModel(SettingsType.SOUND);
		// The filter is sent to the device only when the model accepts the selection; a missing
		// SOUND model or a refused id sends nothing.
		if (model != null && model.selectDspFilter(id))
		{
			bnrClient.setDspFilterActive(id, this::scheduleDelayedAction);
		}
	}

	private void scheduleDelayedAction(boolean delay)
	{
		// Runs on the HTTP client's thread; the reload is posted to the main thread's looper.
		// Filters are reloaded from the device 200 ms after it reports the change.
		new Handler(Looper.getMainLooper()).postDelayed(this::loadDspFilters, 200);
	}

	@Subscribe
	public void onConnectAlarmConfig(ConnectAlarmConfigEvent event)
	{
		loadAlwaysOnConfig();
	}

	@Subscribe
	public void onFirmwareRevisionFetched(FirmwareRevisionFetchedEvent event)
	{
		// Events from other sessions are ignored.
		if (event.isThisSession(session))
		{
			this.loadFirmwareRevision();
		}
	}

	@Subscribe
	public void onSerialNumberFetched(SerialNumberFetchedEvent event)
	{
		if (event.isThisSession(session))
		{
			this.loadSerialNumber();
		}
	}

	@Override
	public void onSettingsCompleted(BNRProductClient client, Product product, String colorString, BeoColor beoColor, boolean isCustomColor, final boolean success)
	{
		// The result is handled on the main thread before any views or Realm data are touched.
		MainThread.getInstance().run(() -> onNameAndColorSaved(success, colorString, beoColor));
	}

	private void onNameAndColorSaved(boolean success, String deviceName, BeoColor beoColor)
	{
		// Success stores the new name and color and returns to the overview; failure shows the
		// retry dialog.
		if (success)
		{
			RealmManager.getInstance().updateDeviceColorAndName(userProduct, deviceName, beoColor);
			showSettingsPage(SettingsType.OVERVIEW);
		}
		else
		{
			showCompletingFailedDialog();
		}
	}

	@Override
	public void onSettingsCompleted(IBluetoothSession session, Product product, BeoColor beoColor, final boolean success)
	{
		MainThread.getInstance().run(() -> onSessionSettingsSaved(product, beoColor, success));
	}

	private void onSessionSettingsSaved(Product product, BeoColor beoColor, boolean success)
	{
		// Only a Bluetooth screen has a session, so only then is the stored product created or
		// updated and handed to the overview; the overview is shown in both cases.
		if (session != null)
		{
			UserProduct userProduct = RealmManager.getInstance().createOrUpdateUserProduct(session, product.getId(), beoColor, success);
			((DeviceSettingsOverviewViewModel) getViewModel(SettingsType.OVERVIEW)).updateUserProduct(userProduct);
		}

		showSettingsPage(SettingsType.OVERVIEW);
	}

	@Override
	public void onRemoveDevice(@NonNull String deviceId)
	{
		MainThread.getInstance().run(() -> removeProductAndFinish(deviceId));
	}

	/**
	 * Removes the product, then finishes with RESULT_OK.
	 */
	private void removeProductAndFinish(String deviceId)
	{
		removeUserProduct(this, deviceId, product.getId());
		finishWithResult();
	}

	/**
	 * Tracks the removal, disconnects, removes from Realm and clears wizard preferences; My
	 * products' sheet removes a product this way too.
	 */
	public static void removeUserProduct(Context context, String deviceId, String productId)
	{
		BeoTrackingManager.getInstance().trackEvent("Removed product");
		// Needs no activity state: the session is looked up by device id and disconnected before
		// the Realm entry is deleted.
		BeoPlayDeviceSession session = SessionManager.getInstance().getSession(deviceId);
		SessionManager.getInstance().disconnect(session, true);
		RealmManager.getInstance().removeUserProduct(deviceId);

		// Clear shared preferences wizard values for the removed product
		WizardsOnboardingActivity.getSharedPreferences(context.getApplicationContext(), productId).removeProduct(deviceId);
	}

	@Override
	public void onClick(SettingsType type)
	{
		// SUPPORT, DELAY, DATA, ALWAYS_ON and MANUAL act at once without changing page; every
		// other type, OVERVIEW included, goes to showSettingsPage.
		switch (type)
		{
			case SUPPORT:
				startActivity(ProductUtils.getBrowserIntent(product.getSupportUrl()));
				break;
			case DELAY:
				// DELAY and DATA read the current value, write its opposite, and flip the overview
				// entry when the write callback runs.
				bnrClient.isLineInLowLatency(this::toggleLineInLowLatency);
				break;
			case DATA:
				bnrClient.isAnonymousLogReportingEnabled(this::toggleAnonymousLogReporting);
				break;
			case ALWAYS_ON:
				// Flips the cached config and writes it back. This needs a Bluetooth session whose
				// config was already read, as loadAlwaysOnConfig does.
				BeoPlayDeviceSession deviceSession = (BeoPlayDeviceSession) session;
				ConnectAlarmConfig connectAlarmConfig = deviceSession.getConnectAlarmConfig();
				connectAlarmConfig.setEnabled(!connectAlarmConfig.isEnabled());
				deviceSession.setConnectedAlarmConfiguration(connectAlarmConfig);
				break;
			case MANUAL:
				Intent browserIntent = new Intent(Intent.ACTION_VIEW);
				browserIntent.setData(Uri.parse(BNRURLUtils.getProductManual(product.getId())));
				// NO_HISTORY keeps the browser activity out of the back stack once the user leaves
				// it.
				browserIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(browserIntent);
				break;
			default:
				showSettingsPage(type);
				break;
		}
	}

	private void toggleLineInLowLatency(boolean isLowLatency)
	{
		bnrClient.setUseLineInLowLatency(!isLowLatency, this::onLineInLowLatencyChanged);
	}

	private void onLineInLowLatencyChanged(boolean result)
	{
		((DeviceSettingsOverviewViewModel) viewModels.get(SettingsType.OVERVIEW)).getContentReference().toggleDelay();
	}

	private void toggleAnonymousLogReporting(boolean isEnabled)
	{
		bnrClient.setAnonymousLogReporting(!isEnabled, this::onAnonymousLogReportingChanged);
	}

	private void onAnonymousLogReportingChanged(boolean result)
	{
		((DeviceSettingsOverviewViewModel) viewModels.get(SettingsType.OVERVIEW)).getContentReference().toggleDataCollection();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		supportInvalidateOptionsMenu();
		BaseObservable viewModel = null;
		boolean updateTitle = (currentSettingsType != SettingsType.SUPPORT) && (currentSettingsType != SettingsType.DELAY);

		// Page 0 refills the overview content on each selection; always-on and manual entries are
		// added only when the product supports them.
		if (position == 0)
		{
			BeoTrackingManager.getInstance().trackEvent("Settings overview");
			int backgroundColor = Color.parseColor("#ffffff");

			final DeviceSettingsOverviewViewModel model = getViewModel(SettingsType.OVERVIEW);
			DeviceSettingsOverviewContentViewModel refs = model.getContentReference();
			if (userProduct.isWifiProduct())
			{
				refs.deviceSettingsOverviewForWifi(getApplicationContext(), backgroundColor, this, bnrClient != null, product.isDspSupported());
			}
			else
			{
				refs.deviceSettingsOverviewForBLE(getApplicationContext(), backgroundColor, this);
			}

			// Add Connect Alarms toggle if product supports
			if (product.isAlwaysOnSupported())
			{
				refs.addConnectAlarmAlwaysOnFeature(getApplicationContext(), backgroundColor, this);
			}

			// Add product manual text, if product supports
			if (product.hasManual())
			{
				refs.addProductManual(getApplicationContext(), backgroundColor, this);
			}

			viewModel = model;

		}
		else
		{
			// Page 1 acts on the last detail type: NAME gets the wifi client or the Bluetooth
			// session, and INFO and CAST are tracked.
			switch (currentSettingsType)
			{
				case NAME:
					final DeviceSettingsViewModel nameVM = getViewModel(SettingsType.NAME);
					if (userProduct.isWifiProduct())
					{
						nameVM.setWifiData(bnrClient, product, session, userProduct);
					}
					else
					{
						nameVM.setBLEData(product, session, userProduct);
					}
					break;
				case INFO:
					BeoTrackingManager.getInstance().trackEvent("Settings product info");
					break;
				case CAST:
					BeoTrackingManager.getInstance().trackEvent("Settings Google cast");
					break;
			}
		}

		if (updateTitle)
		{
			// The title comes from the adapter, which derives page 1's text from
			// currentSettingsType.
			title.setText(viewPager.getAdapter()
				.getPageTitle(position));
		}

		if (viewModel == null)
		{
			// On page 1 the current type's model is used, so its onNavigatedTo runs; models that
			// don't extend BaseViewModel are skipped.
			viewModel = viewModels.get(currentSettingsType);
		}

		if (viewModel instanceof BaseViewModel)
		{
			((BaseViewModel) viewModel).onNavigatedTo();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	private void finishWithResult()
	{
		setResult(RESULT_OK);

		finish();
	}

	@Override
	public void onBackPressed()
	{
		// On page 1, back leaves the detail page: NAME runs the name model's finish step instead
		// of switching page, and other types return to the overview directly. On page 0 the base
		// class handles back.
		if (viewPager.getCurrentItem() == 1)
		{
			switch (currentSettingsType)
			{
				case NAME:
					finishNameSettings();
					break;
				default:
					showSettingsPage(SettingsType.OVERVIEW);
					break;
			}
		}
		else
		{
			super.onBackPressed();
		}
	}

	private void finishNameSettings()
	{
		final DeviceSettingsViewModel model = getViewModel(SettingsType.NAME);
		// No-op before view models are built.
		if (model != null)
		{
			model.onFinishClicked();
		}
	}

	/**
	 * The adapter for the view pager
	 */
	class SettingsPagerAdapter extends PagerAdapter
	{
		private SettingsPagerAdapter()
		{
		}

		@Override
		public int getCount()
		{
			// Two fixed pages: 0 is the overview and 1 is the detail holder.
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			// Page 1 titles follow currentSettingsType; a type without a title returns an empty
			// string without calling getString.
			int string = 0;

			if (position == 0)
			{
				string = R.string.toolbar_add_product_settings;
			}
			else
			{
				switch (currentSettingsType)
				{
					case NAME:
						string = R.string.device_settings_title;
						break;
					case SOUND:
						string = R.string.toolbar_add_product_sound_profile;
						break;
					case INFO:
						string = R.string.settings_product_info;
						break;
					case CAST:
						string = R.string.toolbar_google_cast;
						break;
					default:
						return "";
				}
			}

			return getString(string);
		}

		@Override
		public boolean isViewFromObject(View view, Object o)
		{
			return view.equals(o);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			View view;

			// Page 0 is bound to the overview model; page 1 gets a new holder stored in dummyView,
			// which showSettingsPage later fills.
			if (position == 0)
			{
				final ViewBaseProductScreenBinding binding = ViewBaseProductScreenBinding
					.inflate(LayoutInflater.from(getApplicationContext()), container, true);

				binding.setViewModel((DeviceSettingsOverviewViewModel) viewModels.get(SettingsType.OVERVIEW));
				view = binding.getRoot();
			}
			else
			{
				dummyView = new DummyView(getApplicationContext());
				container.addView(dummyView);
				view = dummyView;
			}

			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object)
		{
			// POSITION_UNCHANGED keeps both page views when the adapter's data changes, so page 1
			// is refilled in place rather than recreated.
			return POSITION_UNCHANGED;
		}
	}

	public static dk.brarono.library.basekit.content.Intent getActivityIntent(Context context, String deviceAddress)
	{
		dk.brarono.library.basekit.content.Intent intent = new dk.brarono.library.basekit.content.Intent(context, UserProductSettingsActivity.class);
		// This key must match the one onCreate reads back.
		intent.putExtra("BUNDLE_DEVICE_ADDRESS", deviceAddress);
		return intent;
	}
}
