/*
 * Walks from a first start through the add flow to Setup assist, reads the product names from the
 * guide grid's adapter, opens one guide and returns to the list. grid finds the first GridView in
 * the activity's view tree, depth first.
 */
package dk.brarono.beoplay;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import dk.brarono.beoplay.activities.ConnectionGuideActivity;
import dk.brarono.beoplay.entities.ProductEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A7: Setup assist from the add flow lists the products with a guide and opens a product's guide;
 * back returns to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupAssistTest {

    @Test
    public void listsProductsAndOpensAGuide() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver app = new AppDriver();
        app.launch();
        app.tapText("OK");
        app.tap("addDeviceButton");
        // With no product found, the discovery screen offers Setup assist after five seconds.
        app.waitFor(5000);
        assertTrue(app.tapText("Setup assist") instanceof ConnectionGuideActivity);

        GridView grid = grid(app.current().getWindow().getDecorView());
        List<String> names = new ArrayList<>();
        // The names come from the adapter, not from the grid's children, so items not laid out on
        // screen are counted too.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((ProductEntry) grid.getAdapter().getItem(i)).getName());
        }
        // Position 3 is the item clicked below; Other products is expected last and Speaker CA9
        // Mk2 must not be listed.
        assertEquals("Earphones HP10", names.get(3));
        assertEquals("Other products", names.get(names.size() - 1));
        assertFalse(names.contains("Speaker CA9 Mk2"));

        // Position and id are both 3, matching the HP10 entry checked above.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        // settle lets the guide screen open before its texts are read.
        app.settle();
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Earphones HP10",
                app.current().getString(R.string.setup_guide_text_generic))));

        app.back();
        assertTrue(app.current() instanceof ConnectionGuideActivity);
        // Back returns to the grid, which still lists Headphones HP2.
        assertTrue(app.texts().contains("Headphones HP2"));
    }

    private static GridView grid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = grid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no GridView is in the tree.
        return null;
    }
}
