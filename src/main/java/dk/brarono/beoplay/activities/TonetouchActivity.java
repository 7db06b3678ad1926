package dk.brarono.beoplay.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.bluetooth.constants.DeviceSession;
import dk.brarono.beoplay.bluetooth.constants.TrueWireless;
import dk.brarono.beoplay.databinding.ViewNowPlayingBinding;
import dk.brarono.beoplay.entities.ConnectAlarmFeature;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.ToneTouchPreset;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.entities.otto.ConnectAlarmConfigEvent;
import dk.brarono.beoplay.entities.otto.SessionReadyEvent;
import dk.brarono.beoplay.entities.otto.device.ToneTouchConfigurationFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.TrueWirelessStatusFetchedEvent;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.ToneTouchPresetUtils;
import dk.brarono.beoplay.viewmodels.now_playing.NowPlayingViewModel;
import dk.brarono.beoplay.widgets.BottomSheetLayout;
import dk.brarono.beoplay.widgets.BottomToneTouchSheetView;
import dk.brarono.beoplay.widgets.ToneTouchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.TonetouchStartTask;

/**
 * The product screen of one saved Bluetooth product: now playing (NowPlayingViewModel), and the
 * ToneTouch page, where the handle on the field sets the product's sound and presets are picked,
 * made and managed. My products opens it on now playing, or straight on the ToneTouch page.
 */
