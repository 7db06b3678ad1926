/*
 * Turns one SettingsState into bindable fields for a single row of a settings list. The
 * constructor reads the state once: text, color, alpha, an icon per setting type, and whether the
 * row shows a toggle (DELAY, DATA, ALWAYS_ON) or a right arrow (every other type). Later changes
 * to the state's flags are not pushed into the observable fields, but onClick reads isEnabled
 * live. Clicks on enabled rows tag the view with the setting type and go to the state's own click
 * listener.
 */
package dk.brarono.beoplay.viewmodels.settings;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.activities.UserProductSettingsActivity;

public class SettingItemViewModel {

    public final ObservableField<String> settingName = new ObservableField<>();
    public final ObservableInt textColor = new ObservableInt();
    public final ObservableBoolean isActive;
    public final ObservableFloat alpha;
    public final ObservableField<Drawable> icon = new ObservableField<>();
    public final ObservableField<Drawable> arrow = new ObservableField<>();
    public final ObservableBoolean showArrow = new ObservableBoolean();

    private final SettingsState settings;

    public SettingItemViewModel(Context c, SettingsState state) {
        this.isActive = new ObservableBoolean();
        this.alpha = new ObservableFloat();
        settings = state;
        settingName.set(settings.text);
        textColor.set(settings.textColor);
        // Dims disabled rows; for example, a state built with setEnabled(false) gives alpha 0.5,
        // and the default state gives 1.0.
        alpha.set(settings.isEnabled ? 1.0f : 0.5f);

        final boolean showToggle = settings.type == UserProductSettingsActivity.SettingsType.DELAY ||
                settings.type == UserProductSettingsActivity.SettingsType.DATA ||
                settings.type == UserProductSettingsActivity.SettingsType.ALWAYS_ON;
        showArrow.set(!showToggle);

        // Only toggle rows copy isActive; arrow rows keep the ObservableBoolean default of false.
        if (showToggle) {
            isActive.set(state.isActive);
        }

        // Any type not listed below, such as NAME, leaves icon unset and the row shows no icon.
        switch (state.type) {
            case SOUND:
                icon.set(c.getDrawable(R.drawable.settings_icon_sound_profile));
                break;

            case INFO:
                icon.set(c.getDrawable(R.drawable.settings_icon_product_info));
                break;

            case SUPPORT:
                icon.set(c.getDrawable(R.drawable.settings_icon_product_support));
                break;

            case DELAY:
                icon.set(c.getDrawable(R.drawable.settings_icon_line_in));
                break;

            case CAST:
                icon.set(c.getDrawable(R.drawable.settings_icon_google_cast));
                break;

            case MANUAL:
                icon.set(c.getDrawable(R.drawable.settings_icon_product_manual));
                break;

            case ALWAYS_ON:
                icon.set(c.getDrawable(R.drawable.settings_icon_availability_mode));
                break;

            case DATA:
                icon.set(c.getDrawable(R.drawable.settings_icon_data_collection));
                break;
        }

        if (showArrow.get())// If this isn't a toggled setting type, show the arrow image.
            arrow.set(c.getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_white_24dp));
    }

    public void onClick(View v) {
        // A disabled row ignores the click entirely, so the 0.5 alpha is not the only effect of
        // disabling.
        if (settings.isEnabled) {
            v.setTag(settings.type);// Lets the click listener read the setting type from the tag
            settings.clickListener.onClick(v);
        }
    }

    /**
     * Plain holder for a row's data; setActive and setEnabled return this so calls chain, e.g. new
     * SettingsState(DATA, text, color, listener).setActive(true).setEnabled(false). It must be
     * fully configured before the row view model is constructed.
     */
    public static class SettingsState {
        public final UserProductSettingsActivity.SettingsType type;
        public final String text;
        public final int textColor;
        public boolean isActive;
        public boolean isEnabled = true;//Default
        public final View.OnClickListener clickListener;

        public SettingsState(UserProductSettingsActivity.SettingsType type, String text, int textColor, View.OnClickListener clickListener) {
            this.type = type;
            this.text = text;
            this.textColor = textColor;
            this.clickListener = clickListener;
        }

        public SettingsState setActive(boolean active) {
            isActive = active;
            return this;
        }

        public SettingsState setEnabled(boolean enabled) {
            isEnabled = enabled;
            return this;
        }
    }
}
