package dk.brarono.beoplay.activities;

import android.os.Handler;
import android.os.Looper;

import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.widgets.ToneTouchView;

import unnamed.TonetouchStartTask;

/**
 * The product screen's listener on its ToneTouch field: a moved handle is written to the product,
 * a finished move names the matching preset, and a finished layout runs the screen's callback
 * after the layout pass.
 */
public class TonetouchActivity$3 implements ToneTouchView.ToneTouchListener {

    private final TonetouchActivity activity;
    private final TonetouchActivity.TonetouchCallback callback;

    TonetouchActivity$3(TonetouchActivity activity, TonetouchActivity.TonetouchCallback callback) {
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
