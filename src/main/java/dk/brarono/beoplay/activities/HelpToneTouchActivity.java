/*
 * Shows a four-page tone touch help guide, stopping the page animations when the activity stops
 * and restarting them when it comes back.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.views.HelpScreenView;
import dk.brarono.library.basekit.content.Intent;

public class HelpToneTouchActivity extends BaseHelpActivity {

    public static Intent getActivityIntent(Context applicationContext) {
        return new Intent(applicationContext, HelpToneTouchActivity.class);
    }

    @Override
    protected int getTitleResource() {
        return R.string.toolbar_help_tone_touch;
    }

    @Override
    protected int getViewCount() {
        return 4;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Walks the pager's children rather than the pages, so only views the pager currently
        // holds are restarted; getChildAt returns null past the last child, and instanceof skips
        // it.
        for (int i = 0; i < getViewCount(); i++) {
            View view = viewPager.getChildAt(i);
            if (view instanceof HelpScreenView) {
                ((HelpScreenView) view).restartAnimations();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Mirrors onRestart, stopping the animations of the pages the pager currently holds once
        // the activity stops.
        for (int i = 0; i < getViewCount(); i++) {
            View view = viewPager.getChildAt(i);
            if (view instanceof HelpScreenView) {
                //noinspection ConstantConditions
                ((HelpScreenView) view).stopAnimations();
            }
        }

    }

    @Override
    protected View getViewForPosition(int position) {
        Context context = getApplicationContext();
        HelpScreenView view = null;

        switch (position) {
            case 0: {
                view = new HelpScreenView(context);
                view.setContent(R.drawable.tutorial_tonetouch_image01, R.string.tutorial_tone_touch_text_1);
            }
            break;
            case 1: {
                view = new HelpScreenView(context);
                view.setContent(R.drawable.tutorial_tonetouch_image02, R.string.tutorial_tone_touch_text_2, 0);
            }
            break;
            case 2: {
                view = new HelpScreenView(context);
                view.setContent(R.drawable.tutorial_tonetouch_image03, R.string.tutorial_tone_touch_text_3, 1);
            }
            break;
            case 3: {
                view = new HelpScreenView(context);
                view.setContent(R.drawable.tutorial_tonetouch_image04, R.string.tutorial_tone_touch_text_4);
            }
            break;
        }

        // Positions outside 0 to 3 return null, so getViewCount must stay equal to the number of
        // cases.
        return view;
    }
}
