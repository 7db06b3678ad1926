/*
 * Shows a five-page Now Playing help guide; BaseHelpActivity pages through it using the count from
 * getViewCount and the views built by getViewForPosition.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.views.HelpScreenView;
import dk.brarono.library.basekit.content.Intent;

public class HelpNowPlayingActivity extends BaseHelpActivity {

    public static Intent getActivityIntent(Context applicationContext) {
        return new Intent(applicationContext, HelpNowPlayingActivity.class);
    }


    @Override
    protected int getTitleResource() {
        return R.string.toolbar_help_now_playing;
    }

    @Override
    protected int getViewCount() {
        // Kept in step with the switch below, where positions 0 to 4 each have a case; raising
        // this without adding a case yields null pages.
        return 5;
    }

    @Override
    protected View getViewForPosition(int position) {
        Context context = getApplicationContext();
        HelpScreenView view = null;


        // Each case builds a fresh HelpScreenView whose image and text are numbered position + 1,
        // so position 2 uses image03 and text_3.
        switch (position) {
            case 0: {
                view = new HelpScreenView(context);
                view.setContent(R.drawable.tutorial_now_playing_image01, R.string.tutorial_now_playing_text_1);
            }
            break;
            case 1: {
                view = new HelpScreenView(context);
                view.setContent(R.drawable.tutorial_now_playing_image02, R.string.tutorial_now_playing_text_2);
            }
            break;
            case 2: {
                view = new HelpScreenView(context);
                view.setContent(R.drawable.tutorial_now_playing_image03, R.string.tutorial_now_playing_text_3);
            }
            break;
            case 3: {
                view = new HelpScreenView(context);
                view.setContent(R.drawable.tutorial_now_playing_image04, R.string.tutorial_now_playing_text_4);
            }
            break;
            case 4: {
                view = new HelpScreenView(context);
                view.setContent(R.drawable.tutorial_now_playing_image05, R.string.tutorial_now_playing_text_5);
            }
            break;
        }

        // Null only when position is outside 0 to 4.
        return view;
    }
}
