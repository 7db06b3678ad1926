/*
 * Shows the BeoLink multiroom screen with a data-bound view inside the bound content layout.
 * onCreate sets the title and inflates the multiroom view with a view model that reports back
 * through OnNavigationListener. Next closes the screen, and opening an app launches it when
 * installed or otherwise opens its store page.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.databinding.ViewBeolinkMultiroomBinding;
import dk.brarono.beoplay.utils.DeviceUtils;
import dk.brarono.beoplay.viewmodels.gc4a.BaseGC4AViewModel;
import dk.brarono.beoplay.viewmodels.multiroom.BeolinkMultiroomViewModel;
import dk.brarono.library.basekit.content.Intent;

public class BeoLinkMultiroomActivity extends BaseBluetoothServiceActivity implements BaseGC4AViewModel.OnNavigationListener {
    @Bind(R.id.title) protected TextView title;
    @Bind(R.id.contentLayout) protected FrameLayout contentLayout;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_beolink_multiroom;
    }

    @Override
    protected int getTitleResource() {
        return R.string.toolbar_multiroom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // title must already be bound when super.onCreate returns, since it is used right after;
        // the text uses the same resource as getTitleResource.
        title.setText(getTitleResource());

        // With attachToRoot true the view is added to contentLayout; the activity is passed both
        // as context and as navigation listener.
        ViewBeolinkMultiroomBinding binding = ViewBeolinkMultiroomBinding.inflate(LayoutInflater.from(this), contentLayout, true);
        BeolinkMultiroomViewModel viewModel = new BeolinkMultiroomViewModel(this, this);
        binding.setViewModel(viewModel);
    }


    @Override public void nextClicked() {
        finish();
    }

    @Override public void loadWebsite(String url) {

    }

    @Override public void openOrInstallApp(String packageName) {
        if (DeviceUtils.isApplicationInstalled(this, packageName)) {
            startActivity(new Intent(DeviceUtils.getLaunchingApplicationActivity(this, packageName)));
        } else {
            startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id=" + packageName)));
        }
    }

    @Override public void onRequestPermissionSucceeded() {
        // NO OP
    }

    public static Intent getActivityIntent(Context context) {
        return new Intent(context, BeoLinkMultiroomActivity.class);
    }
}
