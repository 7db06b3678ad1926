/*
 * Runs a four-page firmware update walkthrough for the Bluetooth device whose address comes in the
 * launch intent. onCreate looks up the session and its update version, builds one view model per
 * page under keys 0 to 3 (version, news, instructions, update), connects the session and registers
 * on the bus. The pager adapter binds each page's layout to the model with the same key. Proceed
 * callbacks from the models move the pager forward, and onPageSelected notifies the old and new
 * models and updates currentPosition, which back handling and the home icon read. Stopping calls
 * cancelUpdate when page 3 is current, then finishes the activity.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Bind;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.databinding.ViewOtaBinding;
import dk.brarono.beoplay.databinding.ViewOtaInstructionsBinding;
import dk.brarono.beoplay.databinding.ViewOtaNewsBinding;
import dk.brarono.beoplay.databinding.ViewOtaVersionBinding;
import dk.brarono.beoplay.entities.otto.device.AudioSourceChangedEvent;
import dk.brarono.beoplay.ota.OTASoftwareVersion;
import dk.brarono.beoplay.ota.OTAVersionManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.SaveState;
import dk.brarono.beoplay.viewmodels.ota.BaseOTAViewModel;
import dk.brarono.beoplay.viewmodels.ota.OTAInstructionsViewModel;
import dk.brarono.beoplay.viewmodels.ota.OTANewsViewModel;
import dk.brarono.beoplay.viewmodels.ota.OTAVersionViewModel;
import dk.brarono.beoplay.viewmodels.ota.OTAViewModel;
import dk.brarono.beoplay.widgets.CirclePageIndicator;
import dk.brarono.beoplay.widgets.SmartViewPager;

import java.util.HashMap;

/**
 * The activity is both the pager's page listener and the listener for every page's view model, so
 * each page's proceed and support buttons call back here.
 */
public class OTAActivity extends BaseBluetoothServiceActivity implements ViewPager.OnPageChangeListener, OTAInstructionsViewModel.Listener, OTANewsViewModel.Listener, OTAVersionViewModel.Listener, OTAViewModel.Listener {

    @Bind(R.id.viewPagerIndicator)
    protected CirclePageIndicator viewPagerIndicator;

    @Bind(R.id.viewPager)
    protected SmartViewPager viewPager;

    private LayoutInflater layoutInflater;
    private BeoPlayDeviceSession session;

    /**
     * Page models keyed by pager position 0 to 3; the adapter, getCurrentViewModel and the casts
     * on key 3 all depend on this mapping. It stays empty when onCreate finishes early.
     */
    private HashMap<Integer, BaseOTAViewModel> viewModels = new HashMap<>();

    /**
     * Last position reported by onPageSelected; it starts at 0, the pager's first page, and
     * refreshHomeButton and isCurrentViewModel read it.
     */
    private int currentPosition = 0;

