/*
 * Lets the user pick which feature a device's Connect Alarm uses, writes that choice through a
 * BeoPlayDeviceSession and returns it to the caller. handleViewInjection loads the product from
 * the address extra and builds the list view model. onResume or a SessionReadyEvent then provides
 * the session, and the session's current config is loaded into the view model. Saving writes the
 * config directly, except for ToneTouch, which first opens a preset picker; the picked preset is
 * then written in steps, one per ConnectAlarmToneTouchFlowEvent, tracked in toneTouchState, until
 * the activity finishes with the feature id, badge and title.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.databinding.ViewSelectFeatureListBinding;
import dk.brarono.beoplay.entities.ConnectAlarmConfig;
import dk.brarono.beoplay.entities.ConnectAlarmFeature;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.ToneTouchPreset;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.entities.otto.ConnectAlarmConfigEvent;
import dk.brarono.beoplay.entities.otto.SessionReadyEvent;
import dk.brarono.beoplay.entities.otto.device.ConnectAlarmToneTouchFlowEvent;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.viewmodels.select_feature.SelectFeatureViewModel;

import java.util.HashMap;

public class SelectFeatureActivity extends BaseBluetoothServiceActivity {

    /**
     * Keys of the result extras set in finishWithFeature: the feature's connect mode value, its
     * badge and its display title.
     */
    public static final String BUNDLE_FEATURE_ID = "bundle_feature_id";
    public static final String BUNDLE_FEATURE_TITLE = "bundle_feature_title";
    public static final String BUNDLE_FEATURE_ICON = "bundle_feature_icon";

    /**
     * Request code for the ToneTouch preset picker; onActivityResult acts only on a result that
     * carries this code together with RESULT_OK.
     */
    private static final int RC_SELECT_TONETOUCH_PRESET = 203;

    @Bind(R.id.title) protected TextView title;
    @Bind(R.id.contentLayout) protected FrameLayout contentLayout;
    @Bind(R.id.button) protected TextView button;

    private SelectFeatureViewModel viewModel;
    private UserProduct userProduct;
    private Product product;
    private BeoPlayDeviceSession session;

    /**
     * Set when ToneTouch is saved and cleared when any other feature is saved; while it is set,
     * onRequestPermissionSucceeded leaves the current session in place.
     */
    private boolean toneTouchPending = false;
    /**
     * Becomes true in onSessionAvailable; ToneTouch flow events are ignored until then.
     */
    private boolean sessionReady = false;
    private ToneTouchPreset toneTouchPreset;
    private ConnectAlarmConfig connectAlarmConfig;
    /**
     * Step of the ToneTouch write sequence; it is first set to WRITE_NONE in onActivityResult and
     * then advanced once per flow event.
     */
    private BeoPlayDeviceSession.ConnectAlarmToneTouchState toneTouchState;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_feature;
    }

    @Override
    protected int getTitleResource() {
        return R.string.toolbar_select_feature;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this, this);
        title.setText(getTitleResource());
        sessionReady = false;
        BeoTrackingManager.getInstance().trackPage("Connect Feature List");
    }

    @Override
    public void onRequestPermissionSucceeded() {
        // Picks the connected session whose address matches the product's device address; if
        // several match the last one wins, and if none match, session keeps its old value.
        if (!toneTouchPending) {
            for (BeoPlayDeviceSession session : SessionManager.getInstance().getConnectedSessions()) {
                if (session.getAddress().equals(userProduct.getDeviceAddress())) {
                    this.session = session;
                }
            }
        }
    }

    /**
     * Requires session to be set; it keeps the session's config so onSaveClicked can change its
     * connect mode and write it back.
     */
    private void loadConnectAlarmConfig() {
        connectAlarmConfig = session.getConnectAlarmConfig();
        viewModel.setSelectedFeature(connectAlarmConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this, this);

        // It is ok to create a new session, if there is none
        if (session == null) {
            session = SessionManager.getInstance().getOrCreateSession(userProduct, true);

        } else {
            // With a session already held, no SessionReadyEvent is awaited, so the icon, offset
            // and config are set up at once.
            onSessionAvailable();
        }
    }

    @Subscribe
    public void onSessionReady(SessionReadyEvent event) {
        // The session should just be ready now
        session = (BeoPlayDeviceSession) event.getSession();
        onSessionAvailable();
    }

    /**
     * Shared end point of onResume and onSessionReady that marks the session ready and loads the
     * config into the view model. It runs again on each resume while a session is held.
     */
    private void onSessionAvailable() {
        sessionReady = true;

        // Use a tinted close icon as home button
        Drawable drawable = getDrawable(R.drawable.ic_clear_white_24dp);
        drawable.setColorFilter(getResources().getColor(R.color.background_default_top), PorterDuff.Mode.SRC_IN);
        homeIcon.setImageDrawable(drawable);

        // Posting runs the read later on the UI thread, after the current work, by which time the
        // button has normally been measured.
        button.post( () -> updateBottomOffset() );

        loadConnectAlarmConfig();

    }

    private void updateBottomOffset() {
        // The offset is the button's measured height plus its bottom margin plus margin_large,
        // e.g. 48 + 16 + 24 = 88 pixels. The cast requires the button's layout params to be
        // FrameLayout.LayoutParams.
        viewModel.setBottomOffset(button.getMeasuredHeight() + ((FrameLayout.LayoutParams) button.getLayoutParams()).bottomMargin + getResources().getDimension(R.dimen.margin_large));
    }

    @Override
    protected void handleViewInjection() {
        super.handleViewInjection();

        // The extra holds the key stored by getActivityIntent; it selects the user product in
        // Realm, whose product type id then selects the Product from DataManager.
        String productId = getIntent().getStringExtra("bundle_product_address");
        userProduct = RealmManager.getInstance().getUserProduct(productId);
        product = DataManager.getInstance().getProduct(userProduct.getProductTypeId());
        contentLayout.setVisibility(View.VISIBLE);

        // The view model and its list binding are built only once, while onNavigatedTo still runs
        // on every call.
        if (viewModel == null) {
            if (session == null) {
                // Without a held session, the view model gets one from getOrCreateSession; the
                // session field itself is filled later, in onResume or onSessionReady.
                viewModel = new SelectFeatureViewModel(this, product, SessionManager.getInstance().getOrCreateSession(userProduct, true));
            } else {
                viewModel = new SelectFeatureViewModel(this, product, session);
            }
            ViewSelectFeatureListBinding.inflate(LayoutInflater.from(this), contentLayout, true).setViewModel(viewModel);
        }

        viewModel.onNavigatedTo();
        button.measure(View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
    }

    @Subscribe
    public void onConnectAlarmConfig(ConnectAlarmConfigEvent event) {
        // Only a null config ends the screen, using the feature's default title; events that carry
        // a config are not acted on here.
        if (event.getConnectAlarmConfig() == null) {
            finishWithFeature(null);
        }
    }

    private void finishWithFeature(@Nullable String customName) {
        // Track the selected feature and return it as the result
        ConnectAlarmFeature feature = viewModel.getSelectedFeature();
        BeoTrackingManager.getInstance().trackEvent("Connect Feature Selected",
                BeoTrackingManager.getConnectFeatureSelectedAttributes(this, feature));

        android.content.Intent data = new android.content.Intent();
        // The id extra is the connect mode value, the same value onSaveClicked switches on; a null
        // customName falls back to the feature's own title string.
        data.putExtra(BUNDLE_FEATURE_ID, feature.getConnectModeValue());
        data.putExtra(BUNDLE_FEATURE_ICON, feature.getBadge());
        data.putExtra(BUNDLE_FEATURE_TITLE, customName == null ? getString(feature.getTitle()) : customName);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the preset picker is handled; every other result goes only
        // to the base class.
        if (resultCode == RESULT_OK && requestCode == RC_SELECT_TONETOUCH_PRESET) {

            String presetId = data.getStringExtra("bundle_preset_id");

            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("ToneTouch preset is user created", String.valueOf(true));
            TonetouchActivity.trackToneTouchConfiguration(this, "Save ToneTouch preset", session.getProduct(), presetId, attributes);


            // The sequence starts at WRITE_NONE, and the preset is kept in a field so a later flow
            // step can supply its config.
            toneTouchState = BeoPlayDeviceSession.ConnectAlarmToneTouchState.WRITE_NONE;
            // Coordinates missing from the result default to 0.
            toneTouchPreset = new ToneTouchPreset(
                    data.getStringExtra("bundle_preset_name"),
                    presetId,
                    data.getDoubleExtra("bundle_preset_x", 0),
                    data.getDoubleExtra("bundle_preset_y", 0),
                    data.getDoubleExtra("bundle_preset_z", 0));

            // First write of the sequence, supplying a config with FEATURE_NONE; each following
            // step runs in onConnectAlarmToneTouchFlow.
            session.setConnectAlarmToneTouchConfiguration(toneTouchState, () -> buildConnectAlarmConfig());

        }
    }

    private ConnectAlarmConfig buildConnectAlarmConfig() {
        // Keeps the enabled flag from the session's config but sets the connect mode to
        // FEATURE_NONE.
        return new ConnectAlarmConfig(session.getConnectAlarmConfig().isEnabled(), ConnectAlarmFeature.FEATURE_NONE);
    }

    @Subscribe
    public void onConnectAlarmToneTouchFlow(ConnectAlarmToneTouchFlowEvent event) {
        // Events that arrive before onSessionAvailable are dropped; after that point the method
        // relies on toneTouchState having been set by onActivityResult.
        if (!sessionReady) return;

        // WRITE_OLD ends the sequence, and the activity finishes with the selected feature's
        // title.
        if (toneTouchState == BeoPlayDeviceSession.ConnectAlarmToneTouchState.WRITE_OLD) {
            finishWithFeature(getString(viewModel.getSelectedFeature().getTitle()));
        } else { // Advance to the next state of the ToneTouch write flow

            // The write is chosen by the current state, and newState is passed to the session with
            // it and stored afterwards; e.g. at WRITE_NONE the preset's ToneTouch config is
            // written next.
            BeoPlayDeviceSession.ConnectAlarmToneTouchState newState = toneTouchState.next();
            switch (toneTouchState) {
                case WRITE_NONE:
                    session.setConnectAlarmToneTouchConfiguration(newState, () -> getPresetToneTouchConfig());
                    break;
                case WRITE_PRESET:
                    // FEATURE_TT is the same connect mode that onSaveClicked handles as the
                    // ToneTouch case.
                    connectAlarmConfig.setConnectMode(ConnectAlarmFeature.FEATURE_TT);
                    session.setConnectAlarmToneTouchConfiguration(newState, () -> getConnectAlarmConfig());
                    break;
                case SET_CONNECT_MODE:
                    session.setConnectAlarmToneTouchConfiguration(newState, () -> getSessionToneTouchConfig());
                    break;
            }
            toneTouchState = newState;
        }
    }

    /**
     * Supplies the picked preset's ToneTouch config for the WRITE_NONE step.
     */
    private Object getPresetToneTouchConfig() {
        return toneTouchPreset.getToneTouchConfig();
    }

    /**
     * This supplies the config after its connect mode has been set to FEATURE_TT.
     */
    private ConnectAlarmConfig getConnectAlarmConfig() {
        return connectAlarmConfig;
    }

    /**
     * Supplies the session's own ToneTouch configuration for the SET_CONNECT_MODE step.
     */
    private Object getSessionToneTouchConfig() {
        return session.getToneTouchConfiguration();
    }


    /**
     * FEATURE_REMOTE and FEATURE_ALARM to FEATURE_NONE write the config directly. FEATURE_TT also
     * opens the preset picker and marks ToneTouch as pending. Any other value does nothing.
     */
    public void onSaveClicked(View v) {
        // connectAlarmConfig must already have been loaded by onSessionAvailable, because both
        // write branches change it in place.
        ConnectAlarmFeature feature = viewModel.getSelectedFeature();
        switch (feature.getConnectModeValue()) {
            case ConnectAlarmFeature.FEATURE_REMOTE:
            case ConnectAlarmFeature.FEATURE_ALARM:
            case ConnectAlarmFeature.FEATURE_VOICE:
            case ConnectAlarmFeature.FEATURE_LAST_PLAYED:
            case ConnectAlarmFeature.FEATURE_NONE:
                // Non-ToneTouch features clear the pending flag and write the config with the new
                // mode at once.
                toneTouchPending = false;
                connectAlarmConfig.setConnectMode(feature.getConnectModeValue());
                session.setConnectedAlarmConfiguration(connectAlarmConfig);
                break;
            case ConnectAlarmFeature.FEATURE_TT:
                toneTouchPending = true;
                // The picker's answer comes back in onActivityResult under
                // RC_SELECT_TONETOUCH_PRESET, while the config is written right away with the
                // ToneTouch mode.
                startActivityForResult(SelectToneTouchActivity.getActivityIntent(this, product.getId()), RC_SELECT_TONETOUCH_PRESET, R.anim.in_from_right, R.anim.out_right);
                connectAlarmConfig.setConnectMode(feature.getConnectModeValue());
                session.setConnectedAlarmConfiguration(connectAlarmConfig);
                break;
            default:
                break;
        }
    }

    /**
     * Stores productId under the key that handleViewInjection reads back and uses as the Realm key
     * for the user product.
     */
    public static Intent getActivityIntent(Context context, String productId) {
        dk.brarono.library.basekit.content.Intent intent = new dk.brarono.library.basekit.content.Intent(context, SelectFeatureActivity.class);
        intent.putExtra("bundle_product_address", productId);
        return intent;
    }
}
