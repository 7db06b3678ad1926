package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.util.Log;

import dk.brarono.beoplay.widgets.wheelpicker.WheelPicker;

public class WheelPickerBindings {

    /**
     * onChange reports a selected index and whether it comes from the hour wheel. onChanging
     * reports a scroll offset together with the item height.
     */
    public interface OnWheelChangeListener {
        void onChange(int index, boolean isHour);
        void onChanging(int offset, int itemHeight);
    }
    /**
     * The hour is used directly as the item position. Each binding replaces the wheel's listener.
     */
    @BindingAdapter( value = {"hour", "changeListener"} )
    public static void setHour(WheelPicker wheelPicker, int hour, OnWheelChangeListener listener) {
        wheelPicker.setSelectedItemPosition(hour);

        // Hour selections are reported with isHour true. Scroll offsets are only logged and are
        // not passed on.
        wheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {
                Log.d("DATA >>>", "setHour: onWheelScrolled: " + offset);
            }

            @Override
            public void onWheelSelected(int position) {
                listener.onChange(position, true);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }
    /**
     * The minute is used directly as the item position. Scrolling is forwarded as it happens, and
     * selections are reported with isHour false.
     */
    @BindingAdapter( value = {"minute", "changeListener"} )
    public static void setMinute(WheelPicker wheelPicker, int minute, OnWheelChangeListener listener) {
        wheelPicker.setSelectedItemPosition(minute);

        wheelPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

                Log.d("DATA >>>", "setMinute: onWheelScrolled: " + offset);
                // Passes the item height, so the receiver can turn the offset into a number of
                // items.
                listener.onChanging(offset, wheelPicker.getItemHeight());
            }

            @Override
            public void onWheelSelected(int position) {
                listener.onChange(position, false);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }
}