    /**
     * Static, so callers can reach this SaveState with only a Context; its key and state name are
     * fixed.
     */
    public static SaveState getSharedPreferences(Context context) {

        return new SaveState(context) {
            @Override
            public String getKey() {
                return "key_product_has_old_firmware";
            }

            @Override
            public String getStateName() {
                return ".ProductOldFirmware";
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The extra key must match the one getActivityIntent writes.
        String address = getIntent().getExtras().getString("BUNDLE_DEVICE_ADDRESS");

        session = SessionManager.getInstance().getSession(address);

        layoutInflater = LayoutInflater.from(this);

        viewPager.setAdapter(new OTAPagerAdapter());
        // Listeners are called in the order added, so this activity is notified before the
        // indicator.
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(viewPagerIndicator);

        viewPagerIndicator.setViewPager(viewPager);

        OTASoftwareVersion otaSoftwareVersion = OTAVersionManager.getInstance().otaVersionForSession(session);
        // Without an update version for this session there is nothing to show, so the activity
        // finishes before models are built, the session connects or the bus is registered.
        if (otaSoftwareVersion == null) {
            finish();
            return;
        }

        // Keys must match the adapter's switch cases, which cast each model to its page's binding
        // type.
        viewModels.put(0, new OTAVersionViewModel(this, this, session, otaSoftwareVersion));
        viewModels.put(1, new OTANewsViewModel(this, this, session, otaSoftwareVersion));
        viewModels.put(2, new OTAInstructionsViewModel(this, this, session));
        viewModels.put(3, new OTAViewModel(this, this, session, otaSoftwareVersion));

        SessionManager.getInstance().connect(session);

        this.setHomeIcon(R.drawable.close_button_icon);

        // The flag belongs to this window, so the screen stays on only while the walkthrough is
        // showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        registerForBusProvider();
    }

    @Override
    public void onRequestPermissionSucceeded() {
        // not needed
    }

    /**
     * Needs the models built, since it reaches the update model at key 3; onCreate and onStart
     * both call it.
     */
    public void registerForBusProvider() {
        BusProvider.getInstance().register(this, this);

        ((OTAViewModel) viewModels.get(3)).registerForBusProvider();
    }

    public void unregisterForBusProvider() {
        BusProvider.getInstance().unregisterEverything(this);
    }

    @Subscribe
    public void onAudioSourceChanged(AudioSourceChangedEvent audioSourceChangedEvent) {
    }

    @Override
    public void onBeolitSupportClicked(String URL) {
        // ACTION_VIEW with the URL as data lets the system pick an app that handles the link.
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
        launchBrowser.setData(Uri.parse(URL));
        startActivity(launchBrowser);
    }

    @Override
    protected void onStart() {
        super.onStart();

        registerForBusProvider();

        // The models are distinct objects, so this holds only when the update page is current.
        if (isCurrentViewModel(3)) {
            ((OTAViewModel) viewModels.get(3)).performUpdate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        unregisterForBusProvider();

        if (isCurrentViewModel(3)) {
            ((OTAViewModel) viewModels.get(3)).cancelUpdate();
        }

        // Any stop ends the walkthrough; opening it again creates a new activity that starts at
        // page 0.
        finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ota;
    }

    @Override
    protected int getTitleResource() {
        return 0;
    }

    @Override
    protected boolean displayUpButton() {
        return true;
    }

    /**
     * Puts the device address under the key onCreate reads.
     */
    public static dk.brarono.library.basekit.content.Intent getActivityIntent(Context context, String deviceAddress) {
        dk.brarono.library.basekit.content.Intent intent = new dk.brarono.library.basekit.content.Intent(context, OTAActivity.class);
        intent.putExtra("BUNDLE_DEVICE_ADDRESS", deviceAddress);

        return intent;
    }

    @Override
    public void onProceedFromVersionClicked() {
        // The pager reports the selection to onPageSelected during setCurrentItem, so
        // currentPosition is already 1 when refreshHomeButton reads it.
        viewPager.setCurrentItem(1);
        refreshHomeButton();
    }

    @Override
    public void onProceedFromNewsClicked() {
        viewPager.setCurrentItem(2);
        refreshHomeButton();
    }

    @Override
    public void onProceedFromInstructionsClicked() {
        viewPager.setCurrentItem(3);
        refreshHomeButton();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The page being left is notified first; then currentPosition moves, the new page is
        // notified and the options menu is rebuilt for it.
        if (getCurrentViewModel() != null) {
            getCurrentViewModel().onNavigatedAway();
        }
        currentPosition = position;
        getCurrentViewModel().onNavigatedTo();
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // Moves one page back; returns false when already on the first page
    private boolean goToPreviousPage() {
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            refreshHomeButton();
            return true;
        } else {
            return false;
        }
    }

    public BaseOTAViewModel getCurrentViewModel() {
        return viewModels.get(currentPosition);
    }

    /**
     * Compares by identity. Example: on page 2, isCurrentViewModel(3) compares the update model
     * with the instructions model and returns false.
     */
    public boolean isCurrentViewModel(int position) {
        return viewModels.get(position) == getCurrentViewModel();
    }

    @Override
    public void onBackPressed() {
        // On the update page, back leaves the activity instead of stepping back to the
        // instructions.
        if (isCurrentViewModel(3)) {

            getCurrentViewModel().onNavigatedAway();
            super.onBackPressed();
        } else {
            // From page 1 or 2, back moves one page; on page 0 it notifies the page and leaves the
            // activity.
            if (!goToPreviousPage()) {
                getCurrentViewModel().onNavigatedAway();
                super.onBackPressed();
            }
        }
    }

    public void refreshHomeButton(){
        // Pages 0 and 3 show the close icon and pages 1 and 2 the back icon; any other value
        // leaves the icon as it is.
        switch (currentPosition) {
            case 0:
                setHomeIcon(R.drawable.close_button_icon);
                break;
            case 1:
                setHomeIcon(R.drawable.back_button);
                break;
            case 2:
                setHomeIcon(R.drawable.back_button);
                break;
            case 3:
                setHomeIcon(R.drawable.close_button_icon);
                break;
        }
    }

    /**
     * Fixed four-page adapter whose key object for each page is the page's root view:
     * isViewFromObject compares the view with itself and destroyItem removes it.
     */
    class OTAPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            BaseOTAViewModel viewModel = viewModels.get(position);

            View view = null;

            switch (position) {
                case 0:
                    // Inflating with attach set to true already adds the page to the container, so
                    // the returned root must not be added again.
                    ViewOtaVersionBinding viewOtaVersionBinding = ViewOtaVersionBinding.inflate(layoutInflater, container, true);
                    viewOtaVersionBinding.setViewModel((OTAVersionViewModel) viewModel);
                    view = viewOtaVersionBinding.getRoot();
                    break;

                case 1:
                    ViewOtaNewsBinding viewOtaNewsBinding = ViewOtaNewsBinding.inflate(layoutInflater, container, true);
                    viewOtaNewsBinding.setViewModel((OTANewsViewModel) viewModel);
                    view = viewOtaNewsBinding.getRoot();
                    break;

                case 2:
                    ViewOtaInstructionsBinding viewOtaInstructionsBinding = ViewOtaInstructionsBinding.inflate(layoutInflater, container, true);
                    viewOtaInstructionsBinding.setViewModel((OTAInstructionsViewModel) viewModel);
                    view = viewOtaInstructionsBinding.getRoot();
                    break;

                case 3:
                    ViewOtaBinding viewOtaBinding = ViewOtaBinding.inflate(layoutInflater, container, true);
                    viewOtaBinding.setViewModel((OTAViewModel) viewModel);
                    view = viewOtaBinding.getRoot();
                    break;

            }

            // getCount limits positions to 0 to 3; an unmatched position would return null.
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
