/*
 * Builds the list of feature options offered for a connect-capable device, each carrying a connect
 * mode value, icon, optional badge, title and a list of description resource ids.
 * getConnectAlarmFeatures asks the device session and the Product which features apply. It then
 * calls one private factory per feature in a fixed order, ending with the "none" entry. Each
 * factory looks up its description ids through ProductUtils using the product id, so the same
 * feature can have different wording per product. The selection flag is the only mutable state,
 * and callers change it after the list is built.
 */
package dk.brarono.beoplay.entities;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.utils.ProductUtils;

import java.util.ArrayList;
import java.util.List;

public class ConnectAlarmFeature
{
    /**
     * Values stored as the connect mode of each feature; they identify the feature kind and do not
     * match its position in the list returned by getConnectAlarmFeatures.
     */
    public static final int FEATURE_REMOTE = 0;
    public static final int FEATURE_TT = 1;
    public static final int FEATURE_ALARM = 2;
    public static final int FEATURE_VOICE = 3;
    public static final int FEATURE_LAST_PLAYED = 4;
    public static final int FEATURE_NONE = 5;

    @StringRes
    private final int _title;

    /**
     * One of the FEATURE_ constants, set by the matching factory.
     */
    private final int _connectModeValue;

    @DrawableRes
    private final int _icon;

    /**
     * Set to -1 by the alarm and none factories, which have no badge, so callers should check for
     * -1 before using it as a drawable.
     */
    @DrawableRes
    private final int _badge;

    /**
     * Resource ids resolved per product in the factories; null for the none feature, so callers
     * must handle a null list.
     */
    private final List<Integer> _descriptors;

    /**
     * Starts false for every new instance; getConnectAlarmFeatures never sets it.
     */
    private boolean _isSelected = false;

    private ConnectAlarmFeature(int connectModeValue,
                                @DrawableRes int icon,
                                @DrawableRes int badge,
                                @StringRes int title,
                                List<Integer> descriptors)
    {
        _connectModeValue = connectModeValue;
        _badge = badge;
        _icon = icon;
        _title = title;
        _descriptors = descriptors;
    }

    /**
     * Two descriptors for most products; product ids "ca18" and "ca20" get a third, so this list
     * has two or three entries.
     */
    private static ConnectAlarmFeature getRemoteFeature(final Context context, final String productId)
    {
        return new ConnectAlarmFeature(FEATURE_REMOTE, R.drawable.remote_icon, R.drawable.remote_badge_icon, R.string.connect_alarm_remote_feature_title, new ArrayList<Integer>()
        {{
            add(ProductUtils.getProductSpecifiedIdentifier(context, "connect_alarm_remote_feature_one", productId));
            add(ProductUtils.getProductSpecifiedIdentifier(context, "connect_alarm_remote_feature_two", productId));
            // Uses productId.equals, so a null product id throws here and getConnectAlarmFeatures
            // swallows it.
            if (productId.equals("ca18") || productId.equals("ca20"))
            {
                add(ProductUtils.getProductSpecifiedIdentifier(context, "connect_alarm_remote_feature_three", productId));
            }
        }});
    }

    private static ConnectAlarmFeature getToneTouchFeature(final Context context, final String productId)
    {
        return new ConnectAlarmFeature(FEATURE_TT, R.drawable.tonetouch_icon, R.drawable.tonetouch_badge_icon, R.string.connect_alarm_tt_feature_title, new ArrayList<Integer>()
        {{

            add(ProductUtils.getProductSpecifiedIdentifier(context, "connect_alarm_tt_feature_one", productId));
            add(ProductUtils.getProductSpecifiedIdentifier(context, "connect_alarm_tt_feature_two", productId));
        }});
    }

    private static ConnectAlarmFeature getAlarmFeature(final Context context, final String productId)
    {
        return new ConnectAlarmFeature(FEATURE_ALARM, R.drawable.alarm_icon, -1, R.string.connect_alarm_alarm_feature_title, new ArrayList<Integer>()
        {{

            add(ProductUtils.getProductSpecifiedIdentifier(context, "connect_alarm_alarm_feature_one", productId));
            add(ProductUtils.getProductSpecifiedIdentifier(context, "connect_alarm_alarm_feature_two", productId));
            add(ProductUtils.getProductSpecifiedIdentifier(context, "connect_alarm_alarm_feature_three", productId));
            add(ProductUtils.getProductSpecifiedIdentifier(context, "connect_alarm_alarm_feature_four", productId));
        }});
    }

