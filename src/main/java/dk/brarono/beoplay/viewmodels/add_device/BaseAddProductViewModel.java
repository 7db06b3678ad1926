/*
 * Base for add-product wizard steps that turns Next and Finish button clicks into NextClickedEvent
 * and FinishClickedEvent posts on the shared event bus.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.view.View;

import dk.brarono.beoplay.entities.otto.FinishClickedEvent;
import dk.brarono.beoplay.entities.otto.NextClickedEvent;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.viewmodels.BaseViewModel;

public abstract class BaseAddProductViewModel extends BaseViewModel
{
    public void onNextClicked(View v)
    {
        BusProvider.getInstance().post(new NextClickedEvent());
    }

    public void onFinishClicked(View v) {
        BusProvider.getInstance().post(new FinishClickedEvent());
    }
}
