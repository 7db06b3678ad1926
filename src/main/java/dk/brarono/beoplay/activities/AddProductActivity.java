/*
 * Runs the add-product wizard as a non-swipeable ViewPager whose pages come from the steps list,
 * each backed by a view model in viewModels and inflated by StepPagerAdapter. Discovery callbacks
 * (Bluetooth device, network-connected session, Bonjour service, product hotspot) rebuild the list
 * with resetSteps, insert the steps their flow needs and jump ahead. Bus events and view-model
 * callbacks move the pager, and onPageSelected feeds each page from session, product,
 * bonjourService and currentNetwork. Given a master address, True Wireless mode pairs a second
 * device to that master and finishes once the master reports its power mode.
 */
package dk.brarono.beoplay.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.alt.BeoWifiValidator;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.TrueWireless;
import dk.brarono.beoplay.bluetooth.rx.IBluetoothSession;
import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.databinding.BaseErrorViewBinding;
import dk.brarono.beoplay.databinding.ViewBaseProductScreenBinding;
import dk.brarono.beoplay.databinding.ViewCaVersionCheckBinding;
import dk.brarono.beoplay.databinding.ViewConnectingAltWifiBinding;
import dk.brarono.beoplay.databinding.ViewDeviceDiscoveryBinding;
import dk.brarono.beoplay.databinding.ViewDeviceSettingsBinding;
import dk.brarono.beoplay.databinding.ViewDeviceWifiSetupBinding;
import dk.brarono.beoplay.databinding.ViewTrueWirelessSettingsBinding;
import dk.brarono.beoplay.entities.BeoColor;
import dk.brarono.beoplay.entities.ConnectionStatus;
import dk.brarono.beoplay.entities.DiscoveredDevice;
import dk.brarono.beoplay.entities.DspFilter;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.entities.otto.BluetoothGattErrorEvent;
import dk.brarono.beoplay.entities.otto.FinishClickedEvent;
import dk.brarono.beoplay.entities.otto.NextClickedEvent;
import dk.brarono.beoplay.entities.otto.SessionReadyEvent;
import dk.brarono.beoplay.entities.otto.device.PowerModeChangedEvent;
import dk.brarono.beoplay.entities.otto.device.TrueWirelessStatusFetchedEvent;
import dk.brarono.beoplay.javascript.AltWifiClient;
import dk.brarono.beoplay.javascript.JSURLUtils;
import dk.brarono.beoplay.javascript.WirelessNetworkScanResult;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.managers.BeoWifiManager;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.DialogUtils;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.beoplay.utils.ProductUtils;
import dk.brarono.beoplay.viewmodels.BaseViewModel;
import dk.brarono.beoplay.viewmodels.add_device.BaseErrorStateViewModel;
import dk.brarono.beoplay.viewmodels.add_device.CAVersionCheckViewModel;
import dk.brarono.beoplay.viewmodels.add_device.DataCollectionViewModel;
import dk.brarono.beoplay.viewmodels.add_device.DeviceDiscoveryViewModel;
import dk.brarono.beoplay.viewmodels.add_device.DeviceDspFilterViewModel;
import dk.brarono.beoplay.viewmodels.add_device.DeviceSettingsViewModel;
import dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel;
import dk.brarono.beoplay.viewmodels.add_device.SoftwareUpdateViewModel;
import dk.brarono.beoplay.viewmodels.add_device.WaitForAltWifiConnectionViewModel;
import dk.brarono.beoplay.viewmodels.add_device.WifiSetupViewModel;
import dk.brarono.beoplay.viewmodels.truewireless.TrueWirelessSettingsViewModel;
import dk.brarono.beoplay.widgets.CirclePageIndicator;
import dk.brarono.beoplay.widgets.SmartViewPager;
import dk.brarono.library.basekit.lang.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddProductActivity extends BaseWifiSetupActivity implements ViewPager.OnPageChangeListener, DataCollectionViewModel.Listener, DeviceDiscoveryViewModel.Listener, DeviceSettingsViewModel.Listener, DspFilterViewModel.DspFilterClicked {

    /**
     * Possible pages. The steps list holds the ones used by the current flow, in display order.
     * CONNECTION_SCREEN and WIFI_SETUP are only added by the hotspot flow, and CA_VERSION_CHECK
     * only for onboarding products picked over Bluetooth.
     */
    enum Step {
        DISCOVERY,
        CONNECTION_SCREEN,
        WIFI_SETUP,
        SOFTWARE_UPDATE,
        SOUND_PROFILE,
        SETTINGS,
        TRUE_WIRELESS,
        CA_VERSION_CHECK
    }

    /**
     * These four fields are set by the generated view binder and are null again after unbind.
     */
    @Bind(R.id.title)
    protected TextView title;

    @Bind(R.id.viewPagerIndicator)
    protected CirclePageIndicator viewPagerIndicator;

    @Bind(R.id.viewPager)
    protected SmartViewPager viewPager;

    @Bind(R.id.errorView)
    protected FrameLayout errorView;

    /**
     * resetSteps overwrites only the DISCOVERY, SETTINGS and TRUE_WIRELESS entries. Models for
     * other steps stay in the map after a reset even when their step is no longer in the list.
     */
    private HashMap<Step, BaseViewModel> viewModels = new HashMap<>();
    /**
     * Assigned only in onPageSelected. Back handling, the options menu and getCurrentViewModel all
     * read it.
     */
    Step currentStep = Step.DISCOVERY;
    /**
     * List positions are pager positions. indexOf returns -1 for a step the current flow did not
     * add.
     */
    List<Step> steps;

    private List<Product> products;
    private LayoutInflater inflater;

    /**
     * Holds the Bluetooth session from discovery or a network-connected session. It is null in the
     * Bonjour and hotspot flows, and saveBluetoothSession replaces it after settings are saved.
     */
    private IBluetoothSession session;
    /**
     * This is set when doing True Wireless pairing.
     */
    private BeoPlayDeviceSession masterSession;
    private ProgressDialog progressDialog;


    /**
     * The phone's own network, recorded when a hotspot is chosen. The string is passed on to the
     * Wi-Fi page. Whether this is null is what isAltWifiSetup tests.
     */
    Pair<WifiInfo, String> currentNetwork;
    /**
     * Catalogue product for the chosen device. resetSteps clears it and each selection handler
     * sets it again. Navigation, error icons and step building read it without null checks.
     */
    private Product product;
    private BeoBonjourService bonjourService;

    /**
     * One status event per device during True Wireless pairing, keyed by session. It is cleared
     * when the slave session becomes ready, so only fresh reports can reach the size-two check.
     */
    private HashMap<BeoPlayDeviceSession, TrueWirelessStatusFetchedEvent> trueWirelessStatuses;
    /**
     * These values are used as indexes into DeviceSettingsViewModel.State.values() in resetSteps:
     * 0 picks the first state and 1 the second, so they must follow that enum's order.
     */
    private final int modeStandard = 0;
    private final int modeTrueWirelessMaster = 1;

    private int setupMode = modeStandard;
    /**
     * Set by applyTrueWirelessMode. Power mode events finish the activity only after that.
     */
    private boolean awaitingPowerMode = false;
    /**
     * Serial number taken from the hotspot SSID and passed to the software update page in the
     * hotspot flow.
     */
    private String serialNumber;

    /**
     * Set when a hotspot is chosen and never cleared here. It decides whether Next on the Wi-Fi
     * page configures the device through AltWifiClient or over Bluetooth. Unlike isAltWifiSetup,
     * it does not reset on returning to discovery.
     */
    private boolean altWifiSetup = false;
    private boolean errorShown = false;
    /**
     * Only ever set to true. It is read when the 40-second connect timer fires, to decide whether
     * to report the network as not found.
     */
    private AtomicBoolean wifiConnected = new AtomicBoolean(false);
    private Subscription wifiConnectTimeout;
    private boolean receiverRegistered = false;

    private WifiManager wifiManager;

    /**
     * Returns null until the hotspot flow has stored a WIFI_SETUP view model.
     */
    @Override
    protected WifiSetupViewModel getViewModel() {
        return (WifiSetupViewModel) viewModels.get(Step.WIFI_SETUP);
    }

    @Override
    protected Product getCurrentProduct() {
        return product;
    }

    /**
     * Builds a new listener on each call. Next jumps to the software update page, and both dialog
     * answers return to discovery.
     */
    @Override
    protected BaseWifiSetupActivity.Listener getListener() {
        return new BaseWifiSetupActivity.Listener() {
            @Override
            public void onNextClicked() {
                viewPager.setCurrentItem(steps.indexOf(Step.SOFTWARE_UPDATE), true);
            }

            @Override
            public void onPositiveClicked() {
                viewPager.setCurrentItem(steps.indexOf(Step.DISCOVERY), true);
            }

            @Override
            public void onDismissClicked() {
                viewPager.setCurrentItem(steps.indexOf(Step.DISCOVERY), true);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupMode must be final before resetSteps runs, because that method reads it to
        // choose steps and the settings State.
        setupMode = modeStandard;
        // A non-empty master address switches to True Wireless mode only if SessionManager has a
        // session for it. Otherwise the standard flow runs.
        String trueWirelessMaster = getIntent().getStringExtra("BUNDLE_TRUE_WIRELESS_MASTER");
        if (StringUtils.isNotEmpty(trueWirelessMaster)) {
            masterSession = SessionManager.getInstance().getSession(trueWirelessMaster);
            if (masterSession != null) {
                setupMode = modeTrueWirelessMaster;
                SessionManager.getInstance().connect(masterSession);
                registerDevices();
            }
        }

        resetSteps();

        // Needs `steps` to be non-null, so it has to follow resetSteps.
        updateTitleAndIndicator();

        inflater = LayoutInflater.from(this);

        // With swiping off, pages change only through setCurrentItem calls from events, callbacks
        // and back handling. The activity's listener is added before the indicator's.
        viewPager.setAdapter(new StepPagerAdapter());
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(viewPagerIndicator);
        viewPager.setSwipeable(false);
        viewPagerIndicator.setCountOffset(-1);
        viewPagerIndicator.setViewPager(viewPager);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        setHomeIcon(R.drawable.close_button_icon);

    }

    /**
     * Shrinks the flow to the two base steps and clears the product. Each selection handler calls
     * it first and then inserts its own steps at fixed indexes. In True Wireless mode
     * TRUE_WIRELESS goes last and discovery shows only devices of the master's product. It does
     * not notify the adapter; callers do that after adding their steps.
     */
    private void resetSteps() {
        product = null;
        steps = new ArrayList<Step>() {{
            add(Step.DISCOVERY);
            add(Step.SETTINGS);
        }};

        viewModels.put(Step.DISCOVERY, new DeviceDiscoveryViewModel(this, this));
        viewModels.put(Step.SETTINGS, new DeviceSettingsViewModel(this, this, DeviceSettingsViewModel.State.values()[setupMode]));

        if (setupMode == modeTrueWirelessMaster) {
            // If this is for connecting a slave, limit the list to devices matching the master
            steps.add(Step.TRUE_WIRELESS);
            //noinspection ConstantConditions
            ((DeviceDiscoveryViewModel) viewModels.get(Step.DISCOVERY)).setDiscoveryFilter(this::isSameProduct);
            viewModels.put(Step.TRUE_WIRELESS, new TrueWirelessSettingsViewModel(this));
        }

    }

    /**
     * Compares product ids with the master's. This filter is only installed in True Wireless mode,
     * where masterSession is set.
     */
    private boolean isSameProduct(DiscoveredDevice discoveredDevice) {
        return discoveredDevice.getProduct().getId().contentEquals(masterSession.getProduct().getId());
    }

    /**
     * showsTitle is always false, so the title is always hidden. The indicator is hidden on
     * discovery or when exactly two steps exist. For example, [DISCOVERY, SETTINGS] hides it;
     * [DISCOVERY, SOFTWARE_UPDATE, SOUND_PROFILE, SETTINGS] shows it on every page but the first.
     */
    private void updateTitleAndIndicator() {
        if (showsTitle()) {
            title.setText(getTitleResource());
            title.setVisibility(View.VISIBLE);
            viewPagerIndicator.setVisibility(View.GONE);
        } else if (currentStep == Step.DISCOVERY || steps.toArray().length == 2) {
            title.setVisibility(View.GONE);
            viewPagerIndicator.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.GONE);
            viewPagerIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_product;
    }

    @Override
    protected int getTitleResource() {
        return R.string.toolbar_add_product_discovery;
    }

    @Override
    protected boolean displayUpButton() {
        return true;
    }

    /**
     * The product catalogue is loaded here, and later selection handlers search it, so they depend
     * on this having run.
     */
    @Override
    public void onRequestPermissionSucceeded() {
        ((DeviceDiscoveryViewModel) viewModels.get(Step.DISCOVERY)).setBluetoothPermission(true);

        products = DataManager.getInstance().getProducts();

        // Re-selects the current page so onPageSelected sets it up again. Because the previous and
        // current model are the same, onNavigatedAway is skipped and only onNavigatedTo runs.
        onPageSelected(steps.indexOf(currentStep));


    }

    /**
     * Hides any error page on each resume. Both intent actions go to one receiver, so the single
     * unregisterReceiver in onPause removes both registrations. The flag stops a second
     * registration.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this, this);
        setErrorVisible(false);

        if (!receiverRegistered) {
            registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
            registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION));
            receiverRegistered = true;
        }
    }

    /**
     * Pairs with onStop: the current page gets onNavigatedTo here and onNavigatedAway there.
     */
    @Override
    protected void onStart() {
        super.onStart();
        BaseViewModel current = getCurrentViewModel();
        if (current != null) {
            current.onNavigatedTo();
        }

        // A reference-counted Wi-Fi multicast lock lets the phone receive multicast packets while
        // the activity is started. onStop releases it, and a failure here is only logged.
        try {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            multicastLock = wm.createMulticastLock(getClass().getName());
            multicastLock.setReferenceCounted(true);
            multicastLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this, this);
        if (receiverRegistered) {
            unregisterReceiver(wifiStateReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseViewModel current = getCurrentViewModel();
        if (current != null) {
            Log.d("Device", "Navigating away bacause stop executed");
            current.onNavigatedAway();
        }
        if (multicastLock != null) {
            multicastLock.release();
            multicastLock = null;
        }
    }

    /**
     * Cancels a pending Wi-Fi connect timer so it cannot fire after the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (wifiConnectTimeout != null) {
            wifiConnectTimeout.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Acquired in onStart and released and cleared in onStop.
     */
    private WifiManager.MulticastLock multicastLock;

    /**
     * The pager becomes INVISIBLE rather than GONE, so it keeps its layout. errorShown sends the
     * next back press to the reset branch of onBackPressed.
     */
    private void setErrorVisible(boolean visible) {
        errorShown = visible;
        errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    private boolean showsTitle() {
        return false;
    }

    /**
     * Wi-Fi product path. The Bluetooth hardware address from the product client becomes the
     * stored product's key, and saving is posted to the main thread.
     */
    @Override
    public void onSettingsCompleted(@NonNull BNRProductClient productClient, Product product, String colorId, BeoColor beoColor, boolean wasBNRActive, boolean wasDspActive) {
        String btAddress = productClient.getProduct().getDeviceHardware().getAddress();
        MainThread.getInstance().run(() -> saveUserProduct(btAddress, product, productClient, beoColor, wasBNRActive));
    }

    /**
     * Tracks "Added product" only for an address not stored yet, so re-adding a known device
     * updates it without a second event. The address goes back to the caller in the result intent.
     */
    private void saveUserProduct(String btAddress, Product product, BNRProductClient productClient, BeoColor beoColor, boolean wasBNRActive) {
        if (RealmManager.getInstance().getUserProduct(btAddress) == null) {
            BeoTrackingManager.getInstance().trackEvent("Added product", BeoTrackingManager.getAddedProductAttributes(product));
        }

        RealmManager.getInstance().createOrUpdateUserProduct(productClient, btAddress, product.getId(), beoColor, wasBNRActive);
        setResult(Activity.RESULT_OK, new Intent().putExtra("BUNDLE_ADDRESS", btAddress));
        finish();
    }

    /**
     * In standard mode, products that support onboarding connect and move to CA_VERSION_CHECK; all
     * others finish with the session address. In True Wireless mode, a cancellable progress dialog
     * stays up until showTrueWirelessSettingsIfCompatible dismisses it.
     */
    @Override
    public void onSettingsCompleted(@NonNull IBluetoothSession session, @NonNull Product product, @NonNull BeoColor beoColor, boolean wasBNRActive) {
        MainThread.getInstance().run(() -> saveBluetoothSession(session, product, beoColor, wasBNRActive));
        if (setupMode == modeStandard) {
            if (this.product.isOnboardingSupported()) {
                SessionManager.getInstance().connect((BeoPlayDeviceSession) this.session);
                viewPager.setCurrentItem(steps.indexOf(Step.CA_VERSION_CHECK), true);
            } else {
                setResult(Activity.RESULT_OK, new Intent().putExtra("BUNDLE_ADDRESS", this.session.getAddress()));
                finish();
            }
        } else if (setupMode == modeTrueWirelessMaster) {
            // Wait for session ready event so we can pass the BT address to the master session
            //noinspection ConstantConditions
            progressDialog = ProgressDialog.show(this, null, getString(R.string.true_wireless_connect_slave, session.getName()), true);
            progressDialog.setCancelable(true);
            SessionManager.getInstance().connect((BeoPlayDeviceSession) this.session);
            // Discovery dropped every session, the master's too.
            SessionManager.getInstance().connect(masterSession);
            registerDevices();
        }
    }

    /**
     * Same first-time tracking rule as saveUserProduct. this.session is then replaced with the
     * session SessionManager returns for the stored product, and later SessionReadyEvent checks
     * compare against that session.
     */
    private void saveBluetoothSession(IBluetoothSession session, Product product, BeoColor beoColor, boolean wasBNRActive) {
        if (RealmManager.getInstance().getUserProduct(session.getAddress()) == null) {
            BeoTrackingManager.getInstance().trackEvent("Added product", BeoTrackingManager.getAddedProductAttributes(product));
        }
        UserProduct userProduct = RealmManager.getInstance().createOrUpdateUserProduct(session, product.getId(), beoColor, wasBNRActive);
        this.session = SessionManager.getInstance().getOrCreateSession(userProduct, false);
    }

    /**
     * Ignores other sessions. In True Wireless mode old statuses are cleared before the master
     * gets the slave's hardware address. In standard mode, onboarding products have their session
     * validated by the CA check page's view model, which exists only if onBluetoothDeviceSelected
     * added it.
     */
    @Subscribe
    public void onSessionReady(SessionReadyEvent event) {
        if (event.isThisSession(session)) {
            if (setupMode == modeTrueWirelessMaster) {
                if (trueWirelessStatuses != null) {
                    trueWirelessStatuses.clear();
                }
                masterSession.connectTrueWireless(session.getHardwareAddress());
            } else if (product.isOnboardingSupported()) {
                ((CAVersionCheckViewModel) viewModels.get(Step.CA_VERSION_CHECK)).validateAndShowHelp((BeoPlayDeviceSession) session);
            }
        }
    }

    /**
     * Called when we have a True Wireless status
     */
    @Subscribe
    public void onTrueWirelessResult(TrueWirelessStatusFetchedEvent event) {
        if (trueWirelessStatuses == null) {
            trueWirelessStatuses = new HashMap<>();
        }

        // When connecting True Wireless, we need both devices to give their status. Then show
        // the True Wireless settings page if the devices are compatible.
        if (event.isThisSession(masterSession)) {
            trueWirelessStatuses.put(masterSession, event);
        } else if (event.isThisSession(session)) {
            trueWirelessStatuses.put((BeoPlayDeviceSession) session, event);
        }
        // Events from other sessions are ignored, and repeated events from one device overwrite
        // its entry. The map therefore reaches two only after both the master and the slave have
        // reported.
        if (trueWirelessStatuses.size() == 2) {
            showTrueWirelessSettingsIfCompatible();
        }
    }

    /**
     * A DISCONNECTED status from either device makes the result false. Otherwise RECONNECTING to
     * CONNECTED_SLAVE set true, and any other value keeps the previous result.
     */
    private void showTrueWirelessSettingsIfCompatible() {
        // Map order does not change the outcome. Master CONNECTED_MASTER with slave DISCONNECTED
        // gives false in either order. Master CONNECTED_MASTER with slave in an unlisted state
        // gives true.
        boolean compatible = false;
        statusLoop:
        for (Map.Entry<BeoPlayDeviceSession, TrueWirelessStatusFetchedEvent> status : trueWirelessStatuses.entrySet()) {
            switch (status.getValue().getStatus()) {
                case TrueWireless.DISCONNECTED:
                    compatible = false;
                    break statusLoop;

                case TrueWireless.RECONNECTING:
                case TrueWireless.MASTER_PAIRING:
                case TrueWireless.SLAVE_PAIRING:
                case TrueWireless.CONNECTED_MASTER:
                case TrueWireless.CONNECTED_SLAVE:
                    compatible = true;
                    break;

                default:
                    break;
            }
        }

        // The progress dialog from onSettingsCompleted is dismissed whatever the result. Only a
        // compatible pair moves on to the True Wireless page.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (compatible) {
            viewPager.setCurrentItem(steps.indexOf(Step.TRUE_WIRELESS), true);
        }
    }


    @Override
    public void onRemoveDevice(@NonNull String address) {
    }


    /**
     * Null when the current step has no view model in the map.
     */
    public BaseViewModel getCurrentViewModel() {
        return viewModels != null ? viewModels.get(currentStep) : null;
    }

    /**
     * Success is recorded before the base handling, so a pending connect timer that fires later
     * does nothing.
     */
    @Override
    protected void handleWifiConnectionStatus(RxBluetoothSession session, ConnectionStatus.Type currentStatusType) {
        if (currentStatusType == ConnectionStatus.Type.CONNECTED) {
            wifiConnected.set(true);
        }
        super.handleWifiConnectionStatus(session, currentStatusType);
    }

    /**
     * Acts on the type of the current page's view model. On settings it completes with
     * wasBNRActive false. On Wi-Fi setup it connects the device. On software update it enables log
     * reporting, then sets the country, then navigates. The sound profile check is a separate if,
     * and it only matches that page.
     */
    @Subscribe
    public void onNextClicked(NextClickedEvent event) {
        BaseViewModel current = getCurrentViewModel();
        if (current instanceof DeviceSettingsViewModel) {
            DeviceSettingsViewModel deviceSettingsViewModel = (DeviceSettingsViewModel) current;

            boolean wasBNRActive = false;

            onSettingsCompleted(session, product, deviceSettingsViewModel._beoColor, wasBNRActive);
        } else if (current instanceof WifiSetupViewModel) {
            if (this._selectedSSID == null)
                this._selectedSSID = this._phoneSSID;

            WifiSetupViewModel wifiSetupViewModel = (WifiSetupViewModel) current;
            wifiSetupViewModel.setLoading(true);
            WifiSetupViewModel.WifiConnectRequest request = wifiSetupViewModel.getConnectResponse();
            if (altWifiSetup) {
                // Hotspot path: configureAltWifi needs the network's encryption type, so the SSID
                // is first looked up in the device's own scan results.
                scanForAltNetwork(BeoWifiManager.trimQuotesInSSID(request.getSSID()), scanResult -> configureAltWifi(request, scanResult));
            } else {
                RxBluetoothSession btSession = (RxBluetoothSession) session;
                // When the device reports back, its status goes through
                // handleWifiConnectionStatus, which also sets wifiConnected.
                btSession.connectToNetwork(request, connectedSession -> checkNetworkConnection(connectedSession));

                // An empty Observable delayed by 40 seconds acts as a one-shot timer, and its
                // completion is handled on the main thread. A timer from an earlier attempt is
                // cancelled first, and wifiConnected decides whether it has any effect.
                if (wifiConnectTimeout != null) {
                    wifiConnectTimeout.unsubscribe();
                }
                wifiConnectTimeout = Observable.empty().delay(40, TimeUnit.SECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(() -> onWifiConnectTimeout(wifiSetupViewModel))
                        .subscribe();
            }
        } else if (current instanceof SoftwareUpdateViewModel) {
            // A Wi-Fi product reached without a product is matched against the catalogue using the
            // session's manufacturer data.
            if (product == null && session.isWifiProduct()) {
                resolveProductFromSession();
            }
            // The country of the phone's locale, e.g. "DK" for da_DK, is sent after log reporting.
            // Each callback in the chain moves on whether or not the previous call succeeded, and
            // the chain ends in navigateToDspOrSettings.
            String countryCode = getResources().getConfiguration().locale.getCountry();
            SoftwareUpdateViewModel softwareUpdateViewModel = (SoftwareUpdateViewModel) current;

            softwareUpdateViewModel.getBNRClient().setAnonymousLogReporting(true, success -> changeDeviceCountry(softwareUpdateViewModel, countryCode, success));
        }
        // The client comes from the SOFTWARE_UPDATE view model, so that step must have been set up
        // earlier in the flow. With no filter selected, Next does nothing here, and only a
        // successful write moves to settings.
        if (current instanceof DeviceDspFilterViewModel) {
            SoftwareUpdateViewModel softwareUpdateViewModel = ((SoftwareUpdateViewModel) viewModels.get(Step.SOFTWARE_UPDATE));
            BNRProductClient bnrProductClient = softwareUpdateViewModel.getBNRClient();
            DspFilter filter = ((DeviceDspFilterViewModel) current).getSelectedFilter();

            if (filter != null) {
                bnrProductClient.setDspFilterActive(filter.getId(), success -> openSettingsIfNeeded(success));
            }
        }
    }

    /**
     * Sends the chosen SSID, password and scanned encryption to the device at its setup address.
     * Afterwards the phone rejoins its original network; the success flag is passed along but not
     * checked.
     */
    private void configureAltWifi(WifiSetupViewModel.WifiConnectRequest request, WirelessNetworkScanResult result) {
        AltWifiClient.getInstance().configureNetwork(JSURLUtils.getBeoWifiSetupIp(), request.getSSID(), request.getPassword(), result.encryption, success -> connectToMediateWifi(success));
    }

    /**
     * Reconnects the phone to the network recorded when the hotspot was chosen. Success advances
     * to software update through getListener. Failure shows an error page that offers the system
     * Wi-Fi settings. Both outcomes are posted to the main thread because they change views.
     */
    private void connectToMediateWifi(boolean success) {
        BeoWifiManager.getInstance(this).connectToMediateWifi(currentNetwork.first.getNetworkId(), new BeoWifiManager.ConnectionListener() {
            @Override
            public void onConnected() {
                MainThread.getInstance().run(() -> {
                    notifyNextStep();
                });
            }

            @Override
            public void onConnectionFailed(BeoWifiManager.Error error) {
                MainThread.getInstance().run(() -> {
                    showConnectionFailedError();
                });
            }

            private void notifyNextStep() {
                getListener().onNextClicked();
            }

            private void showConnectionFailedError() {
                // errorShown is true here, so onBackPressed resets to discovery before the Wi-Fi
                // settings screen opens.
                showErrorState(getString(R.string.wifi_failed_to_connect), getString(R.string.original_wifi_failed_to_connect_desc, BeoWifiManager.trimQuotesInSSID(currentNetwork.first.getSSID())), getString(R.string.open_wifi_settings), v -> {
                    onBackPressed();
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                });
            }
        });
    }

    private void checkNetworkConnection(RxBluetoothSession btSession) {
        handleWifiConnectionStatus(btSession, btSession.getConnectionStatusType());
    }

    /**
     * Does nothing once a CONNECTED status has arrived. Otherwise it reports NETWORK_NOT_FOUND
     * with no session and stops the page's spinner. onScanResults also calls it when the hotspot
     * scan finds no matching network.
     */
    private void onWifiConnectTimeout(WifiSetupViewModel wifiSetupViewModel) {
        if (!wifiConnected.get()) {
            handleWifiConnectionStatus(null, ConnectionStatus.Type.NETWORK_NOT_FOUND);
            wifiSetupViewModel.setLoading(false);
        }
    }

    private void changeDeviceCountry(SoftwareUpdateViewModel softwareUpdateViewModel, String countryCode, boolean reportingEnabled) {
        softwareUpdateViewModel.getBNRClient().changeDeviceCountry(countryCode, success -> runDeferredAction(success));
    }

    /**
     * Follows onAcceptClicked's log reporting call; the result flag is not checked.
     */
    private void runOnMainThreadAction(boolean success) {
        MainThread.getInstance().run(this::navigateToSoundProfileOrSettings);
    }

    /**
     * Last link of the Next chain on software update; the country change result is not checked.
     */
    private void runDeferredAction(boolean success) {
        MainThread.getInstance().run(this::navigateToDspOrSettings);
    }

    /**
     * Needs product to be set. SOUND_PROFILE was added only for DSP-capable products, the same
     * condition tested here, so its index is valid when chosen.
     */
    private void navigateToDspOrSettings() {
        if (product.isDspSupported()) {
            viewPager.setCurrentItem(steps.indexOf(Step.SOUND_PROFILE), true);
        } else {
            viewPager.setCurrentItem(steps.indexOf(Step.SETTINGS), true);
        }
    }

    private void navigateToSettings() {
        viewPager.setCurrentItem(steps.indexOf(Step.SETTINGS), true);
    }

    private void navigateToSoundProfileOrSettings() {
        if (product.isDspSupported()) {
            viewPager.setCurrentItem(steps.indexOf(Step.SOUND_PROFILE), true);
        } else {
            viewPager.setCurrentItem(steps.indexOf(Step.SETTINGS), true);
        }
    }

    /**
     * A failed filter write leaves the user on the sound profile page.
     */
    private void openSettingsIfNeeded(boolean success) {
        if (success) {
            MainThread.getInstance().run(this::navigateToSettings);
        }
    }

    /**
     * Builds a new error view each time and replaces any earlier one in errorView. The icon is
     * taken from the current product, so product must be set. Through setErrorVisible, the next
     * back press restarts the flow at discovery.
     */
    private void showErrorState(String title, String description, String buttonTitle, View.OnClickListener listener) {
        BaseErrorViewBinding errorViewBinding = BaseErrorViewBinding.inflate(LayoutInflater.from(this));
        BaseErrorStateViewModel errorStateViewModel = new BaseErrorStateViewModel(this);
        errorViewBinding.setErrorViewModel(errorStateViewModel);
        setErrorVisible(true);
        errorView.removeAllViews();
        errorView.addView(errorViewBinding.getRoot());
        errorStateViewModel.setErrorTitle(title);
        errorStateViewModel.setErrorDescription(description);
        errorStateViewModel.setHasErrorButton(true);
        errorStateViewModel.setIcon(ProductUtils.getDeviceIconRes(this, product.getId(), 2));
        errorStateViewModel.setErrorButtonState(buttonTitle, listener);
    }

    /**
     * Compares the manufacturer-data product identifier with catalogue ids by exact match. Product
     * stays null with no session, no manufacturer data, no identifier or no match, and a product
     * already set is never replaced. The catalogue must have been loaded by
     * onRequestPermissionSucceeded.
     */
    private void resolveProductFromSession() {
        if (session != null) {
            String productId = null;
            if (session.getManufacturerData() != null) {
                productId = session.getManufacturerData().getProductIdentifier();
            }
            if (product == null && productId != null) {
                for (Product p : products) {
                    if (p.getId().equals(productId)) {
                        product = p;
                        break;
                    }
                }
            }
        }
    }

    /**
     * In True Wireless mode Finish always applies the mode, whatever page is showing. Otherwise
     * only the settings page reacts.
     */
    @Subscribe
    public void onFinishClicked(FinishClickedEvent event) {
        BaseViewModel current = getCurrentViewModel();
        if (setupMode == modeTrueWirelessMaster) {
            applyTrueWirelessMode();

        } else if (current instanceof DeviceSettingsViewModel) {
            ((DeviceSettingsViewModel) current).onFinishClicked(true);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The true wireless page's Finish applies the chosen channel, as on TrueWirelessDeviceActivity.
        if (currentStep == Step.TRUE_WIRELESS) {
            // A custom action view is used for the Finish item. onPageSelected invalidates the
            // menu, so the item appears and disappears with the True Wireless page.
            FrameLayout menuItem = (FrameLayout) getLayoutInflater().inflate(R.layout.item_toolbar_textview, toolbar, false);
            menuItem.setOnClickListener(v -> applyTrueWirelessMode());
            ((TextView) menuItem.findViewById(R.id.text)).setText(R.string.toolbar_finish);
            menu.add(Menu.NONE, R.id.action_finish, 1, "").setActionView(menuItem).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Wi-Fi setup, software update and settings show a back icon, and the CA check page shows no
     * icon. Other pages keep the last icon set, such as the close icon goToStep restores on
     * discovery.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        BaseViewModel viewModel = getCurrentViewModel();

        if (viewModel instanceof WifiSetupViewModel) {
            setHomeIcon(R.drawable.back_button);
        }

        if (viewModel instanceof SoftwareUpdateViewModel) {
            setHomeIcon(R.drawable.back_button);
        }

        if (viewModel instanceof DeviceSettingsViewModel) {
            setHomeIcon(R.drawable.back_button);
        }

        if (viewModel instanceof CAVersionCheckViewModel) {
            homeIcon.setImageDrawable(null);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The toolbar home button goes through onBackPressed, so it gets the same confirmation and
     * step handling as the system back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                handled = true;
                onBackPressed();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Writes the chosen mode to the master and then asks for its power mode. The
     * PowerModeChangedEvent that follows finishes the activity, because awaitingPowerMode is now
     * set.
     */
    private void applyTrueWirelessMode() {
        TrueWirelessSettingsViewModel viewModel = (TrueWirelessSettingsViewModel) viewModels.get(Step.TRUE_WIRELESS);
        int mode = viewModel.getTrueWirelessSetting();
        masterSession.setTrueWirelessMode(mode);
        awaitingPowerMode = true;
        masterSession.getPowerModeFromCharacteristic();
    }

    /**
     * Only Wi-Fi products react. It needs a non-null session and an existing SOFTWARE_UPDATE view
     * model for its client.
     */
    @Override
    public void onAcceptClicked() {
        if (session.isWifiProduct()) {
            BNRProductClient productClient = ((SoftwareUpdateViewModel) viewModels.get(Step.SOFTWARE_UPDATE)).getBNRClient();
            productClient.setAnonymousLogReporting(true, success -> runOnMainThreadAction(success));
        }
    }

    @Subscribe
    public void onBluetoothGattErrorEvent(BluetoothGattErrorEvent bluetoothGattErrorEvent) {

    }

    /**
     * Power mode events that arrive before applyTrueWirelessMode are ignored.
     */
    @Subscribe
    public void onPowerModeReceived(PowerModeChangedEvent event) {
        if (awaitingPowerMode) {
            BeoTrackingManager.getInstance().trackEvent("Activated TrueWireless");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Returns false on the first page so onBackPressed can close the activity. Otherwise it steps
     * back one page, except from Wi-Fi setup or software update, which jump to discovery and
     * cancel the hotspot update listener if there is one. Example: in [DISCOVERY,
     * CONNECTION_SCREEN, WIFI_SETUP, SOFTWARE_UPDATE, SETTINGS], back from SOFTWARE_UPDATE at 3
     * goes to 0, not 2.
     */
    private boolean goBack() {
        boolean handled = false;

        if (viewPager.getCurrentItem() > 0) {
            int prevItem = viewPager.getCurrentItem() - 1;

            if (currentStep == Step.WIFI_SETUP || currentStep == Step.SOFTWARE_UPDATE) {
                WaitForAltWifiConnectionViewModel altConnectionViewModel = (WaitForAltWifiConnectionViewModel) viewModels.get(Step.CONNECTION_SCREEN);
                if (altConnectionViewModel != null) {
                    altConnectionViewModel.cancelUpdateListener();
                }
                prevItem = 0;
            }

            goToStep(prevItem);
            handled = true;
        }
        return handled;
    }

    /**
     * In True Wireless mode every back navigation first disconnects the master's True Wireless
     * link. Returning to software update tells its view model it was revisited. The close icon
     * comes back only at position 0, found through DISCOVERY's ordinal, which is 0.
     */
    private void goToStep(int step) {
        if (setupMode == modeTrueWirelessMaster) {
            masterSession.disconnectTrueWireless();
        }
        Step stepObject = steps.get(step);
        if (stepObject == Step.SOFTWARE_UPDATE) {
            ((SoftwareUpdateViewModel)viewModels.get(stepObject)).gotBackAgain();
        }
        viewPager.setCurrentItem(step, true);
        supportInvalidateOptionsMenu();
        if (viewPager.getCurrentItem() == Step.DISCOVERY.ordinal()) {
            setHomeIcon(R.drawable.close_button_icon);
        }
    }

    /**
     * There are three cases. An error page unregisters the Wi-Fi manager and restarts at
     * discovery. Wi-Fi setup and software update need the dialog's positive answer before goBack.
     * Elsewhere goBack steps back, and only on the first page is the current model told it was
     * left before the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (errorShown) {
            BeoWifiManager.unregister();
            setErrorVisible(false);
            goToStep(0);
        } else if (currentStep == Step.WIFI_SETUP || currentStep == Step.SOFTWARE_UPDATE) {
            new AlertDialog.Builder(this, R.style.BODialogTheme)
                    .setTitle(R.string.add_product_cancel_confimration_title)
                    .setMessage(R.string.add_product_cancel_confimration_desc)
                    .setPositiveButton(R.string.add_product_cancel_confimration_positive,
                                       (dialog, which) -> goBack())
                    .setNegativeButton(R.string.add_product_cancel_confimration_negative, null).show();
        } else if (!goBack()) {
            Log.d("Device", "Navigating away bacause back clicked");
            getCurrentViewModel().onNavigatedAway();
            super.onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Sets up each page. The pager calls it, and onRequestPermissionSucceeded calls it directly.
     * currentStep must change before getCurrentViewModel can return the new model. The previous
     * model is told it was left only if it differs; then the new model's type decides what data it
     * receives.
     */
    @Override
    public void onPageSelected(int position) {
        BaseViewModel previousModel = getCurrentViewModel();
        currentStep = steps.get(position);
        BaseViewModel current = getCurrentViewModel();
        if (previousModel != null && previousModel != current) {
            Log.d("Device", "Navigating away bacause another page selected");
            Log.d("Device", "current viewmodel: " + previousModel.toString());
            Log.d("Device", "refactored viewmodel: " + steps.get(position));
            previousModel.onNavigatedAway();
        }
        if (current != null) {
            current.onNavigatedTo();
        }
        // Don't unregister the wifiManager connections if the user is still in the wifi connect or software update steps
        if (!(current instanceof WaitForAltWifiConnectionViewModel || current instanceof WifiSetupViewModel || current instanceof SoftwareUpdateViewModel)) {
            BeoWifiManager.unregister();
        }
        // Returning to discovery drops the Bonjour service and the recorded network, so
        // isAltWifiSetup is false for the next device.
        if (current instanceof DeviceDiscoveryViewModel) {
            ((DeviceDiscoveryViewModel) current).setBluetoothPermission(true);
            bonjourService = null;
            currentNetwork = null;
        }
        if (current instanceof WifiSetupViewModel) {
            BeoTrackingManager.getInstance().trackEvent("Connect to wifi");
            WifiSetupViewModel wifiViewModel = (WifiSetupViewModel) current;
            // In the hotspot flow the phone's original network is preset. Otherwise the phone's
            // current SSID is read once. Either is kept in _phoneSSID as the Next fallback.
            if (isAltWifiSetup()) {
                wifiViewModel.setCurrentNetworkSSID(BeoWifiManager.trimQuotesInSSID(currentNetwork.first.getSSID()), currentNetwork.second);
                _phoneSSID = wifiViewModel.getWifiSSID();
            } else if (!wifiViewModel.hasWifiSSSID()) {
                wifiViewModel.setCurrentNetworkSSID(wifiManager);
                _phoneSSID = wifiViewModel.getWifiSSID();
            }
        }
        // Needs both sessions; this page exists only in True Wireless mode, where masterSession is
        // set.
        if (current instanceof TrueWirelessSettingsViewModel) {
            ((TrueWirelessSettingsViewModel) current).setData(masterSession, (BeoPlayDeviceSession) session);
        }
        // Data comes from one of three sources: the hotspot's serial number and catalogue product,
        // a selected Bonjour service, or the Bluetooth session. Only the session source marks the
        // update as outside the hotspot setup.
        if (current instanceof SoftwareUpdateViewModel) {
            BeoTrackingManager.getInstance().trackEvent("Software update");
            SoftwareUpdateViewModel softwareUpdateViewModel = (SoftwareUpdateViewModel) current;
            if (isAltWifiSetup()) {
                softwareUpdateViewModel.setData(serialNumber, product.getName(), product.getId());
                softwareUpdateViewModel.setPartOfAltWifiSetup(true);
            } else if (bonjourService != null) {
                softwareUpdateViewModel.setData(bonjourService.getSerialNumber(), bonjourService.getProductName(), bonjourService.getProductId());
               softwareUpdateViewModel.setPartOfAltWifiSetup(true);
            } else {
                softwareUpdateViewModel.setData((RxBluetoothSession) session);
                softwareUpdateViewModel.setPartOfAltWifiSetup(false);
            }
        }

        // Read on every page, but only the Wi-Fi settings branch and the sound profile page use
        // its product client.
        SoftwareUpdateViewModel softwareUpdateViewModel = (SoftwareUpdateViewModel) viewModels.get(Step.SOFTWARE_UPDATE);
        if (current instanceof DeviceSettingsViewModel) {
            // The page counts as Wi-Fi if the session says so, if the product says so, or if a
            // product came with a Bonjour service.
            boolean isWifiProduct = (session != null && session.isWifiProduct())
                    || (product != null && product.isWifiProduct())
                    || (product != null && bonjourService != null);
            if (isWifiProduct) {
                BNRProductClient productClient = softwareUpdateViewModel.getBNRClient();

                ((DeviceSettingsViewModel) current).setWifiData(productClient, product, session, null);
            } else {
                ((DeviceSettingsViewModel) current).setBLEData(product, session, null);
            }
        }
        if (current instanceof DeviceDspFilterViewModel) {
            BNRProductClient productClient = softwareUpdateViewModel.getBNRClient();
            ((DeviceDspFilterViewModel)current).fetchDspFilters(productClient);
        }

        // Title, indicator and menu are refreshed last so they match the new currentStep.
        updateTitleAndIndicator();
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * session is set before resetSteps, which keeps it but clears product. When Wi-Fi is on,
     * product is then always resolved from the session. When Wi-Fi is off, only a dialog appears
     * and the pager stays where it was.
     */
    @Override
    public void onNetworkConnectedSessionSelected(RxBluetoothSession session)
    {
        this.session = session;
        resetSteps();

        if (!wifiManager.isWifiEnabled())
        {
            new DialogUtils.CustomAlertDialogBuilder(this, DialogUtils.DialogType.WIFI_OFF, true)
                    .setTitle(R.string.wifi_not_available)
                    .setMessage(R.string.wifi_not_available_desc)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                    .create().show();
        }
        else
        {
            if (product == null)
            {
                resolveProductFromSession();
            }

            addSoftwareUpdateStep();
        }
    }

    @Override
    public void onBonjourServiceSelected(BeoBonjourService beoBonjourService) {
        // Any Bluetooth session is dropped so later pages take their data from bonjourService.
        resetSteps();
        session = null;
        bonjourService = beoBonjourService;
        // The steps were just reset, which also cleared any earlier product, so the service's own is used.
        if (product == null) {
            product = beoBonjourService.getProduct();
        }
        addSoftwareUpdateStep();
    }

    /**
     * Assumes resetSteps has just reset `steps`, since the indexes are fixed. Example:
     * [DISCOVERY, SETTINGS] becomes [DISCOVERY, SOFTWARE_UPDATE, SOUND_PROFILE, SETTINGS] for a
     * DSP product. `product` must be non-null.
     */
    private void addSoftwareUpdateStep() {
        steps.add(1, Step.SOFTWARE_UPDATE);
        viewModels.put(Step.SOFTWARE_UPDATE, new SoftwareUpdateViewModel(this));

        if (product.isDspSupported()) {
            steps.add(2, Step.SOUND_PROFILE);
            viewModels.put(Step.SOUND_PROFILE, new DeviceDspFilterViewModel(this, true, -1, null, this));
            DeviceDspFilterViewModel deviceDspFilterViewModel = (DeviceDspFilterViewModel) viewModels.get(Step.SOUND_PROFILE);
            deviceDspFilterViewModel.setProductId(product.getId());
        }

        Log.d("DATA >>>", " " + steps.toString());
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page for the new list
        // before the jump to software update.
        viewPager.getAdapter().notifyDataSetChanged();
        BeoTrackingManager.getInstance().trackPage("Name refactored product");
        viewPager.setCurrentItem(steps.indexOf(Step.SOFTWARE_UPDATE));
    }

    @Override
    public void onBeoHotspotSelected(String ssid) {

        if (!wifiManager.isWifiEnabled()) {
            new DialogUtils.CustomAlertDialogBuilder(this, DialogUtils.DialogType.WIFI_OFF, true)
                    .setTitle(R.string.wifi_not_available)
                    .setMessage(R.string.wifi_not_available_desc)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                    .create().show();
        } else {
            // The current network is recorded before switching to the hotspot. Reconnecting and
            // error texts depend on it. If the lookup throws, the hotspot is not set up.
            altWifiSetup = true;
            try {
                currentNetwork = WifiSetupViewModel.getCurrentNetwork(wifiManager);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return;
            }

            Log.d("A9", "isvalidSSID: " + ssid);
            // An SSID that fails validation stops here, with altWifiSetup and currentNetwork
            // already set.
            if (BeoWifiValidator.isValidSSIDForWifiProduct(ssid)) {
                Log.d("A9", "valid");
                resetSteps();
                session = null;
                // The SSID gives a product name, looked up in the catalogue, and a serial number
                // kept for the software update page.
                Pair<String, String> ssidValues = BeoWifiValidator.getNameAndSerialNumber(ssid);
                serialNumber = ssidValues.second;
                product = DataManager.getInstance().getProductByName(ssidValues.first);

                // For a DSP product the list becomes [DISCOVERY, CONNECTION_SCREEN, WIFI_SETUP,
                // SOFTWARE_UPDATE, SOUND_PROFILE, SETTINGS], with TRUE_WIRELESS last in that mode.
                // The fixed indexes assume the two-step list that resetSteps leaves.
                steps.add(1, Step.CONNECTION_SCREEN);
                viewModels.put(Step.CONNECTION_SCREEN, new WaitForAltWifiConnectionViewModel(this, ssid, product, new BeoWifiManager.ConnectionListener() {
                    @Override
                    public void onConnected() {
                        // Acts only while the connection page is still showing, so a late callback
                        // after leaving that page does not jump ahead. It fetches the scan entry
                        // for the phone's network with no callback, then moves to Wi-Fi setup.
                        if (currentStep == Step.CONNECTION_SCREEN) {
                            scanForAltNetwork(BeoWifiManager.trimQuotesInSSID(currentNetwork.first.getSSID()), null);
                            BeoTrackingManager.getInstance().trackPage("Name refactored product");
                            viewPager.setCurrentItem(steps.indexOf(Step.WIFI_SETUP));
                        }
                    }

                    @Override
                    public void onConnectionFailed(BeoWifiManager.Error error) {
                        // The error page's button steps back to discovery and then opens the
                        // product's support URL.
                        showErrorState(getString(R.string.wifi_failed_to_connect),
                                       getString(R.string.beowifi_failed_to_connect_desc),
                                       getString(R.string.need_help),
                                       v -> {
                            onBackPressed();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(getCurrentProduct().getSupportUrl()));
                            startActivity(intent);
                        });
                    }
                }));

                steps.add(2, Step.WIFI_SETUP);
                viewModels.put(Step.WIFI_SETUP, new WifiSetupViewModel(this, product.getId(), this));
                steps.add(3, Step.SOFTWARE_UPDATE);
                viewModels.put(Step.SOFTWARE_UPDATE, new SoftwareUpdateViewModel(this));

                if (product.isDspSupported()) {
                    steps.add(4, Step.SOUND_PROFILE);
                    viewModels.put(Step.SOUND_PROFILE, new DeviceDspFilterViewModel(this, true, -1, null, this));
                    DeviceDspFilterViewModel deviceDspFilterViewModel = (DeviceDspFilterViewModel) viewModels.get(Step.SOUND_PROFILE);
                    deviceDspFilterViewModel.setProductId(product.getId());
                }

                Log.d("DATA >>>", " " + steps.toString());
                viewPager.getAdapter().notifyDataSetChanged();
                viewPager.setCurrentItem(steps.indexOf(Step.CONNECTION_SCREEN));
            }
        }
    }

    /**
     * Each catalogue product is tried in order: the device model must equal its id exactly, or
     * equal its BLE name ignoring case, so "abc" matches "ABC". The first hit wins, and a product
     * must be found for the onboarding check below. Onboarding products get CA_VERSION_CHECK after
     * every other step, and the pager opens on settings.
     */
    @Override
    public void onBluetoothDeviceSelected(BeoPlayDeviceSession session) {
        this.session = session;
        resetSteps();
        // try to find the correct product in our array
        for (Product prod : products) {
            if (session.getDeviceModel().equals(prod.getId())) {
                product = prod;
                break;
            } else if (session.getDeviceModel().toLowerCase().equals(prod.getBleName().toLowerCase())) {
                product = prod;
                break;

            }
        }

        if (product.isOnboardingSupported())
        {
            steps.add(Step.CA_VERSION_CHECK);
            viewModels.put(Step.CA_VERSION_CHECK, new CAVersionCheckViewModel(this, product, (BeoPlayDeviceSession) this.session,
                    new CAVersionCheckViewModel.Listener() {
                        @Override
                        public void onFinishedValidating(BaseTutorialActivity.HelpButtonState buttonState, String titleText, String descriptionText) {
                            // Only onboarding products open the onboarding wizard, and
                            // onNoValidation then closes this activity. Otherwise the activity
                            // stays open.
                            if (AddProductActivity.this.session.getProduct().isOnboardingSupported()) {
                                startActivity(WizardsOnboardingActivity.getActivityIntent(AddProductActivity.this,
                                                                                          buttonState,
                                                                                          titleText,
                                                                                          descriptionText,
                                                                                          AddProductActivity.this.session.getName()), R.anim.in_from_bottom, R.anim.fade_out);
                                onNoValidation();
                            }
                        }

                        @Override
                        public void onNoValidation() {
                            finish();
                        }
                    }));
        }


        Log.d("DATA >>>", " " + steps.toString());
        viewPager.getAdapter().notifyDataSetChanged();
        BeoTrackingManager.getInstance().trackPage("Name refactored product");
        viewPager.setCurrentItem(steps.indexOf(Step.SETTINGS));
    }

    /**
     * Needs the SOUND_PROFILE view model, which exists only for DSP-capable products.
     */
    @Override
    public void onDspClick(String filterId) {
        ((DeviceDspFilterViewModel)viewModels.get(Step.SOUND_PROFILE)).selectDspFilter(filterId);
    }

    @Override
    public void onSetupAssistClicked() {
        startActivity(ConnectionGuideActivity.getActivityIntent(this), R.anim.in_from_bottom, R.anim.fade_out);
    }

    public interface ScanResultCallback {
        void onResult(WirelessNetworkScanResult scanResult);
    }

    /**
     * A single cached scan entry, reused only when a later lookup names the same SSID ignoring
     * case.
     */
    private WirelessNetworkScanResult scanResult;

    // Uses the cached scan result, or scans the alt wifi device for the network first
    private void scanForAltNetwork(String ssid, ScanResultCallback callback) {
        if (scanResult != null && scanResult.ssid.equalsIgnoreCase(ssid)) {
            if (callback != null) {
                callback.onResult(scanResult);
            }
        } else {
            // The device at the setup address runs the scan, and onScanResults handles its answer.
            AltWifiClient.getInstance().scanForNetwork(JSURLUtils.getBeoWifiSetupIp(), networks -> onScanResults(ssid, callback, networks));
        }
    }

    /**
     * On a match, the result is cached and scanForAltNetwork is re-entered, which answers from the
     * cache. With no match, or a null list, the Wi-Fi page ends as on the connect timeout (network
     * not found); a scan without a callback just ends.
     */
    private void onScanResults(String ssid, ScanResultCallback callback, List<WirelessNetworkScanResult> networks) {
        if (networks != null) {
            for (WirelessNetworkScanResult result : networks) {
                if (result.ssid.equalsIgnoreCase(ssid)) {
                    scanResult = result;
                    break;
                }
            }
        }
        // Example: a lookup for "home" with "office" cached, in a list without "home", keeps the
        // "office" entry. The check fails, and with a callback the Wi-Fi page ends as on a
        // timeout.
        if (scanResult != null && scanResult.ssid.equalsIgnoreCase(ssid)) {
            scanForAltNetwork(ssid, callback);
        } else if (callback != null) {
            MainThread.getInstance().run(() -> onWifiConnectTimeout(getViewModel()));
        }
    }

    /**
     * True from hotspot selection until the discovery page is shown again, since both the set and
     * the reset go through currentNetwork.
     */
    @Override
    protected boolean isAltWifiSetup() {
        return currentNetwork != null;
    }

    /**
     * In the hotspot flow the device is reached at its setup address. Otherwise the Bluetooth
     * session's address is used, which needs a session.
     */
    @Override
    protected String getSessionAddress() {
        return isAltWifiSetup() ? JSURLUtils.getBeoWifiSetupIp() : session.getAddress();
    }

    public static dk.brarono.library.basekit.content.Intent getActivityIntent(Context context) {
        return new dk.brarono.library.basekit.content.Intent(context, AddProductActivity.class);
    }

    /**
     * Initializes the activity with a master device in order to configure a True Wireless slave device.
     */
    public static dk.brarono.library.basekit.content.Intent getActivityIntentWithTrueWireless(Context context, String masterDeviceAddress) {
        dk.brarono.library.basekit.content.Intent intent = getActivityIntent(context);
        intent.putExtra("BUNDLE_TRUE_WIRELESS_MASTER", masterDeviceAddress);
        return intent;
    }


    /**
     * Pager adapter that adds viewmodels to the viewpager depending on the install scenario for the product.
     */
    class StepPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return steps.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int titleResId = 0;
            switch (steps.get(position)) {

                case DISCOVERY:
                    titleResId = R.string.toolbar_add_product_discovery;
                    break;

                case CONNECTION_SCREEN:
                case WIFI_SETUP:
                    titleResId = R.string.toolbar_add_product_connect;
                    break;

                case SOFTWARE_UPDATE:
                    titleResId = R.string.toolbar_add_product_updating;
                    break;

                case SOUND_PROFILE:
                    titleResId = R.string.toolbar_add_product_sound_profile;
                    break;

                case SETTINGS:
                    titleResId = R.string.toolbar_add_product_settings;
                    break;

                case TRUE_WIRELESS:
                    titleResId = R.string.add_product_true_wireless_settings;
                    break;

                case CA_VERSION_CHECK:
                    titleResId = R.string.toolbar_empty;
                    break;
            }

            return getString(titleResId);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Each page inflates straight into the container, and its root view is returned as the
            // page key that isViewFromObject compares and destroyItem removes. A step with no case
            // returns null.
            BaseViewModel viewModel = viewModels.get(steps.get(position));
            ViewDataBinding viewBinding = null;

            switch (steps.get(position)) {

                case DISCOVERY:
                    ViewDeviceDiscoveryBinding deviceDiscoveryBinding = ViewDeviceDiscoveryBinding.inflate(inflater, container, true);
                    deviceDiscoveryBinding.setViewModel((DeviceDiscoveryViewModel) viewModel);
                    viewBinding = deviceDiscoveryBinding;
                    break;

                case CONNECTION_SCREEN:
                    ViewConnectingAltWifiBinding connectingAltWifiBinding = ViewConnectingAltWifiBinding.inflate(inflater, container, true);
                    connectingAltWifiBinding.setViewModel(((WaitForAltWifiConnectionViewModel) viewModel));
                    viewBinding = connectingAltWifiBinding;
                    break;

                case WIFI_SETUP:
                    ViewDeviceWifiSetupBinding wifiSetupBinding = ViewDeviceWifiSetupBinding.inflate(inflater, container, true);
                    wifiSetupBinding.setViewModel(((WifiSetupViewModel) viewModel));
                    viewBinding = wifiSetupBinding;
                    break;

                case SETTINGS:
                    ViewDeviceSettingsBinding deviceDeviceSettingsBinding = ViewDeviceSettingsBinding.inflate(inflater, container, true);
                    deviceDeviceSettingsBinding.setViewModel((DeviceSettingsViewModel) viewModel);
                    viewBinding = deviceDeviceSettingsBinding;
                    break;

                case SOFTWARE_UPDATE:
                    ViewBaseProductScreenBinding baseScreenBinding = ViewBaseProductScreenBinding.inflate(inflater, container, true);
                    baseScreenBinding.setViewModel((SoftwareUpdateViewModel) viewModel);
                    viewBinding = baseScreenBinding;
                    break;
                case SOUND_PROFILE:
                    ViewBaseProductScreenBinding baseDspScreenBinding = ViewBaseProductScreenBinding.inflate(inflater, container, true);
                    baseDspScreenBinding.setViewModel((DeviceDspFilterViewModel) viewModel);
                    viewBinding = baseDspScreenBinding;
                    break;

                case TRUE_WIRELESS:
                    ViewTrueWirelessSettingsBinding twsBinding = ViewTrueWirelessSettingsBinding.inflate(inflater, container, true);
                    twsBinding.setViewModel((TrueWirelessSettingsViewModel)viewModel);
                    viewBinding = twsBinding;
                    break;

                case CA_VERSION_CHECK:
                    ViewCaVersionCheckBinding caDescriptionBinding = ViewCaVersionCheckBinding.inflate(inflater, container, true);
                    caDescriptionBinding.setViewModel((CAVersionCheckViewModel)viewModel);
                    viewBinding = caDescriptionBinding;
                    break;
            }
            return (viewBinding != null) ? viewBinding.getRoot() : null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * POSITION_NONE marks every page as gone on notifyDataSetChanged. Rebuilt step lists
         * therefore get freshly inflated pages, not old views at shifted positions.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    /**
     * Runs on Wi-Fi state and supplicant changes while the activity is resumed. It shows the
     * dropped-connection page only when BeoWifiManager reports an interrupted connection, and that
     * page names the recorded network, so currentNetwork must be set. Retry goes through
     * onBackPressed, which restarts at discovery.
     */
    private final BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BeoWifiManager.isInInterruptedBeoConnectionState()) {
                showErrorState(getString(R.string.wifi_beo_connection_dropped_title),
                               getString(R.string.wifi_beo_connection_dropped_desc, BeoWifiManager.trimQuotesInSSID(currentNetwork.first.getSSID())),
                               getString(R.string.wifi_beo_connection_dropped_error_button),
                               this::handleRetryClick);
            }
        }

        private void handleRetryClick(View view) {
            onBackPressed();
        }
    };
}
