package dk.brarono.beoplay;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.activities.WelcomeActivity;
import dk.brarono.beoplay.activities.WizardsOnboardingActivity;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.SaveState;
import standin.device.StandInDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A5: My products lists the saved products; a row's settings sheet opens the product settings or
 * removes the product, and a new start shows what is left.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProductsTest {

    @Before
    public void saveTwoProducts() {
        StartTest.saveProduct("Kitchen", "00:11:22:33:44:55");
        StartTest.saveProduct("Bedroom", "00:11:22:33:44:66");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void listsOpensSettingsAndRemoves() {
        AppDriver app = new AppDriver();
        app.launch();
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Kitchen") && texts.contains("Bedroom"));

        app.tapText("Product settings");
        assertTrue(app.texts().contains("Kitchen"));
        assertTrue(app.tap("change_settings_button") instanceof UserProductSettingsActivity);
        assertTrue(app.back() instanceof MainActivity);

        app.tapText("Product settings");
        app.tap("remove_from_button");
        app.waitFor(500);
        assertFalse(app.texts().contains("Kitchen"));
        assertEquals(1, RealmManager.getInstance().getUserProducts().size());

        AppDriver restarted = new AppDriver();
        restarted.launch();
        assertTrue(restarted.texts().contains("Bedroom"));
        assertFalse(restarted.texts().contains("Kitchen"));
    }

    /**
     * The sheet removes a product as its settings screen does: the removal is tracked and its
     * onboarding state goes with it.
     */
    @Test
    public void removingTheLastProductReturnsToWelcome() {
        SaveState onboarding = WizardsOnboardingActivity.getSharedPreferences(RuntimeEnvironment.getApplication(),
                DataManager.getInstance().getProducts().get(0).getId());
        onboarding.putProduct("00:11:22:33:44:66");
        long removals = removalsTracked();
        AppDriver app = new AppDriver();
        app.launch();
        app.tapText("Product settings");
        app.tap("remove_from_button");
        app.waitFor(500);
        app.tapText("Product settings");
        assertTrue(app.tap("remove_from_button") instanceof WelcomeActivity);
        assertFalse(onboarding.hasProduct("00:11:22:33:44:66"));
        assertEquals(removals + 2, removalsTracked());
    }

    private static long removalsTracked() {
        return Answers.getInstance().getEvents().stream()
                .filter(event -> event instanceof CustomEvent && "Removed_product".equals(((CustomEvent) event).getEventName())).count();
    }

    /**
     * A product saved while another screen is in front, and advertising meanwhile, is listed when
     * My products is back in front.
     */
    @Test
    public void productSavedBehindItIsListedOnReturn() {
        StandInDevice device = StandInDevice.install(0x2012, "00:11:22:33:44:77", "HP14");
        AppDriver app = new AppDriver();
        app.launch();
        app.tapText("Add product");
        StartTest.saveProduct("Office", device.getAddress());
        for (int i = 0; i < 3; i++) {
            device.advertise();
            app.waitFor(500);
        }
        assertTrue(app.back() instanceof MainActivity);
        // Its row comes third, below the fold.
        ((RecyclerView) ((ViewGroup) app.view("viewPager")).getChildAt(0)).scrollToPosition(2);
        app.settle();
        assertTrue(app.texts().toString(), app.texts().contains("Office"));
    }

    /**
     * A saved product advertising right after a start, when the list is laid out but its rows are
     * not yet bound, no longer crashes; both products are listed and the next advertisement, with
     * the rows there, is taken too.
     */
    @Test
    public void advertisementBeforeTheRowsAreBound() {
        StandInDevice device = StandInDevice.install(0x2012, "00:11:22:33:44:55", "HP14");
        new AppDriver();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One frame lays the list out; its rows are bound in the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        device.advertise();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        device.advertise();
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.viewPager)).getChildAt(0);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
