/*
 * Licences screen: BaseActivity inflates activity_acknowledgement and binds the title, then this
 * class sets the title text, swaps the home icon for a close icon and records the page view for
 * tracking. Because it shows the up button, its home icon acts as back.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.managers.BeoTrackingManager;

/**
 * The licences page: the open source components the app is built on, with their licences.
 */
public class AcknowledgementActivity extends BaseActivity {

    @Bind(R.id.title) protected TextView title;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_acknowledgement;
    }

    @Override
    protected int getTitleResource() {
        return R.string.acknowledgement_title;
    }

    @Override
    protected boolean displayUpButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes BaseActivity.finish play out_bottom when this screen closes, matching a screen
        // that came in from the bottom.
        _enterAnimation = R.anim.in_from_bottom;
        title.setText(getTitleResource());
        // setHomeIcon also makes the icon visible and replaces the image the layout gave it.
        setHomeIcon(R.drawable.close_button_icon);
        BeoTrackingManager.getInstance().trackPage("Licenses");
    }

    public static Intent getActivityIntent(Context context) {
        return new dk.brarono.library.basekit.content.Intent(context, AcknowledgementActivity.class);
    }
}
