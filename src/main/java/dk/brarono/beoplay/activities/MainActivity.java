/*
 * Home screen with three pages in a ViewPager: the saved products list, settings and a web page,
 * each driven by a view model that hears onNavigatedTo and onNavigatedAway as the user moves
 * between pages or the screen pauses and resumes. When Realm holds no saved products it opens
 * WelcomeActivity and finishes, both on creation and on resume; if that happens in onCreate, pages
 * and the view models stay null and the lifecycle methods skip their work. While in front it
 * listens to Bluetooth advertisements, and AdvertisementListener and the product rows hand work to
 * task classes that run on MainThread and use the static forwarders here to add, refresh, update,
 * diagnose or remove products. A bottom sheet offers remove or settings for a selected product, or
 * a software update.
 */
package dk.brarono.beoplay.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.ManufacturerData;
import dk.brarono.beoplay.bluetooth.constants.WifiBLEModelNumber;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;
import dk.brarono.beoplay.databinding.MainSettingsBinding;
import dk.brarono.beoplay.databinding.MainWebviewBinding;
import dk.brarono.beoplay.databinding.ViewUserProductsBinding;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.ota.OTAButtonManager;
import dk.brarono.beoplay.ota.OTAVersionManager;
import dk.brarono.beoplay.viewmodels.BaseViewModel;
import dk.brarono.beoplay.viewmodels.UserProductItemViewModel;
import dk.brarono.beoplay.viewmodels.UserProductListViewModel;
import dk.brarono.beoplay.viewmodels.main.SettingsViewModel;
import dk.brarono.beoplay.viewmodels.main.WebViewModel;
import dk.brarono.beoplay.views.BottomRemoveSessionSheetView;
import dk.brarono.beoplay.views.OTAAvailableSheetView;
import dk.brarono.beoplay.widgets.BottomSheetLayout;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

import rx.Subscription;

import unnamed.ListenerProductAddTask;
import unnamed.ListenerProductDiagnosticsTask;
import unnamed.ListenerProductRefreshTask;
import unnamed.ProductCompletionHandler;
import unnamed.ProductDataSyncTask;
import unnamed.ProductDataUpdateTask;
import unnamed.ProductRemoveTask;

/**
 * My products: the saved products, the settings page and the web page, one page each. The app
 * starts here; without saved products it hands over to WelcomeActivity.
 */
