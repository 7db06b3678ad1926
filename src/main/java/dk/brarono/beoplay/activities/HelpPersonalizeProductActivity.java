/*
 * Shows a product-specific personalize guide with one feature page. When the intent marks the
 * product as updated, an update page comes first and swiping and the indicator are turned on.
 * onCreate builds the views after the base setup and refreshes the adapter, and getViewForPosition
 * hands them out. getSharedPreferences gives callers a per-product saved state for this guide.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.utils.ProductUtils;
import dk.brarono.beoplay.utils.SaveState;
import dk.brarono.beoplay.views.HelpScreenView;
import dk.brarono.library.basekit.content.Intent;

public class HelpPersonalizeProductActivity extends BaseHelpActivity {

    private HelpScreenView updateView;

    private HelpScreenView featureView;

    private boolean isUpdated;

    public static Intent getActivityIntent(Context applicationContext, String productId, boolean isBeoLit17Updated) {
        Intent intent = new Intent(applicationContext, HelpPersonalizeProductActivity.class);
        intent.putExtra("bundle_product_id", productId);
        intent.putExtra("bundle_is_new_updated_beolit17", isBeoLit17Updated);
        return intent;
    }

    /**
     * The key carries the product id, so id hp10 gives key_connect_alarm_guide_hp10 and each
     * product keeps its own entry under the .ConnectAlarmSetup state.
     */
    public static SaveState getSharedPreferences(Context context, final String productId) {
        return new SaveState(context) {
            @Override
            public String getStateName() {
                return ".ConnectAlarmSetup";
            }

            @Override
            public String getKey() {
                return "key_connect_alarm_guide_" + productId;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String productId = getIntent().getStringExtra("bundle_product_id");
        // A missing flag means not updated, which gives the single-page guide.
        isUpdated = getIntent().getBooleanExtra("bundle_is_new_updated_beolit17", false);

        if (isUpdated) {
            viewPager.setSwipeable(true);
            viewPagerIndicator.setSwipeable(true);
            updateView = new HelpScreenView(getApplicationContext());
            updateView.setRawContent(R.raw.ca10mk2_play_pause_animation, ProductUtils.getProductSpecifiedIdentifier(this, "custom_update_connect_alarm_personalize", productId));

        }

        // The close icon replaces the home icon, tinted in SRC_IN mode so that only its shape
        // takes the background color.
        Drawable clearDrawable = getDrawable(R.drawable.ic_clear_white_24dp);
        clearDrawable.setColorFilter(getResources().getColor(R.color.background_default_top), PorterDuff.Mode.SRC_IN);
        homeIcon.setImageDrawable(clearDrawable);

        featureView = new HelpScreenView(getApplicationContext());

        // productId must be present in the intent because it is dereferenced here. The three
        // listed ids get the transparency animation and guide text; all others get the feature
        // list, with the text chosen by the updated flag.
        if (productId.equals("hp10") || productId.equals("hp14") || productId.equals("hp12")) {
            featureView.setRawContent(R.raw.hp10_transparency_on_off_animation, ProductUtils.getProductSpecifiedIdentifier(this, "guide_personalize", productId));
        } else {
            featureView.setRawContent(R.raw.feature_list_animation, ProductUtils.getProductSpecifiedIdentifier(this, isUpdated ? "custom_update_connect_alarm_personalize2" : "connect_alarm_personalize", productId));
        }

        viewPagerIndicator.setVisibility(isUpdated ? View.VISIBLE : View.GONE);
        // The views and the page count are set only after super.onCreate, so the adapter is told
        // to reload.
        _adapter.notifyDataSetChanged();
    }

    @Override
    protected View getViewForPosition(int position) {
        View view = null;

        // The same view instances are returned on every request, and their animation is started
        // each time.
        if (!isUpdated) {
            featureView.startAnimation();
            view = featureView;
        } else {
            switch (position) {
                case 0: {
                    updateView.startAnimation();
                    view = updateView;
                }
                break;
                case 1: {
                    featureView.startAnimation();
                    view = featureView;
                }
                break;
            }
        }

        return view;
    }

    @Override
    public void onBackPressed() {
        // Setting RESULT_OK before the default back handling means the caller receives RESULT_OK
        // even when the user leaves with back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected int getViewCount() {
        // Two pages for an updated product and one otherwise, matching the cases in
        // getViewForPosition.
        return isUpdated ? 2 : 1;
    }

    @Override
    protected int getTitleResource() {
        return 0;
    }
}
