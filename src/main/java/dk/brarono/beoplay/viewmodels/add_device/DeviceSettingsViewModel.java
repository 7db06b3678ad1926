/*
 * Backs the screen where a user names a speaker and picks its colour, exposing observable fields
 * for data binding. setWifiData or setBLEData must run first, because they fill _product,
 * _session, _beoColor and userProduct and register this object on the event bus, and the theme,
 * finish and remove methods all read those fields. Finishing compares the fetched name
 * (productName) with the edited name (usersProductName). When they differ it renames the device
 * over Wi‑Fi through bnrClient or over Bluetooth through the session, then reports through
 * Listener.onSettingsCompleted. The State flow picks the button label, background and text colour.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.DeviceSession;
import dk.brarono.beoplay.bluetooth.rx.IBluetoothSession;
import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.entities.BeoColor;
import dk.brarono.beoplay.entities.BeoColorDTO;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.UserBeoColor;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.entities.otto.CustomDeviceDataFetchedEvent;
import dk.brarono.beoplay.entities.otto.device.NameFetchedEvent;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.utils.DrawableUtils;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.beoplay.utils.ProductUtils;
import dk.brarono.beoplay.viewmodels.bindings.LinearLayoutBindings;
import dk.brarono.beoplay.widgets.ColorCheckboxView;
import dk.brarono.library.basekit.lang.StringUtils;

public class DeviceSettingsViewModel extends BaseAddProductViewModel implements ColorCheckboxView.Listener {

    public final ObservableField<Drawable> layoutBackground = new ObservableField<>();
    public final ObservableInt deviceIcon = new ObservableInt(R.drawable.beolit15_outline_icon);
    public final ObservableArrayList<BeoColor> beoColors = new ObservableArrayList<>();
    public final ObservableField<UserBeoColor> selectedBeoColor = new ObservableField<>();
    public final ObservableField<ColorCheckboxView.Listener> listener = new ObservableField<>();
    public final ObservableField<Point> pointOfOrigin = new ObservableField<>();
    public final ObservableInt textColor = new ObservableInt();
    public final ObservableInt textColorButton = new ObservableInt();
    public final ObservableField<String> productName = new ObservableField<>();
    public final ObservableField<String> usersProductName = new ObservableField<>();
    public final ObservableBoolean colorSelected = new ObservableBoolean(false);
    public final ObservableBoolean isEnabled = new ObservableBoolean(false);
    public final ObservableBoolean isEditMode = new ObservableBoolean(false);
    public final ObservableField<TextWatcher> nameWatcher = new ObservableField<>();
    /**
     * Specifies if the button should say 'remove device','next' or 'finish'
     */
    public final ObservableField<String> buttonState = new ObservableField<>();
    /**
     * Specifies the button background
     */
    public final ObservableField<Drawable> buttonBackground = new ObservableField<>();
    /**
     * Filled by applyDeviceData; _beoColor is then replaced by startAnimation whenever the user
     * taps another colour, and it is the colour reported on finish.
     */
    public IBluetoothSession _session;
    public Product _product;
    public BeoColor _beoColor;

    private final State flow;

    private Context context;
    private Listener callbacks;
    private BNRProductClient bnrClient = null;
    private UserProduct userProduct;
    /**
     * Stays -1 until applyDeviceData derives a half-transparent version of the primary text colour
     * for the settings flow.
     */
    private int settingsButtonColor = -1;
    private boolean wifiFlow;
    /**
     * Holds productName while the screen is navigated away, so onNavigatedTo can restore it.
     */
    private String navigatedAwayName;
    /**
     * Trims every edit into usersProductName and re-checks the button, so a name made only of
     * spaces keeps it disabled.
     */
    private TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            usersProductName.set(s.toString().trim());
            updateEnabledState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Seeds both shared gradients in LinearLayoutBindings with the default background, so
     * navigation callbacks have a drawable before device data arrives. productName starts null,
     * which onNavigatedTo reads as "nothing to keep".
     */
    public DeviceSettingsViewModel(Context context, Listener callbacks, State flow) {
        this.flow = flow;
        this.context = context;
        this.callbacks = callbacks;
        // These are static fields, so every instance reads and overwrites the same two drawables.
        LinearLayoutBindings._old = (GradientDrawable) DrawableUtils.getDrawable(context, R.drawable.background_gradient_default);
        LinearLayoutBindings._firstLoaded = (GradientDrawable) DrawableUtils.getDrawable(context, R.drawable.background_gradient_default);
        nameWatcher.set(nameTextWatcher);
        productName.set(null);
    }

    /**
     * The last argument is true when the edited name differs from the fetched one. productName
     * must be non-null here; onNavigatedAway leaves it null until onNavigatedTo restores it.
     */
    public UserProduct updateUserProduct() {
        return RealmManager.getInstance().createOrUpdateUserProduct(_session, _product.getId(), _beoColor, !productName.get().contentEquals(usersProductName.get()));
    }


    public boolean isSettingsFlow(){
        return flow == State.Settings;
    }


    public boolean isTrueWirelessFlow() {
        return flow == State.TrueWireless;
    }


    @Override
    public void onNextClicked(View view) {
        super.onNextClicked(view);
    }

    @Override
    public void onFinishClicked(View view) {
        super.onFinishClicked(view);
    }

    @Override
    public void onNavigatedTo() {
        layoutBackground.set(LinearLayoutBindings._firstLoaded);
        // Restores the stashed name only if nothing, such as a NameFetchedEvent, set productName
        // while away.
        if (productName.get() == null && navigatedAwayName != null) {
            productName.set(navigatedAwayName);
        }
    }

    @Override
    public void onNavigatedAway() {
        // Clearing productName and reapplying the theme needs _beoColor already set by
        // applyDeviceData.
        navigatedAwayName = productName.get();
        productName.set(null);
        applyColorTheme();
    }

    public void setBnrClient(BNRProductClient bnrClient) {
        this.bnrClient = bnrClient;
    }

    public void setWifiData(final BNRProductClient bnrClient, Product product, IBluetoothSession session, UserProduct userProduct) {
        // wifiFlow routes onFinishClicked and onRemoveDeviceClicked through their Wi‑Fi branches.
        wifiFlow = true;
        this.bnrClient = bnrClient;
        applyDeviceData(product, session, userProduct);
    }

    public void setBLEData(Product product, IBluetoothSession session, UserProduct userProduct) {
        wifiFlow = false;
        applyDeviceData(product, session, userProduct);
    }

    /**
     * Prefers the session name, then the name of the client's product, then the stored device
     * name; userProduct must be non-null when there is neither a session nor a client.
     */
    private String resolveDeviceName() {
        boolean hasSession = _session != null;
        boolean hasBnrClient = bnrClient != null;

        return hasSession ? _session.getName() :
                hasBnrClient ? bnrClient.getProduct().getName() :
                        userProduct.getDeviceName();
    }

    private void applyDeviceData(Product product, IBluetoothSession session, UserProduct userProduct) {
        // Registering here lets onNameFetched and onCustomDataFetched receive events for this
        // session.
        BusProvider.getInstance().register(context, this);
        this.userProduct = userProduct;
        this._product = product;
        this._session = session;
        beoColors.clear();
        beoColors.addAll(product.getColors());

        String name = resolveDeviceName();
        // Both names start equal, so finishing without edits takes the "no change" path.
        productName.set(name);
        usersProductName.set(name);

        // Finds the beocolor and applies it to the ViewModel
        UserBeoColor userBeoColor = userProduct != null ? userProduct.getUserBeoColor() : null;

        // Without a saved colour the product's first colour is taken; otherwise the colour whose
        // id matches. If nothing matches, _beoColor keeps its earlier value.
        for (BeoColor color : product.getColors()) {
            if (userBeoColor == null) {
                _beoColor = color;
                break;
            }

            if (color.getId().contentEquals(userBeoColor.getId())) {
                _beoColor = color;
                break;
            }
        }

        // Edit mode means the device already had a saved colour.
        isEditMode.set(userBeoColor != null);
        if (userBeoColor == null) {
            // Builds a UserBeoColor from the chosen colour, so the gradient code below reads one
            // type either way.
            userBeoColor = new UserBeoColor();
            BeoColorDTO.toUserBeoColor(userBeoColor, _beoColor);
        }
        deviceIcon.set(ProductUtils.getDeviceIconRes(context, _product.getId(), ProductUtils.ICON_LARGE));
        updateEnabledState();
        buttonState.set(context.getString(isSettingsFlow() ?
                R.string.remove_device :
                isTrueWirelessFlow() ? R.string.toolbar_next : R.string.toolbar_finish));
        // Swaps the leading '#' for "#80", adding 50% alpha. For example, "#FFFFFF" becomes
        // "#80FFFFFF", which is 0x80FFFFFF. This expects a six-digit "#RRGGBB" string.
        settingsButtonColor = Color.parseColor("#80" + _beoColor.getPrimaryTextColor().subSequence(1, _beoColor.getPrimaryTextColor().length()));
        // applyColorTheme sets the background to the old gradient; the two lines after it replace
        // it with the device's own gradient, so this order matters.
        applyColorTheme();
        LinearLayoutBindings._firstLoaded = DrawableUtils.createGradientDrawable(userBeoColor.getGradientStartColor(), userBeoColor.getGradientEndColor());
        selectedBeoColor.set(userBeoColor);
        layoutBackground.set(LinearLayoutBindings._firstLoaded);
        colorSelected.set(true);
        // The settings flow uses an outlined button tinted with the translucent colour; the other
        // flows use a solid button tinted white.
        buttonBackground.set(context.getDrawable(isSettingsFlow() ? R.drawable.button_outline_large_tintable_18_22_18_22 : R.drawable.button_solid_tintable));
        if (isSettingsFlow()) {
            buttonBackground.get().setColorFilter(settingsButtonColor, PorterDuff.Mode.SRC_IN);
        } else {
            buttonBackground.get().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
    }

    // Applies the necessary information to specify the appearance of the current screen
    private void applyColorTheme() {
        listener.set(this);
        layoutBackground.set(LinearLayoutBindings._old);
        textColor.set(Color.parseColor(_beoColor.getPrimaryTextColor()));
        // In the settings flow the button text uses the translucent colour; otherwise it uses the
        // colour's secondary text colour.
        textColorButton.set(isSettingsFlow() ? settingsButtonColor : (Color.parseColor(_beoColor.getSecondaryTextColor())));
    }

    @Override
    public void startAnimation(Point point, BeoColor beoColor) {
        // Called by ColorCheckboxView on a colour tap; point is stored as pointOfOrigin for the
        // background change.
        _beoColor = beoColor;
        final GradientDrawable drawable = DrawableUtils.createGradientDrawable(beoColor.getGradientStartColor(), beoColor.getGradientEndColor());
        pointOfOrigin.set(point);
        layoutBackground.set(drawable);
        textColor.set(Color.parseColor(beoColor.getPrimaryTextColor()));
        textColorButton.set(isSettingsFlow() ? settingsButtonColor : (Color.parseColor(_beoColor.getSecondaryTextColor())));
        colorSelected.set(true);
        updateEnabledState();
    }

    public void onFinishClicked() {
        onFinishClicked(false);
    }

    /**
     * There are three outcomes. An empty name reports without renaming, an edited name renames the
     * device, and an unchanged name just reports. keepConnected matters only for the Bluetooth
     * rename.
     */
    public void onFinishClicked(boolean keepConnected) {
        String name = resolveDeviceName();
        boolean deviceNameDifferent = !productName.get().contentEquals(usersProductName.get());
        // The watcher trims the name, so input made only of spaces counts as empty here too.
        if (usersProductName.get().isEmpty()) {
            BusProvider.getInstance().unregister(context, this);
            if (wifiFlow) {
                callbacks.onSettingsCompleted(bnrClient, _product, name, _beoColor, false, true);
            } else {
                callbacks.onSettingsCompleted(_session, _product, _beoColor, false);
            }
        } else if (deviceNameDifferent) {
            if (wifiFlow) {
                BusProvider.getInstance().unregister(context, this);
                // With no client the rename cannot be sent, so the old name is reported with both
                // flags false.
                if (bnrClient == null) {
                    callbacks.onSettingsCompleted(bnrClient, _product, name, _beoColor, false, false);
                    Logger.debug(getClass(), "Updating device name failed: BNR client is null");
                    return;
                }
                // The rename is asynchronous; its outcome arrives in onDeviceNameUpdated.
                bnrClient.changeDeviceName(usersProductName.get(), success -> onDeviceNameUpdated(name, success));
            } else {
                // For Bluetooth the new name goes to the stored record, the session and the device
                // characteristic; _session must be a BeoPlayDeviceSession.
                String newName = usersProductName.get();
                if (userProduct != null) {
                    RealmManager.getInstance().updateDeviceName(userProduct, newName);
                }
                _session.setName(newName);
                ((BeoPlayDeviceSession) _session).setDeviceNameToCharacteristic(newName);
                if (!keepConnected) {
                    SessionManager.getInstance().disconnect(((BeoPlayDeviceSession) _session), true);
                }
                // The bus registration is kept only while the session is CONNECTED, so later
                // session events can still arrive.
                if (((BeoPlayDeviceSession) _session).getSessionState() != DeviceSession.CONNECTED) {
                    BusProvider.getInstance().unregister(context, this);

                }

                // The last argument is true because a rename was applied.
                callbacks.onSettingsCompleted(_session, _product, _beoColor, true);

            }
        } else {
            BusProvider.getInstance().unregister(context, this);
            if (wifiFlow) {
                callbacks.onSettingsCompleted(bnrClient, _product, name, _beoColor, false, true);
            } else {
                callbacks.onSettingsCompleted(_session, _product, _beoColor, false);
            }
        }
    }

    private void onDeviceNameUpdated(String name, boolean success) {
        if (success) {
            // On success the new name is pushed into the session on the main thread and reported
            // with isEditMode true. On failure the original name is reported.
            MainThread.getInstance().run(this::pushNameToSession);
            callbacks.onSettingsCompleted(bnrClient, _product, usersProductName.get(), _beoColor, true, true);
            Logger.debug(getClass(), "Updating device name success");
        } else {
            callbacks.onSettingsCompleted(bnrClient, _product, name, _beoColor, false, false);
            Logger.debug(getClass(), "Updating device name failed: response fail");
        }
    }

    private void pushNameToSession() {
        if (_session == null) return;
        _session.setName(usersProductName.get());
    }

    @Subscribe
    public void onNameFetched(NameFetchedEvent event) {
        // Only events for this view model's own session are handled.
        if (event.isThisSession(_session)) {
            // Setting both names to the device's name means finishing without edits will not
            // trigger a rename.
            productName.set(event.getName());
            usersProductName.set(event.getName());
            ((BeoPlayDeviceSession) _session).setCustomData(usersProductName.get());
        }
    }

    @Subscribe
    public void onCustomDataFetched(CustomDeviceDataFetchedEvent event) {
        // This event completes the flow: the bus registration is dropped and completion is
        // reported with success false.
        if (event.isThisSession(_session)) {
            // All the data is fetched
            BusProvider.getInstance().unregister(context, this);
            callbacks.onSettingsCompleted(_session, _product, _beoColor, false);
        }
    }

    public void onRemoveDeviceClicked(View v) {
                    // Wi‑Fi sessions are disconnected through RxBluetoothSession, Bluetooth ones
                    // through SessionManager. Removal then uses userProduct's address, so
                    // userProduct must be non-null even with no session.
                    if (_session != null) {
            if (wifiFlow) {
                ((RxBluetoothSession) _session).disconnect();
            } else {
                SessionManager.getInstance().disconnect((BeoPlayDeviceSession) _session, true);
            }
        }
        callbacks.onRemoveDevice(userProduct.getDeviceAddress());

    }

    private void updateEnabledState() {
        // The button is enabled only with a non-blank name and a selected colour.
        isEnabled.set(StringUtils.isNotBlank(usersProductName.get()) && colorSelected.get());
    }


    public interface Listener {
        /**
         * When clicking on finish, a listener is called. This is used for informing listeners of when this has happened
         * for further processing.
         */
        void onSettingsCompleted(BNRProductClient client, Product product, String name, BeoColor beoColor, boolean isEditMode, boolean openMasterView);

        /**
         * When clicking on finish, a listener is called. This is used for informing listeners of when this has happened
         */
        void onSettingsCompleted(IBluetoothSession session, Product product, BeoColor color, boolean success);

        /**
         * Called when the user removes the device.
         *
         * @param address The address of the device to remove
         */
        void onRemoveDevice(@NonNull String address);
    }

    /**
     * Settings shows "remove device", TrueWireless shows "next" and Add shows "finish" on the
     * button.
     */
    public enum State {
        Add,
        TrueWireless,
        Settings
    }

}