public class MainActivity extends BaseBluetoothServiceActivity implements UserProductItemViewModel.Listener,
        BottomRemoveSessionSheetView.Listener, OTAAvailableSheetView.Listener, ViewPager.OnPageChangeListener {

    /**
     * Page indexes, matching the order pages is built in; onTabClicked also takes a tab's position
     * among its siblings as the page index.
     */
    private static final int PAGE_PRODUCTS = 0;
    private static final int PAGE_SETTINGS = 1;
    private static final int PAGE_WEB = 2;

    @Bind(R.id.title) protected TextView title;
    @Bind(R.id.viewPager) protected ViewPager viewPager;
    @Bind(R.id.bottomSheetLayout) protected BottomSheetLayout bottomSheet;

    /**
     * The products page's view model; its userProducts list is what the forwarders below add to,
     * replace in and remove from.
     */
    UserProductListViewModel productList;
    private SettingsViewModel settings;
    private BaseViewModel[] pages;
    /**
     * Index into pages of the page in front; it starts at 0, the products page.
     */
    private int currentPage;
    /**
     * The product the open bottom sheet acts on, set when a sheet opens, since the sheet's buttons
     * report no product.
     */
    private UserProduct selectedProduct;
    /**
     * Null until the service connects and again after it disconnects; onPageSelected checks for
     * null before asking it.
     */
    private BaseActivity.ChinaServiceListener chinaService;
    /**
     * The running network search for a Wi-Fi product; it is replaced on each such row click and
     * ended in onDestroy.
     */
    private Subscription speakerSearch;

    private final ServiceConnection chinaServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only works for the binder handed out by ChinaService running in this
            // process.
            chinaService = ((ChinaService.ChinaServiceBinder) service).getService();
            // settings is created before bindService is called, so it exists by the time the
            // connection comes back.
            settings.setData(chinaService.isInChina());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            chinaService = null;
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleResource() {
        return R.string.toolbar_my_products;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Welcome has been started and this screen finished; nothing else is built, so pages stays
        // null.
        if (showWelcomeWithoutProducts()) {
            return;
        }

        productList = new UserProductListViewModel(this, this);
        settings = new SettingsViewModel(this);
        // The order must match the PAGE_ constants, which index into this array.
        pages = new BaseViewModel[]{productList, settings, new WebViewModel(this, getString(R.string.main_web_url))};
        viewPager.setAdapter(new PagesAdapter());
        // Every page stays built: the product list's binding can't take a second RecyclerView.
        viewPager.setOffscreenPageLimit(pages.length - 1);
        viewPager.addOnPageChangeListener(this);
        title.setText(getTitleResource());

        OTAVersionManager.getInstance().updateVersionInformation(this);
        // Bound only on the path that built pages; onDestroy unbinds under that same condition.
        bindService(ChinaService.getDefaultServiceIntent(this), chinaServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The last product may have been removed on its settings screen.
        if (pages != null && !showWelcomeWithoutProducts()) {
            // Advertisements reach My products only while it is in front; its list is loaded anew.
            SessionManager.getInstance().setAdvertisementDataListener(new AdvertisementListener(this));
            OTAButtonManager.getInstance(this).registerForEvents();
            // Only the page in front is told; the others hear about it when they are selected.
            pages[currentPage].onNavigatedTo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pages != null) {
            // Cleared so advertisements stop reaching this screen while another screen is in
            // front.
            SessionManager.getInstance().setAdvertisementDataListener(null);
            OTAButtonManager.getInstance(this).unregisterForEvents();
            pages[currentPage].onNavigatedAway();
        }
    }

    @Override
    protected void onDestroy() {
        // speakerSearch is still null here if no Wi-Fi product was clicked.
        BeoBonjourServiceProvider.unsubscribeIfNeeded(speakerSearch);
        if (pages != null) {
            unbindService(chinaServiceConnection);
        }
        super.onDestroy();
    }

    /**
     * Without saved products, Welcome takes My products' place.
     */
    private boolean showWelcomeWithoutProducts() {
        if (RealmManager.getInstance().userHasProducts()) {
            return false;
        }
        // finish follows, so this screen does not stay behind Welcome in the back stack.
        startActivity(WelcomeActivity.getActivityIntent(this));
        finish();
        return true;
    }

    @Override
    public void onRequestPermissionSucceeded() {
        // Starts the Bluetooth LE scan whose advertisements reach the AdvertisementListener set in
        // onResume.
        SessionManager.getInstance().startLeScan(true, false);
    }

    public void onAddProductClicked(View view) {
        startActivity(AddProductActivity.getActivityIntent(this), R.anim.in_from_bottom, R.anim.fade_out);
    }

    public void onTabClicked(View view) {
        // The tab's position among its parent's children is taken as the page index, e.g. the
        // second tab opens PAGE_SETTINGS; false switches without the scroll animation.
        viewPager.setCurrentItem(((ViewGroup) view.getParent()).indexOfChild(view), false);
    }

    // === PAGES ===

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The old page is told it is left before currentPage moves on, so each page gets away and
        // to calls in pairs.
        pages[currentPage].onNavigatedAway();
        currentPage = position;
        if (position == PAGE_SETTINGS && chinaService != null) {
            // The check may have finished since the service was bound.
            settings.setData(chinaService.isInChina());
        }
        pages[currentPage].onNavigatedTo();
        // Uses the same titles the adapter gives, so the toolbar title follows the selected page.
        title.setText(viewPager.getAdapter().getPageTitle(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 and 1 gets the web page title.
            return getString(position == PAGE_PRODUCTS ? R.string.toolbar_my_products
                    : position == PAGE_SETTINGS ? R.string.main_settings_title : R.string.main_web_title);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = getLayoutInflater();
            ViewDataBinding binding;
            if (position == PAGE_PRODUCTS) {
                // true attaches the page's root to the pager container here; destroyItem removes
                // it again.
                ViewUserProductsBinding productsBinding = ViewUserProductsBinding.inflate(inflater, container, true);
                productsBinding.setViewModel(productList);
                binding = productsBinding;
            } else if (position == PAGE_SETTINGS) {
                MainSettingsBinding settingsBinding = MainSettingsBinding.inflate(inflater, container, true);
                settingsBinding.setViewModel(settings);
                binding = settingsBinding;
            } else {
                MainWebviewBinding webBinding = MainWebviewBinding.inflate(inflater, container, true);
                // The web view model has no field of its own and is only kept in pages, so it is
                // cast back from there.
                webBinding.setViewModel((WebViewModel) pages[PAGE_WEB]);
                binding = webBinding;
            }
            // Bound before the page's first layout, so the product list hears that layout.
            binding.executePendingBindings();
            // The root view is the key object that isViewFromObject compares against.
            return binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    // === PRODUCT ROWS ===

    @Override
    public void onUserProductClicked(UserProduct product) {
        // Products that aren't on Wi-Fi open the Tonetouch screen directly, with false where
        // onToneTouchClicked passes true.
        if (!product.isWifiProduct()) {
            startActivity(TonetouchActivity.getActivityIntent(this, product.getDeviceAddress(), false),
                    R.anim.in_from_right, R.anim.fade_out);
            return;
        }
        // A speaker is found on the network first; whether it has Cast set up decides the screen.
        BeoBonjourServiceProvider.unsubscribeIfNeeded(speakerSearch);
        speakerSearch = BeoBonjourServiceProvider.getInstance(this).bindBeoSearchSubscriptionToListener(product.getSerialNumber(),
                new BeoBonjourServiceProvider.BeoServiceListener() {
                    @Override
                    public void onBeoServiceFound(BeoBonjourService service) {
                        // The Cast check runs against the found speaker's device info, and its
                        // answer goes to a handler built for this screen and the product's jid.
                        new BNRProductClient(service.getBeoDeviceInfo())
                                .isGoogleCastAccepted(ProductCompletionHandler.create(MainActivity.this, product.getJid()));
                    }

                    @Override
                    public void onSearchingForBeoServiceFailed(BeoBonjourServiceProvider.Error error) {
                    }
                });
    }

    @Override
    public void onSettingsClicked(UserProduct product) {
        // Kept for the sheet's remove and settings buttons, whose callbacks carry no product.
        selectedProduct = product;
        BottomRemoveSessionSheetView sheet = new BottomRemoveSessionSheetView(this);
        sheet.setListener(this, product.getDeviceName());
        bottomSheet.setContentView(sheet);
        bottomSheet.show();
    }

    @Override
    public void onToneTouchClicked(UserProduct product) {
        startActivity(TonetouchActivity.getActivityIntent(this, product.getDeviceAddress(), true),
                R.anim.in_from_right, R.anim.fade_out);
    }

    @Override
    public void onDiagnosticsClicked(UserProduct product, DiagnosticsActivity.DiagnosticsFlag change) {
        startActivity(DiagnosticsActivity.getActivityIntent(this, change, product.getProductTypeId(), product.getDeviceAddress()),
                R.anim.in_from_bottom, R.anim.fade_out);
    }

    @Override
    public void onSoftwareUpdateDetected(BeoPlayDeviceSession session) {
        // Every session with an update feeds the OTA button state, whether or not a prompt
        // follows.
        OTAButtonManager.getInstance(this).observeNewSession(session);
        // A product whose firmware lacks its features is offered the update at once, once for
        // each firmware read that found it old.
        if (session.promptDirectlyForOTAUpdate() && OTAActivity.getSharedPreferences(this).hasProduct(session.getAddress())) {
            OTAActivity.getSharedPreferences(this).removeProduct(session.getAddress());
            // Remembered so the sheet's update button knows which product to open the update
            // screen for.
            selectedProduct = session.getUserProduct();
            OTAAvailableSheetView sheet = new OTAAvailableSheetView(this);
            sheet.setDeviceName(selectedProduct.getDeviceName());
            sheet.setListener(this);
            bottomSheet.setContentView(sheet);
            bottomSheet.show();
        }
    }

    @Override
    public void onSoftwareUpdateClicked(UserProduct product) {
        startActivity(OTAActivity.getActivityIntent(this, product.getDeviceAddress()), R.anim.in_from_bottom, R.anim.fade_out);
    }

    @Override
    public void onSoftwareUpdateClicked() {
        // The product here is the one stored when the update sheet opened.
        bottomSheet.hide();
        onSoftwareUpdateClicked(selectedProduct);
    }

    // === BOTTOM SHEET ===

    @Override
    public void onRemoveClicked() {
        bottomSheet.hide();
        // The removal runs as a task queued on MainThread for the product the sheet was opened
        // for.
        MainThread.getInstance().run(ProductRemoveTask.create(this, selectedProduct));
    }

    @Override
    public void onSettingsClicked() {
        bottomSheet.hide();
        // The sheet's settings button opens the selected product's own settings screen by its
        // address.
        startActivity(UserProductSettingsActivity.getActivityIntent(this, selectedProduct.getDeviceAddress()),
                R.anim.in_from_right, R.anim.fade_out);
    }

    @Override
    public void onCancelClicked() {
        bottomSheet.hide();
    }

    // === FORWARDERS used by the tasks in unnamed ===

    public static void refreshProduct(MainActivity activity, UserProduct product) {
        // indexOf compares with equals and gives -1 when the product isn't listed, in which case
        // the list is left alone.
        int index = activity.productList.userProducts.indexOf(product);
        // Setting an entry rebuilds every row, which drops the rows' diagnostics: only another
        // copy of the product replaces the one listed.
        if (index >= 0 && activity.productList.userProducts.get(index) != product) {
            activity.productList.userProducts.set(index, product);
        }
    }

    public static void syncProductData(MainActivity activity, UserProduct product, ManufacturerData manufacturerData) {
        // The new data goes onto the product object before it replaces the listed one.
        product.setManufacturerData(manufacturerData);
        refreshProduct(activity, product);
    }

    public static void updateProductData(MainActivity activity, UserProduct product, ManufacturerData manufacturerData) {
        product.setManufacturerData(manufacturerData);
        // The diagnostics flag is worked out from the data just set on the product.
        runProductDiagnostics(activity, product, AdvertisementListener.diagnosticsFor(product));
    }

    public static void runProductDiagnostics(MainActivity activity, UserProduct product, DiagnosticsActivity.DiagnosticsFlag flag) {
        // Only once the binding has filled the adapter with the listed products' rows; until then
        // the product's next advertisement brings its diagnostics.
        RecyclerAdapter adapter = activity.productList.adapter.get();
        // Example: three listed products but an adapter holding only two rows means the binding
        // hasn't caught up, so this call does nothing.
        if (adapter != null && adapter.getItemCount() == activity.productList.userProducts.size()) {
            activity.productList.updateUserProduct(product, flag);
        }
    }

    public static void removeProduct(MainActivity activity, UserProduct product) {
        // Removed from the shown list first, then from the saved products by address and type.
        activity.productList.userProducts.remove(product);
        UserProductSettingsActivity.removeUserProduct(activity, product.getDeviceAddress(), product.getProductTypeId());
        // If that was the last saved product, Welcome opens and this screen finishes.
        activity.showWelcomeWithoutProducts();
    }

    /**
     * Cast terms not yet accepted on the product with this jid: the Cast onboarding opens;
     * otherwise the multiroom screen.
     */
    public static void onProductCompleted(MainActivity activity, String jid, boolean accepted) {
        // accepted true opens the multiroom screen, false the Cast onboarding for this jid; either
        // one slides in from the bottom.
        MainThread.getInstance().run(() -> activity.startActivity(accepted ? BeoLinkMultiroomActivity.getActivityIntent(activity)
                : GC4AActivity.getActivityIntent(activity, jid), R.anim.in_from_bottom, R.anim.fade_out));
    }

    public static void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // === INTENTS ===

    public static Intent getActivityIntent(Context context) {
        return new dk.brarono.library.basekit.content.Intent(context, MainActivity.class);
    }

    /**
     * My products' listener for advertisements seen while scanning: a saved product that advertises
     * is added to or refreshed in the list on the main thread, and its diagnostics follow its state.
     */
    public static class AdvertisementListener implements SessionManager.AdvertisementDataListener {

        /**
         * The screen that was in front when this listener was made; onResume sets a new listener
         * each time.
         */
        private final MainActivity activity;

        AdvertisementListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdvertisementData(String address, byte[] data) {
            // Only addresses saved in Realm count; advertisements from any other device are
            // ignored.
            UserProduct product = RealmManager.getInstance().getUserProduct(address);
            if (product == null) {
                return;
            }
            // contains compares with equals, so another copy of a listed product counts as listed
            // and is refreshed instead.
            if (!activity.productList.userProducts.contains(product)) {
                // Its row comes with the next binding; its state follows with the next advertisement.
                MainThread.getInstance().run(ListenerProductAddTask.create(this, product));
                return;
            }
            MainThread.getInstance().run(ListenerProductRefreshTask.create(this, product));
            if (product.isWifiProduct()) {
                // A Wi-Fi product's advertisement tells its network connection and its state.
                try {
                    // The model number is built from the saved product and the product catalogue's
                    // BLE name, and is used to read the advertisement bytes.
                    WifiBLEModelNumber modelNumber = new WifiBLEModelNumber(product.getItemNumber(), product.getTypeNumber(),
                            DataManager.getInstance().getProduct(product.getProductTypeId()).getBleName());
                    ManufacturerData manufacturerData = ManufacturerData.manufacturerDataForWifiProduct(modelNumber, data);
                    // The product's data is read here, before either task sets the new data: no
                    // earlier data picks the sync task, otherwise the update task runs.
                    MainThread.getInstance().run(product.getManufacturerData() == null
                            ? ProductDataSyncTask.create(activity, product, manufacturerData)
                            : ProductDataUpdateTask.create(activity, product, manufacturerData));
                } catch (ManufacturerData.UnsupportedProductException e) {
                    // An advertisement from an unsupported model is dropped, and no diagnostics
                    // task is queued for it.
                    return;
                }
            }
            // Queued after the refresh and data tasks, so on the main thread it runs after them.
            MainThread.getInstance().run(ListenerProductDiagnosticsTask.create(this, address, product));
        }

        static DiagnosticsActivity.DiagnosticsFlag diagnosticsFor(UserProduct product) {
            ManufacturerData manufacturerData = product.getManufacturerData();
            if (manufacturerData == null) {
                // A product with no data read yet counts as having no issues.
                return DiagnosticsActivity.DiagnosticsFlag.NO_ISSUES;
            }
            // Connection states are checked first; only a state not listed here goes on to the
            // internet, overheating and mute checks, in that order. E.g. connected with no
            // internet gives NO_INTERNET_CONNECTION_WITH_NETWORK even if the product is also
            // muted.
            switch (manufacturerData.getConnectionState()) {
                case SOFT_AP:
                    return DiagnosticsActivity.DiagnosticsFlag.SOFT_AP;
                case CONNECTING:
                    return DiagnosticsActivity.DiagnosticsFlag.CONNECTING;
                case CONNECTED_WIFI_STRENGTH_LOW:
                    return DiagnosticsActivity.DiagnosticsFlag.LOW_OR_MEDIUM_CONNECTION;
                case NOT_CONNECTED:
                case UNKNOWN:
                    return DiagnosticsActivity.DiagnosticsFlag.NO_WIFI_OR_ETHERNET_CONNECTION;
                default:
                    if (!manufacturerData.isInternetAvailable()) {
                        return DiagnosticsActivity.DiagnosticsFlag.NO_INTERNET_CONNECTION_WITH_NETWORK;
                    }
                    if (manufacturerData.getOperationState() == ManufacturerData.OperationState.PRODUCT_OVERHEATED) {
                        return DiagnosticsActivity.DiagnosticsFlag.PRODUCT_OVERHEATED;
                    }
                    return manufacturerData.getOperationState() == ManufacturerData.OperationState.MUTED
                            ? DiagnosticsActivity.DiagnosticsFlag.PRODUCT_MUTED : DiagnosticsActivity.DiagnosticsFlag.NO_ISSUES;
            }
        }

        public static void addProduct(AdvertisementListener listener, UserProduct product) {
            // Appends to the shown list; the product's row comes with the next binding.
            listener.activity.productList.userProducts.add(product);
        }

        public static void refreshListenerProduct(AdvertisementListener listener, UserProduct product) {
            MainActivity.refreshProduct(listener.activity, product);
        }

        public static void runListenerProductDiagnostics(AdvertisementListener listener, String address, UserProduct product) {
            MainActivity.runProductDiagnostics(listener.activity, product, diagnosticsFor(product));
        }
    }
}
