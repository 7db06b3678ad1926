/*
 * Shows a three-page Bluetooth connection help guide in the pager of BaseHelpActivity, which takes
 * the page count from getViewCount and each page from getViewForPosition.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.views.HelpScreenView;
import dk.brarono.library.basekit.content.Intent;

public class HelpBluetoothActivity extends BaseHelpActivity {

    public static Intent getActivityIntent(Context applicationContext) {
        return new Intent(applicationContext, HelpBluetoothActivity.class);
    }

    @Override
    protected int getTitleResource() {
        return R.string.toolbar_help_bluetooth_connection;
    }

    @Override
    protected int getViewCount() {
        // Must equal the number of cases below; positions 0 to 2 each get one image and text pair.
        return 3;
    }

    @Override
    protected View getViewForPosition(int position) {
        Context context = getApplicationContext();
        HelpScreenView view = null;

        switch (position) {
            case 0: {
                view = new HelpScreenView(context);
                view.setContent(R.drawable.tutorial_bluetooth_image01, R.string.tutorial_bluetooth_text_1);
            }
            break;
            case 1: {
                view = new HelpScreenView(context);
                view.setContent(R.drawable.tutorial_bluetooth_image02, R.string.tutorial_bluetooth_text_2);
            }
            break;
            case 2: {
                view = new HelpScreenView(context);
                view.setContent(R.drawable.tutorial_bluetooth_image03, R.string.tutorial_bluetooth_text_3);
            }
            break;
        }

        // A position outside 0 to 2 falls through the switch and returns null.
        return view;
    }
}
