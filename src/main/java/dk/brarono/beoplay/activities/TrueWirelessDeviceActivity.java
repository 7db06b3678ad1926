/*
 * Guides pairing of two products of the same type for true wireless playback, across two pages in
 * a ViewPager. Page 0 lists the other saved products of the current product's type. Choosing one
 * connects that product's session, asks the current session to pair with it, and plays a progress
 * animation until true wireless status has arrived for both sessions. When the animation ends, the
 * pager moves to page 1 unless a device reported DISCONNECTED. On page 1 the Finish button sends
 * the chosen mode and requests the power mode, and the next PowerModeChangedEvent ends the
 * activity with RESULT_OK. Bus events arrive only after onRequestPermissionSucceeded registers the
 * activity.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.TrueWireless;
import dk.brarono.beoplay.databinding.ViewTrueWirelessDeviceListBinding;
import dk.brarono.beoplay.databinding.ViewTrueWirelessSettingsBinding;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.entities.otto.SessionReadyEvent;
import dk.brarono.beoplay.entities.otto.device.PowerModeChangedEvent;
import dk.brarono.beoplay.entities.otto.device.TrueWirelessStatusFetchedEvent;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.viewmodels.add_device.BaseAddProductViewModel;
import dk.brarono.beoplay.viewmodels.truewireless.AddedDevicesListViewModel;
import dk.brarono.beoplay.viewmodels.truewireless.TrueWirelessSettingsViewModel;
import dk.brarono.beoplay.views.AnimationView;
import dk.brarono.beoplay.widgets.CirclePageIndicator;
import dk.brarono.library.basekit.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrueWirelessDeviceActivity extends BaseBluetoothServiceActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, AddedDevicesListViewModel.Listener, AnimationView.Listener {
  @Bind(R.id.viewPagerIndicator)
  protected CirclePageIndicator viewPagerIndicator;
  @Bind(R.id.viewPager)
  protected ViewPager viewPager;
  @Bind(R.id.progress_animation_view)
  protected AnimationView progress_animation_view;

  /**
   * Index into viewModels for the visible page, changed only in onPageSelected.
   */
  private int currentPage = 0;

  /**
   * Rebuilt on each onStart, so products saved while the activity was stopped appear in the list.
   */
  private List<UserProduct> otherProducts;
  private BeoPlayDeviceSession session;
  /**
   * Null until a product is clicked on page 0. Page 1 receives it through setData together with
   * the current session.
   */
  private BeoPlayDeviceSession slaveSession;
  /**
   * Set on each click and cleared on the first matching SessionReadyEvent, so that event triggers
   * pairing only once per click.
   */
  private boolean waitingForSessionReady;
  /**
   * Holds one entry per session, so a size of 2 means both devices have reported. It is reset to
   * null on each click so statuses from an earlier attempt do not count.
   */
  private HashMap<BeoPlayDeviceSession, TrueWirelessStatusFetchedEvent> statusEvents;

  /**
   * Keyed by page position, 0 and 1, and read by both getCurrentViewModel and the pager adapter.
   */
  private HashMap<Integer, BaseAddProductViewModel> viewModels = new HashMap<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BeoTrackingManager.getInstance().trackPage("TrueWireless select device");

    setHomeIcon(R.drawable.close_button_icon);

    android.content.Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    String deviceAddress = bundle.getString("BUNDLE_DEVICE_ADDRESS");
    // The session is looked up by the device address passed in getActivityIntent.
    session = SessionManager.getInstance().getSession(deviceAddress);

    // ViewModels
    viewModels.put(0, new AddedDevicesListViewModel(this));
    viewModels.put(1, new TrueWirelessSettingsViewModel(this));

    // The adapter reads viewModels when it builds pages, so both entries are put in before it is
    // attached.
    viewPager.setAdapter(new DevicePagerAdapter(this));
    viewPager.addOnPageChangeListener(this);
    viewPagerIndicator.setViewPager(viewPager);
  }

  @Override public void onRequestPermissionSucceeded() {
    // Registering on the bus before connecting lets the events this connection produces reach the
    // @Subscribe methods.
    BusProvider.getInstance().register(this, this);
    SessionManager.getInstance().connect(session);
  }

  @Override protected void onStart() {
    super.onStart();

    otherProducts = new ArrayList<>();
    // Keeps products with a different address but the same product type. For example, with current
    // A of type T and saved A(T), B(T), C(U), only B is listed.
    List<UserProduct> addedProducts = RealmManager.getInstance().getUserProducts();
    UserProduct currentProduct = RealmManager.getInstance().getUserProduct(session.getBluetoothDevice().getAddress());

    for (UserProduct product : addedProducts) {
      if (!product.getDeviceAddress().contentEquals(currentProduct.getDeviceAddress()) &&
          product.getProductTypeId().contentEquals(currentProduct.getProductTypeId())) {
        otherProducts.add(product);
      }
    }

    // Refreshes the page the pager shows; page 0 gets the fresh list whenever it is selected.
    onPageSelected(viewPager.getCurrentItem());
  }

  @Override protected int getLayoutResource() {
    return R.layout.activity_truewireless_devices_already_added;
  }

  @Override protected int getTitleResource() {
    return R.string.toolbar_true_wireless_discovery;
  }

  @Override protected boolean displayUpButton() {
    return true;
  }

  /**
   * Returns null if currentPage has no entry; only pages 0 and 1 are filled.
   */
  public BaseAddProductViewModel getCurrentViewModel() {
    return viewModels.get(currentPage);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    FrameLayout menuItem = (FrameLayout) getLayoutInflater().inflate(R.layout.item_toolbar_textview, toolbar, false);
    // The id is set so that the onClick switch recognises this view as the Finish action.
    menuItem.setId(R.id.action_finish);
    menuItem.setOnClickListener(this);

    ((TextView) menuItem.findViewById(R.id.text)).setText(R.string.toolbar_finish);

    menu.add(Menu.NONE, R.id.action_finish, 1, "").setActionView(menuItem).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    return super.onCreateOptionsMenu(menu);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.action_finish:
        applyTrueWirelessMode();
        break;
    }
  }

  @Override public boolean onPrepareOptionsMenu(Menu menu) {
    MenuItem nextMenuItem = menu.findItem(R.id.action_next);
    MenuItem finishMenuItem = menu.findItem(R.id.action_finish);

    // Both actions are hidden first, and Finish is shown again only while the settings page is
    // current.
    if (nextMenuItem != null) {
      nextMenuItem.setVisible(false);
    }

    if (finishMenuItem != null) {
      finishMenuItem.setVisible(false);
    }

    if (getCurrentViewModel() instanceof TrueWirelessSettingsViewModel) {
      finishMenuItem.setVisible(true);
    }

    return super.onPrepareOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // On page 0 goToPreviousPage returns false and the case falls through to default, so the
        // base class handles the home press.
        if (goToPreviousPage()) {
          return true;
        }
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void applyTrueWirelessMode() {
    TrueWirelessSettingsViewModel currentViewModel = (TrueWirelessSettingsViewModel) getCurrentViewModel();
    int trueWirelessMode = currentViewModel.getTrueWirelessSetting();

    // The mode chosen on the settings page is sent to the current session, not to the slave.
    session.setTrueWirelessMode(trueWirelessMode);

    // The flag is raised before the request, so PowerModeChangedEvents that arrive before Finish
    // is pressed are ignored.
    powerModeRequested = true;

    session.getPowerModeFromCharacteristic();
  }

  private boolean powerModeRequested = false;

  @Subscribe
  public void onPowerModeReceived(PowerModeChangedEvent powerModeEvent) {
    // Any power mode event after Finish ends the activity, whichever session sent it.
    if (!powerModeRequested) {
      return;
    }

    setResult(RESULT_OK);
    finish();
  }

  /**
   * Returns whether it moved back. Leaving page 1 first drops the true wireless link and then
   * shows page 0 with the menu refreshed.
   */
  private boolean goToPreviousPage() {
    if (viewPager.getCurrentItem() > 0) {
      disconnectTrueWireless();
      viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
      supportInvalidateOptionsMenu();
      return true;
    } else {
      return false;
    }
  }

  private void disconnectTrueWireless() {
    session.disconnectTrueWireless();
  }

  @Override public void onBackPressed() {
    if (!goToPreviousPage()) {
      super.onBackPressed();
    }
  }

  @Override public void onSlaveClicked(BeoPlayDeviceSession slaveSession) {
    // The animation plays while the pager is hidden; onAnimationFinished shows the pager again.
    progress_animation_view.setDeviceName(slaveSession.getName());
    progress_animation_view.setAnimationListener(this);
    progress_animation_view.startAnimation();
    viewPager.setVisibility(View.INVISIBLE);

    this.slaveSession = slaveSession;
    // Earlier statuses are discarded so the new attempt waits for two fresh reports.
    statusEvents = null;
    SessionManager.getInstance().connect(this.slaveSession);

    // Pair with the slave right away if its hardware address is known, and again once its session is ready
    waitingForSessionReady = true;
    if (this.slaveSession.getHardwareAddress() != null) {
      session.connectTrueWireless(this.slaveSession.getHardwareAddress());
    }
  }

  @Subscribe public void onSessionReady(SessionReadyEvent event) {
    // Reacts only to the session that was clicked, and only while a pairing request is still
    // pending for it.
    if (event.isThisSession(slaveSession) && waitingForSessionReady) {
      session.connectTrueWireless(slaveSession.getHardwareAddress());
      waitingForSessionReady = false;
    }
  }

  @Subscribe public void onTrueWirelessResult(TrueWirelessStatusFetchedEvent event) {
    // Created lazily in case a status arrives before any product has been clicked.
    if (statusEvents == null) {
      statusEvents = new HashMap<>();
    }

    // Statuses from any other session add no entry, and a repeat report from the same session
    // replaces its entry instead of being counted twice.
    if (event.isThisSession(session)) {
      statusEvents.put(session, event);

    } else if (event.isThisSession(slaveSession)) {
      statusEvents.put(slaveSession, event);
    }

    // The animation is stopped only when both the current session and the slave have reported, and
    // it then calls onAnimationFinished.
    if (statusEvents.size() == 2) {
      stopProgressAnimation();
    }
  }

  private void stopProgressAnimation() {
    progress_animation_view.stopAnimation();
  }

  @Override public void onAnimationFinished() {
    viewPager.setVisibility(View.VISIBLE);

    // A DISCONNECTED status from either device keeps the first page; otherwise the first entry
    // with a known status decides, and other statuses are skipped
    for (TrueWirelessStatusFetchedEvent event : statusEvents.values()) {
      // Checking every status first means a DISCONNECTED report blocks the move no matter in what
      // order the map returns the entries.
      if (event.getStatus() == TrueWireless.DISCONNECTED) {
        return;
      }
    }
    for (Map.Entry<BeoPlayDeviceSession, TrueWirelessStatusFetchedEvent> entry : statusEvents.entrySet()) {
      switch (entry.getValue().getStatus()) {
        case TrueWireless.DISCONNECTED:
          return;
        case TrueWireless.RECONNECTING:
        case TrueWireless.MASTER_PAIRING:
        case TrueWireless.SLAVE_PAIRING:
        case TrueWireless.CONNECTED_MASTER:
        case TrueWireless.CONNECTED_SLAVE:
          viewPager.setCurrentItem(1, true);
          return;
      }
    }
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * Also called from onStart to refresh the visible page with the current list and sessions.
   */
  @Override public void onPageSelected(int position) {
    currentPage = position;

    switch (position) {
      case 0:
        ((AddedDevicesListViewModel)getCurrentViewModel()).setContent(otherProducts);

        // Page 0 shows a close icon and page 1 a back icon, matching how home and back step
        // through pages.
        setHomeIcon(R.drawable.close_button_icon);
        break;
      case 1:
        ((TrueWirelessSettingsViewModel)getCurrentViewModel()).setData(session, slaveSession);

        setHomeIcon(R.drawable.back_button);
        break;
    }

    // Runs onPrepareOptionsMenu again so Finish is shown only on page 1.
    supportInvalidateOptionsMenu();
  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  /**
   * Builds the two pages, binding each inflated layout to the view model stored under its
   * position.
   */
  class DevicePagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;

    public DevicePagerAdapter(Context context) {
      inflater = LayoutInflater.from(context);
    }

    @Override public int getCount() {
      // Fixed at two pages, matching the two keys in viewModels.
      return 2;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      // instantiateItem returns the root view itself as the page key, so plain equality identifies
      // the page.
      return view.equals(object);
    }

    @Override public CharSequence getPageTitle(int position) {
      String title = "";

      switch (position) {
        case 0:
          title = getString(R.string.toolbar_now_playing);
          break;
        case 1:
          title = getString(R.string.toolbar_my_products);
          break;
      }

      return title;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      ViewDataBinding binding = null;
      View root = null;
      BaseAddProductViewModel viewModel = viewModels.get(position);

      switch (position) {
        default:
          break;
        case 0:
          // attachToParent is true, so the page is added to the container here and its root is
          // returned as the key.
          binding = ViewTrueWirelessDeviceListBinding.inflate(inflater, container, true);
          ((ViewTrueWirelessDeviceListBinding)binding).setViewModel((AddedDevicesListViewModel)viewModel);
          root = binding.getRoot();

          break;
        case 1:
          binding = ViewTrueWirelessSettingsBinding.inflate(inflater, container, true);
          ((ViewTrueWirelessSettingsBinding)binding).setViewModel((TrueWirelessSettingsViewModel)viewModel);
          root = binding.getRoot();

          break;
      }

      return root;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      // The page key is the root view, so removing it from the container discards the page.
      container.removeView((View) object);
    }
  }

  /**
   * deviceId is stored under the key onCreate reads to find the session, so it must be an address
   * SessionManager knows.
   */
  public static Intent getActivityIntent(Context context, String deviceId) {
    Intent intent = new Intent(context, TrueWirelessDeviceActivity.class);
    intent.putExtra("BUNDLE_DEVICE_ADDRESS", deviceId);

    return intent;
  }
}