public class TonetouchActivity extends BaseBluetoothServiceActivity implements NowPlayingViewModel.Listener,
        BottomToneTouchSheetView.Listener {

    /**
     * Run once the ToneTouch field has been laid out.
     */
    public interface TonetouchCallback {
        void onToneTouchLaidOut();
    }

    private static final int RC_PRESETS = 204;

    @Bind(R.id.title) protected TextView title;
    @Bind(R.id.contentLayout) protected FrameLayout contentLayout;
    @Bind(R.id.toneTouchLayout) protected View toneTouchLayout;
    @Bind(R.id.toneTouchView) protected ToneTouchView toneTouchView;
    @Bind(R.id.currentPresetButton) protected TextView currentPresetButton;
    @Bind(R.id.bottomSheetLayout) protected BottomSheetLayout bottomSheet;

    private UserProduct userProduct;
    private Product product;
    private BeoPlayDeviceSession session;
    private NowPlayingViewModel nowPlaying;
    private BottomToneTouchSheetView presetSheet;

    /**
     * The configuration on the field: the product's, once read, then what the user sets. A read
     * is taken only while configurationKnown is false, so a late one leaves what the user set.
     */
    private ToneTouchConfiguration configuration = new ToneTouchConfiguration();
    private boolean configurationKnown;
    private boolean handlePlaced;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tonetouch;
    }

    @Override
    protected int getTitleResource() {
        return isToneTouchShown() ? R.string.toolbar_tonetouch : R.string.toolbar_now_playing;
    }

    @Override
    protected boolean displayUpButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userProduct = RealmManager.getInstance().getUserProduct(getIntent().getStringExtra("bundle_product_address"));
        product = DataManager.getInstance().getProduct(userProduct.getProductTypeId());

        nowPlaying = new NowPlayingViewModel(this, this);
        ViewNowPlayingBinding.inflate(getLayoutInflater(), contentLayout, true).setViewModel(nowPlaying);

        toneTouchView.setPinchingEnabled();
        toneTouchView.setToneTouchListener(new ToneTouchFieldListener(this, () -> placeHandle()));
        presetSheet = new BottomToneTouchSheetView(this);

        BusProvider.getInstance().register(this, this);
        showToneTouch(getIntent().getBooleanExtra("bundle_show_tonetouch", false));
        BeoTrackingManager.getInstance().trackPage("Now playing");
    }

    @Override
    public void onRequestPermissionSucceeded() {
        boolean opening = session == null;
        session = SessionManager.getInstance().getOrCreateSession(userProduct, true);
        // A product connected before this screen is read again: it may hold another configuration
        // than the one read at connection.
        if (opening && session.getSessionState() == DeviceSession.CONNECTED) {
            session.getToneTouchConfigurationFromCharacteristic();
        }
        nowPlaying.setContent(session);
        // The session may have read its connect mode and true wireless status before this screen.
        onConnectAlarmConfig(null);
        onTrueWirelessStatusFetched(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A preset made meanwhile may now match the field.
        showPreset(this, configuration);
    }

    @Override
    protected void onDestroy() {
        // Without a permission there was never a session.
        if (session != null) {
            SessionManager.getInstance().removeConnectionStateChangeListener(session, nowPlaying);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onSessionReady(SessionReadyEvent event) {
        if (event.getSession() != session) {
            return;
        }
        nowPlaying.setContent(session);
    }

    @Subscribe
    public void onToneTouchConfigurationFetched(ToneTouchConfigurationFetchedEvent event) {
        if (event.isThisSession(session) && !configurationKnown) {
            configurationKnown = true;
            ToneTouchConfiguration read = event.getToneTouchConfiguration();
            configuration = new ToneTouchConfiguration(read.getX(), read.getY(), read.getZ(), read.isEnabled());
            toneTouchView.setToneTouchConfiguration(configuration, product.getToneTouchLimiting());
            showPreset(this, configuration);
        }
    }

    /**
     * The Alarms button shows while the product's connect button is set to the alarm feature.
     */
    @Subscribe
    public void onConnectAlarmConfig(ConnectAlarmConfigEvent event) {
        if (session != null) {
            ConnectAlarmFeature feature = session.getConnectFeatureForConfig();
            nowPlaying.setConnectAlarmEnabled(feature != null && feature.getConnectModeValue() == ConnectAlarmFeature.FEATURE_ALARM);
        }
    }

    /**
     * Master and slave follow this product's true wireless status; its partner is the connected
     * session of the same product type that reports the other half of the pair. A status from
     * either of them redoes it.
     */
    @Subscribe
    public void onTrueWirelessStatusFetched(TrueWirelessStatusFetchedEvent event) {
        if (session == null || session.getTrueWirelessStatus() == null) {
            return;
        }
        int status = session.getTrueWirelessStatus().getStatus();
        int partnerStatus = status == TrueWireless.CONNECTED_MASTER ? TrueWireless.CONNECTED_SLAVE : TrueWireless.CONNECTED_MASTER;
        nowPlaying.clearMasterAndSlave();
        nowPlaying.setPrimarySessionTWSState(status);
        if (status != TrueWireless.CONNECTED_MASTER && status != TrueWireless.CONNECTED_SLAVE) {
            return;
        }
        for (BeoPlayDeviceSession other : SessionManager.getInstance().getConnectedSessions()) {
            if (other != session && other.getTrueWirelessStatus() != null
                    && other.getTrueWirelessStatus().getStatus() == partnerStatus
                    && other.getProduct().getId().equals(product.getId())) {
                nowPlaying.setMaster(status == TrueWireless.CONNECTED_MASTER ? session : other);
                nowPlaying.setSlave(status == TrueWireless.CONNECTED_MASTER ? other : session);
            }
        }
    }

    private boolean isToneTouchShown() {
        return toneTouchLayout.getVisibility() == View.VISIBLE;
    }

    private void showToneTouch(boolean show) {
        contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        toneTouchLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        title.setText(getTitleResource());
        if (show) {
            handlePlaced = false;
            toneTouchView.setToneTouchConfiguration(configuration, product.getToneTouchLimiting());
            BeoTrackingManager.getInstance().trackPage("ToneTouch");
        }
    }

    /**
     * The field places its handle only once laid out; later layouts leave the handle where the
     * user put it.
     */
    private void placeHandle() {
        if (!handlePlaced) {
            handlePlaced = true;
            toneTouchView.setToneTouchConfiguration(configuration, product.getToneTouchLimiting());
        }
    }

    @Override
    public void onBackPressed() {
        if (bottomSheet.isShown()) {
            bottomSheet.hide();
        } else if (isToneTouchShown() && !getIntent().getBooleanExtra("bundle_show_tonetouch", false)) {
            showToneTouch(false);
            // Now playing hears the session again.
            nowPlaying.setContent(session);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        FrameLayout menuItem = (FrameLayout) getLayoutInflater().inflate(R.layout.item_toolbar_textview, toolbar, false);
        ((TextView) menuItem.findViewById(R.id.text)).setText(R.string.toolbar_help);
        menuItem.setOnClickListener(view -> startActivity(isToneTouchShown() ? HelpToneTouchActivity.getActivityIntent(this)
                : HelpNowPlayingActivity.getActivityIntent(this), R.anim.in_from_bottom, R.anim.fade_out));
        menu.add(Menu.NONE, Menu.NONE, 1, "").setActionView(menuItem).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    // === PRESETS ===

    /**
     * Off, the product's presets and the ones the user made.
     */
    private List<ToneTouchPreset> getPresets() {
        List<ToneTouchPreset> presets = new ArrayList<>();
        presets.add(ToneTouchPresetUtils.getOffPreset());
        presets.addAll(product.getToneTouchPresets());
        presets.addAll(ToneTouchPresetUtils.getSavedCustomPresets(this, product));
        return presets;
    }

    /**
     * The sheet offers the product's own presets; all of them are on the presets screen.
     */
    public void onCurrentPresetClicked(View view) {
        presetSheet.setContent(product.getToneTouchPresets(), this);
        presetSheet.setSelected(ToneTouchPresetUtils.getPresetCorrespondingToConfig(configuration, product.getToneTouchPresets()));
        bottomSheet.setContentView(presetSheet);
        bottomSheet.show();
    }

    public void onPresetsClicked(View view) {
        startActivityForResult(TonetouchPresetsActivity.getActivityIntent(this, product.getId(), configuration,
                TonetouchPresetsActivity.INTENT_EXTRA_SCREEN_PRESETS), RC_PRESETS, R.anim.in_from_bottom, R.anim.fade_out);
    }

    public void onNewPresetClicked(View view) {
        startActivity(TonetouchPresetsActivity.getActivityIntent(this, product.getId(), configuration,
                TonetouchPresetsActivity.INTENT_EXTRA_SCREEN_NEW), R.anim.in_from_bottom, R.anim.fade_out);
    }

    @Override
    public void onPresetClicked(ToneTouchPreset preset) {
        bottomSheet.hide();
        selectPreset(preset);
    }

    @Override
    public void onCancelClicked() {
        bottomSheet.hide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_PRESETS && resultCode == RESULT_OK) {
            selectPreset(ToneTouchPresetUtils.getPresetById(this, product,
                    data.getStringExtra(TonetouchPresetsActivity.INTENT_EXTRA_RESULT_PRESETID)));
        }
    }

    /**
     * Writes the preset to the product and moves the handle to it.
     */
    private void selectPreset(ToneTouchPreset preset) {
        configurationKnown = true;
        configuration = preset.getToneTouchConfig();
        session.setToneTouchConfiguration(configuration);
        toneTouchView.setPresetConfig(configuration);
        showPreset(this, configuration);
        trackToneTouchConfiguration(this, "Selected ToneTouch preset", product, preset.getId(), new HashMap<>());
    }

    public static void trackToneTouchConfiguration(Context context, String event, Product product, String presetId,
                                                   HashMap<String, String> attributes) {
        ToneTouchPreset preset = ToneTouchPresetUtils.getPresetById(context, product, presetId);
        attributes.put("ToneTouch preset", preset == null ? presetId : ToneTouchPresetUtils.getTitleString(context, preset));
        attributes.put("Product", product.getId());
        BeoTrackingManager.getInstance().trackEvent(event, attributes);
    }

    // === FORWARDERS used by ToneTouchFieldListener ===

    static void writeConfiguration(TonetouchActivity activity, ToneTouchConfiguration config) {
        activity.configurationKnown = true;
        activity.configuration = config;
        activity.session.setToneTouchConfiguration(config);
    }

    /**
     * The current-preset button names the preset the configuration matches, or tells it is the
     * user's own.
     */
    static void showPreset(TonetouchActivity activity, ToneTouchConfiguration config) {
        ToneTouchPreset preset = ToneTouchPresetUtils.getPresetCorrespondingToConfig(config, activity.getPresets());
        activity.currentPresetButton.setText(preset == null ? activity.getString(R.string.tonetouch_custom)
                : ToneTouchPresetUtils.getTitleString(activity, preset));
    }

    // === NOW PLAYING ===

    @Override
    public void onToneTouchClicked(BeoPlayDeviceSession beoPlayDeviceSession) {
        showToneTouch(true);
    }

    @Override
    public void onConnectFeatureClicked(String address) {
        startActivity(SelectFeatureActivity.getActivityIntent(this, address), R.anim.in_from_bottom, R.anim.fade_out);
    }

    @Override
    public void onMasterSessionClicked(BeoPlayDeviceSession beoPlayDeviceSession) {
        onTrueWirelessPairClicked();
    }

    @Override
    public void onSlaveSessionClicked(BeoPlayDeviceSession beoPlayDeviceSession) {
        onTrueWirelessPairClicked();
    }

    private void onTrueWirelessPairClicked() {
        startActivity(TrueWirelessSettingsActivity.getActivityIntent(this, nowPlaying.getMaster().getAddress(),
                nowPlaying.getSlave().getAddress()), R.anim.in_from_bottom, R.anim.fade_out);
    }

    /**
     * Pairs with another saved product of the same type when there is one, or adds a new one.
     */
    @Override
    public void onAddTrueWirelessSessionClicked(BeoPlayDeviceSession beoPlayDeviceSession) {
        boolean otherAdded = false;
        for (UserProduct other : RealmManager.getInstance().getUserProducts()) {
            otherAdded |= !other.getDeviceAddress().equals(userProduct.getDeviceAddress())
                    && other.getProductTypeId().equals(userProduct.getProductTypeId());
        }
        startActivity(otherAdded ? TrueWirelessDeviceActivity.getActivityIntent(this, beoPlayDeviceSession.getAddress())
                : TrueWirelessDiscoveryActivity.getActivityIntent(this, beoPlayDeviceSession.getAddress()),
                R.anim.in_from_bottom, R.anim.fade_out);
    }

    @Override
    public void onTransparencyClicked(String address) {
        startActivity(SelectTransparencyActivity.getActivityIntent(this, address), R.anim.in_from_bottom, R.anim.fade_out);
    }

    @Override
    public void onConnectionFailed(BeoPlayDeviceSession beoPlayDeviceSession) {
        finish();
    }

    @Override
    public void onAlarmFeatureClicked() {
        startActivity(SelectAlarmActivity.getListAlarmActivityIntent(this, userProduct.getDeviceAddress()),
                R.anim.in_from_bottom, R.anim.fade_out);
    }

    // === INTENTS ===

    /**
     * toneTouch opens the screen on the ToneTouch page; back then leaves the screen.
     */
    public static Intent getActivityIntent(Context context, String deviceAddress, boolean toneTouch) {
        dk.brarono.library.basekit.content.Intent intent = new dk.brarono.library.basekit.content.Intent(context, TonetouchActivity.class);
        intent.putExtra("bundle_product_address", deviceAddress);
        intent.putExtra("bundle_show_tonetouch", toneTouch);
        return intent;
    }

    /**
     * The product screen's listener on its ToneTouch field: a moved handle is written to the product,
     * a finished move names the matching preset, and a finished layout runs the screen's callback
     * after the layout pass.
     */
    public static class ToneTouchFieldListener implements ToneTouchView.ToneTouchListener {

        private final TonetouchActivity activity;
        private final TonetouchActivity.TonetouchCallback callback;

        ToneTouchFieldListener(TonetouchActivity activity, TonetouchActivity.TonetouchCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onConfigurationChanged(ToneTouchConfiguration config) {
            TonetouchActivity.writeConfiguration(activity, config);
        }

        @Override
        public void onConfigurationFinished(ToneTouchConfiguration config) {
            TonetouchActivity.showPreset(activity, config);
        }

        @Override
        public void onLayoutFinished() {
            new Handler(Looper.getMainLooper()).post(TonetouchStartTask.create(callback));
        }

        public static void runCallback(TonetouchActivity.TonetouchCallback callback) {
            callback.onToneTouchLaidOut();
        }
    }
}
