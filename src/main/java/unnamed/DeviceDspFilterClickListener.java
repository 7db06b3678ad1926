/*
 * Sends a view click to onNextClicked on the captured DeviceDspFilterViewModel together with the
 * clicked view; the model is an instance call, so a null model fails only when clicked.
 */
package unnamed;

import android.view.View;

import dk.brarono.beoplay.viewmodels.add_device.DeviceDspFilterViewModel;

public final class DeviceDspFilterClickListener implements View.OnClickListener {
    private final DeviceDspFilterViewModel model;

    private DeviceDspFilterClickListener(DeviceDspFilterViewModel model) {
        this.model = model;
    }

    public static View.OnClickListener create(DeviceDspFilterViewModel model) {
        return new DeviceDspFilterClickListener(model);
    }

    @Override
    public void onClick(View view) {
        this.model.onNextClicked(view);
    }
}
