/*
 * Static adapters that turn device state values and strings into TextView text, visibility and
 * colour. Most map a state int through a constants class's getByState. Several show an unsupported
 * text or hide the view when a support flag is false or the value is Integer.MIN_VALUE. Two colour
 * adapters highlight which view in a group matches the current channel or ANC state. No state is
 * shared: each adapter acts only on the view it receives.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.bluetooth.constants.ANCMode;
import dk.brarono.beoplay.bluetooth.constants.AudioSource;
import dk.brarono.beoplay.bluetooth.constants.DeviceSession;
import dk.brarono.beoplay.bluetooth.constants.PlaybackStatus;
import dk.brarono.beoplay.bluetooth.constants.PowerMode;
import dk.brarono.beoplay.bluetooth.constants.TrueWireless;
import dk.brarono.beoplay.bluetooth.constants.TrueWirelessChannel;
import dk.brarono.beoplay.entities.PointD;
import dk.brarono.beoplay.utils.DeviceUtils;
import dk.brarono.library.basekit.lang.StringUtils;

public class TextViewBindings {

    /**
     * When the name is empty, the text is not changed and the view becomes INVISIBLE, so the old
     * text stays hidden and the view keeps its space.
     */
    @BindingAdapter( value = {"partnerName"} )
    public static void setPartnerName(TextView v, String partnerName) {
        if (StringUtils.isNotEmpty(partnerName)) {
            v.setText(partnerName);
        }

        v.setVisibility(StringUtils.isEmpty(partnerName) ? View.INVISIBLE : View.VISIBLE);
    }

    @BindingAdapter( value = {"connectionState" } )
    public static void setConnectionState(TextView v, int connectionState) {

        v.setText(DeviceSession.getByState(connectionState));
    }

    /**
     * The level is shown as a bare decimal via string concatenation, so 85 becomes "85" with no
     * unit.
     */
    @BindingAdapter( value = {"batteryLevel", "batteryLevelSupported"} )
    public static void setBatteryLevel(TextView v, int batteryLevel, boolean batteryLevelSupported) {

        v.setText(batteryLevelSupported ?
                  "" + batteryLevel :
                  v.getContext().getString(R.string.unsupported));
    }

    @BindingAdapter( value = {"powerMode"} )
    public static void setPowerMode(TextView v, int powerMode) {


        v.setText(PowerMode.getByState(powerMode));
    }

    @BindingAdapter( value = {"volumeLevel", "volumeSteps"} )
    public static void setVolumeLevel(TextView v, int volumeLevel, int volumeSteps) {
        // Formats the level and the step count, e.g. 7 and 16 give "7 / 16".
        v.setText(String.format("%1$d / %2$d", volumeLevel, volumeSteps));
    }

    @BindingAdapter( value = {"audioSourceDebug"} )
    public static void setAudioSourceDebug(TextView v, int audioSource) {

        v.setText(AudioSource.getByState(audioSource));
    }

    @BindingAdapter( value = {"audioSource"} )
    public static void setText(TextView v, int audioSource) {
        // NO_SOURCE hides the view but keeps its space. Values other than AUX_IN, USB and
        // BLUETOOTH leave the previous text in place.
        v.setVisibility(audioSource == AudioSource.NO_SOURCE ? View.INVISIBLE : View.VISIBLE);

        switch (audioSource) {
            case AudioSource.AUX_IN:
                v.setText(R.string.now_playing_aux_in);
                break;
            case AudioSource.BLUETOOTH:
                v.setText(R.string.now_playing_bluetooth);
                break;
            case AudioSource.USB:
                v.setText(R.string.now_playing_usb);
                break;
        }
    }

    /**
     * The text depends on both values, so the same playback status can read differently for
     * different audio sources.
     */
    @BindingAdapter( value = {"playbackStatus", "audioSource"} )
    public static void setPlaybackStatus(TextView v, int playBackStatus, int audioSource) {

        v.setText(PlaybackStatus.getByState(playBackStatus, audioSource));
    }

    @BindingAdapter( value = {"ancStatus", "ancSupported"} )
    public static void setANCStatus(TextView v, int ancStatus, boolean ancSupported) {

        if (!ancSupported) {
            v.setText(R.string.unsupported);
        }
        else {
            v.setText(ANCMode.getByState(ancStatus));
        }
    }

    @BindingAdapter( value = {"tonetouchConfiguration"} )
    public static void setToneTouchConfiguration(TextView v, ToneTouchConfiguration tonetouchConfiguration) {

        // A null configuration leaves the previous text in place.
        if ( tonetouchConfiguration != null ) {

            v.setText(ToneTouchConfiguration.readableToneTouchConfiguration(tonetouchConfiguration.dspData()));
        }
    }

    @BindingAdapter( value = {"tonetouchPosition"} )
    public static void setToneTouchPosition(TextView v, ToneTouchConfiguration tonetouchConfiguration) {

        if ( tonetouchConfiguration != null ) {

            double x = tonetouchConfiguration.getX();
            double y = tonetouchConfiguration.getY();
            double z = tonetouchConfiguration.getZ();
            // Only the view with id R.id.rotated shows x and y rotated by -45 degrees through
            // normalizedRotatedPoint. z is never rotated.
            if (v.getId() == R.id.rotated) {
                PointD rotatedPoint = ToneTouchConfiguration.normalizedRotatedPoint(x, y, Math.toRadians(-45d));
                x = rotatedPoint.x;
                y = rotatedPoint.y;
            }

            // Uses the default locale, so 0.5 prints as "0.5000" in some locales and "0,5000" in
            // others. In the comma case, the ", "-joined result mixes decimal commas with the
            // separators.
            String xPrecisionString = String.format("%.4f", x);
            String yPrecisionString = String.format("%.4f", y);
            String zPrecisionString = String.format("%.4f", z);

            String s = String.format("%s, %s, %s", xPrecisionString, yPrecisionString, zPrecisionString);

            v.setText(s);
        }
    }


    @BindingAdapter( value = {"trueWirelessStatus"} )
    public static void setTrueWirelessStatus(TextView v, int trueWirelessStatus) {

        // Integer.MIN_VALUE marks the status as unsupported. Any other value goes through
        // TrueWireless.getByState.
        if (trueWirelessStatus == Integer.MIN_VALUE) {
            v.setText(R.string.unsupported);
        }
        else {
            v.setText(TrueWireless.getByState(trueWirelessStatus));
        }
    }

    @BindingAdapter( value = {"trueWirelessChannelSetting"} )
    public static void setTrueWirelessChannelSetting(TextView v, int trueWirelessChannelSetting) {

        // Here the Integer.MIN_VALUE marker hides the view with GONE instead of showing text.
        // Visibility is restored whenever a real setting arrives.
        if (trueWirelessChannelSetting == Integer.MIN_VALUE) {
            v.setVisibility(View.GONE);
        }
        else {
            v.setText(TrueWirelessChannel.getByState(trueWirelessChannelSetting));
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registered for android:text with a String value, so it handles String bindings to
     * android:text on TextViews. A blank string hides the view with GONE and leaves its earlier
     * text unchanged.
     */
    @BindingAdapter( value = {"android:text"} )
    public static void setFirmwareText(TextView v, String str) {
        if (StringUtils.isNotBlank(str)) {
            v.setText(str);
            v.setVisibility(View.VISIBLE);
        }
        else {
            v.setVisibility(View.GONE);
        }
    }

    @BindingAdapter( value = {"text"} )
    public static void setText(TextView v, String text) {
        v.setText(text);
    }

    @BindingAdapter( value = {"htmlText"} )
    public static void setHtmlText(TextView v, Spanned html) {
        v.setText(html);
        v.setMovementMethod(LinkMovementMethod.getInstance()); // Make links clickable
    }

    /**
     * Channel setting PARTY highlights the view whose value is PARTY. MASTER_LEFT and MASTER_RIGHT
     * both highlight the view whose value is MASTER_LEFT. Any other setting leaves the colour
     * unchanged.
     */
    @BindingAdapter



                    (value =  {"channel", "channelSettings"})
    public static void setColorOnChannelTextView(TextView v, @TrueWirelessChannel.Setting int textViewValue, @TrueWirelessChannel.Setting int channelSettings) {

        // Both colours are resolved on each call. Below API 23 (M) the one-argument getColor is
        // used, otherwise the theme-aware overload.
        int colorSelected;
        int colorUnselected;
        if ( !DeviceUtils.isSdkHigherThanOrEquals(Build.VERSION_CODES.M) ) {
            //noinspection deprecation
            colorSelected = v.getContext().getResources().getColor(R.color.white_pure);
            //noinspection deprecation
            colorUnselected = v.getContext().getResources().getColor(R.color.white_tint);
        }
        else {
            //noinspection deprecation
            colorSelected = v.getContext().getResources().getColor(R.color.white_pure, v.getContext().getTheme());
            //noinspection deprecation
            colorUnselected = v.getContext().getResources().getColor(R.color.white_tint, v.getContext().getTheme());
        }

        switch (channelSettings) {
            case TrueWirelessChannel.PARTY:
                if (textViewValue == TrueWirelessChannel.PARTY) {
                    v.setTextColor(colorSelected);
                } else {
                    v.setTextColor(colorUnselected);
                }
                break;
            case TrueWirelessChannel.MASTER_LEFT:
            case TrueWirelessChannel.MASTER_RIGHT:
                if (textViewValue == TrueWirelessChannel.MASTER_LEFT) {
                    v.setTextColor(colorSelected);
                } else {
                    v.setTextColor(colorUnselected);
                }
                break;
        }
    }

    /**
     * Only ANC states OFF and ON change the colour. The view matching the state gets colorSelected,
     * the other colorUnselected.
     */
    @BindingAdapter(value =  {"textViewValue", "ancStatus"})
    public static void setColorOnANCTextView(TextView v, @ANCMode.State int textViewValue, @ANCMode.State int ancStatus) {

        int colorSelected;
        int colorUnselected;
        // Same colour lookup and API split as in the channel adapter above.
        if ( !DeviceUtils.isSdkHigherThanOrEquals(Build.VERSION_CODES.M) ) {
            //noinspection deprecation
            colorSelected = v.getContext().getResources().getColor(R.color.white_pure);
            //noinspection deprecation
            colorUnselected = v.getContext().getResources().getColor(R.color.white_tint);
        }
        else {
            //noinspection deprecation
            colorSelected = v.getContext().getResources().getColor(R.color.white_pure, v.getContext().getTheme());
            //noinspection deprecation
            colorUnselected = v.getContext().getResources().getColor(R.color.white_tint, v.getContext().getTheme());
        }


        switch (ancStatus) {
            case ANCMode.OFF:
                if (textViewValue == ANCMode.OFF) {
                    v.setTextColor(colorSelected);
                } else {
                    v.setTextColor(colorUnselected);
                }
                break;
            case ANCMode.ON:
                if (textViewValue == ANCMode.ON) {
                    v.setTextColor(colorSelected);
                } else {
                    v.setTextColor(colorUnselected);
                }
                break;
        }
    }

    /**
     * An int bound to android:minWidth is treated as dp, not pixels. For example, 48 at a density
     * of 2.0 becomes 96 px, with any fraction truncated by the cast.
     */
    @BindingAdapter(value =  {"android:minWidth"})
    public static void setMinWidth(TextView v, int minWidthInDp) {

        DisplayMetrics dm = v.getContext().getResources().getDisplayMetrics();
        int minWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minWidthInDp, dm);

        v.setMinWidth(minWidth);

    }

    @BindingAdapter(value =  {"tintColor"})
    public static void setTintColor(TextView v, int colorRes) {

        // colorRes is a colour resource id, resolved before filtering. SRC_IN recolours the
        // background while keeping its shape and alpha. The view must have a background, since
        // getBackground is used directly.
        v.getBackground().setColorFilter(v.getResources().getColor(colorRes), PorterDuff.Mode.SRC_IN);
    }

}