    private static ConnectAlarmFeature getVoiceControlFeature(final Context context, final String productId)
    {
        return new ConnectAlarmFeature(FEATURE_VOICE, R.drawable.voice_icon, R.drawable.voice_badge_icon, R.string.connect_alarm_voice_feature_title, new ArrayList<Integer>()
        {{

            add(ProductUtils.getProductSpecifiedIdentifier(context, "connect_alarm_voice_feature_one", productId));
            add(ProductUtils.getProductSpecifiedIdentifier(context, "connect_alarm_voice_feature_two", productId));
            add(ProductUtils.getProductSpecifiedIdentifier(context, "connect_alarm_voice_feature_three", productId));
        }});
    }

    private static ConnectAlarmFeature getLastPlayedFeature(final Context context, final String productId)
    {
        return new ConnectAlarmFeature(FEATURE_LAST_PLAYED, R.drawable.last_played_song_icon, R.drawable.last_played_song_badge_icon, R.string.connect_alarm_last_feature_title, new ArrayList<Integer>()
        {{

            add(ProductUtils.getProductSpecifiedIdentifier(context, "connect_alarm_last_feature_one", productId));
            add(ProductUtils.getProductSpecifiedIdentifier(context, "connect_alarm_last_feature_two", productId));
        }});
    }

    /**
     * Needs no context or product because it has no descriptors.
     */
    private static ConnectAlarmFeature getNoneFeature()
    {
        return new ConnectAlarmFeature(FEATURE_NONE, R.drawable.none_icon, -1, R.string.connect_alarm_none_feature_title, null);
    }

    /**
     * Builds the options in this order: remote, alarm if the session supports alarm features, tone
     * touch, last played, voice if the product supports it, then none. For example, a session
     * without alarm support and a product without voice yields four entries: remote, tone touch,
     * last played and none. With every feature it yields six.
     */
    public static List<ConnectAlarmFeature> getConnectAlarmFeatures(Context context, Product product, BeoPlayDeviceSession beoPlayDeviceSession)
    {
        ArrayList<ConnectAlarmFeature> connectAlarmFeatures = new ArrayList<>();
        // Any exception here is swallowed and the entries added so far are returned, so the result
        // can be partial or empty, but never null.
        try
        {
            // If the session lacks connect features, the list stays empty and no "none" entry is
            // added.
            if (beoPlayDeviceSession.supportsConnectFeatures() == true)
            {
                connectAlarmFeatures.add(getRemoteFeature(context, product.getId()));
                if (beoPlayDeviceSession.supportsConnectAlarmFeatures())
                {
                    connectAlarmFeatures.add(getAlarmFeature(context, product.getId()));
                }

                connectAlarmFeatures.add(getToneTouchFeature(context, product.getId()));
                connectAlarmFeatures.add(getLastPlayedFeature(context, product.getId()));
                // Product.isVoiceControlSupported also requires connect feature support in the
                // product data, so both flags must be set.
                if (product.isVoiceControlSupported())
                    connectAlarmFeatures.add(getVoiceControlFeature(context, product.getId()));

                connectAlarmFeatures.add(getNoneFeature());
            }
        } catch (Exception e)
        { }

        return connectAlarmFeatures;
    }

    public void setSelected(boolean isSelected)
    {
        _isSelected = isSelected;
    }

    public boolean isSelected()
    {
        return _isSelected;
    }

    @DrawableRes
    public int getIcon()
    {
        return _icon;
    }

    @DrawableRes
    public int getBadge()
    {
        return _badge;
    }

    @StringRes
    public int getTitle()
    {
        return _title;
    }

    public List<Integer> getDescriptors()
    {
        return _descriptors;
    }

    public int getConnectModeValue()
    {
        return _connectModeValue;
    }
}
