/*
 * Data-binding adapters that fill a CustomRecyclerView from a bound list. Each list adapter first
 * calls setupRecyclerView, which attaches the layout manager and the adapter and empties the
 * adapter. It then wraps every list element in an item view model paired with a row layout, and
 * calls notifyDataSetChanged once after the loop. When both adapter and layoutManager are bound,
 * each rebinding therefore replaces the rows instead of appending to them. Two small adapters at
 * the end set LinearLayout visibility and add a bottom-offset item decoration.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.cast.CastApp;
import dk.brarono.beoplay.entities.ConnectAlarmFeature;
import dk.brarono.beoplay.entities.DspFilter;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.entities.WifiHotspot;
import dk.brarono.beoplay.utils.DeviceUtils;
import dk.brarono.beoplay.viewmodels.UserProductItemViewModel;
import dk.brarono.beoplay.viewmodels.add_device.DspFilterViewModel;
import dk.brarono.beoplay.viewmodels.add_device.WifiHotspotViewModel;
import dk.brarono.beoplay.viewmodels.gc4a.CastAppViewModel;
import dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureDescriptorsViewModel;
import dk.brarono.beoplay.viewmodels.select_feature.ConnectFeatureItemViewModel;
import dk.brarono.beoplay.viewmodels.select_feature.TransparencyItemViewModel;
import dk.brarono.beoplay.viewmodels.settings.SettingItemViewModel;
import dk.brarono.beoplay.widgets.CustomRecyclerView;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class RecyclerViewBindings {

    /**
     * Does nothing unless both adapter and layoutManager are non-null. A layout manager is only
     * set when the view has none, so the first one bound stays in place and later ones are
     * ignored. The adapter is set and cleared on every call.
     */
    private static void setupRecyclerView(CustomRecyclerView recyclerView, RecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        if (adapter != null && layoutManager != null) {
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(layoutManager);
            }

            recyclerView.setAdapter(adapter);
            // Emptying the adapter after attaching it means the caller's add calls start from zero
            // rows, so the previous binding's items never linger next to the new ones.
            adapter.clear();
        }
    }

    /**
     * Every hotspot gets a view_hotspot_item row. The same listener and bssid are passed to each
     * item view model. An empty list adds nothing and skips the notify.
     */
    @BindingAdapter( value = {"adapter", "layoutManager", "wifiHotspots", "itemListener", "bssid"} )
    public static void setRecyclerViewStuff(CustomRecyclerView recyclerView, RecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager,
                                            List<WifiHotspot> wifiHotspots, WifiHotspotViewModel.Listener listener, String bssid) {

        setupRecyclerView(recyclerView, adapter, layoutManager);

        // The hotspot list must not be null, since isEmpty is called on it directly. The same
        // holds for the list in each of the adapters below.
        if (!wifiHotspots.isEmpty()) {
            for (WifiHotspot wifiHotspot : wifiHotspots) {
                adapter.add(new WifiHotspotViewModel(recyclerView.getContext(), wifiHotspot, listener, bssid), R.layout.view_hotspot_item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one view_select_feature_item row per alarm, all sharing the same listener. Only the
     * last row receives the bottom offset.
     */
    @BindingAdapter( value = {"adapter", "layoutManager", "connectAlarms", "connectAlarmListener", "bottomOffset"} )
    public static void setRecyclerViewConnectStuff(CustomRecyclerView recyclerView, RecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager,
                                                   List<ConnectAlarmFeature> connectAlarms, ConnectFeatureItemViewModel.ConnectFeatureListener listener, float bottomOffset) {

        setupRecyclerView(recyclerView, adapter, layoutManager);

        if (!connectAlarms.isEmpty()) {
            for (int i = 0; i < connectAlarms.size(); i++) {

                ConnectFeatureItemViewModel itemViewModel = new ConnectFeatureItemViewModel(recyclerView.getContext(), connectAlarms.get(i), listener);

                // Worked case: with 3 alarms only index 2 matches size - 1 and gets bottomOffset.
                // With a single alarm, index 0 is also the last, so that one item gets it.
                if (i == connectAlarms.size() - 1) {
                    itemViewModel.setBottomOffset(bottomOffset);
                }

                adapter.add(itemViewModel, R.layout.view_select_feature_item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each descriptor value is paired with its 1-based position: the element at index 0 is created
     * with number 1, index 1 with number 2, and so on.
     */
    @BindingAdapter( value = {"adapter", "layoutManager", "connectAlarmDescriptor"} )
    public static void setRecyclerViewConnectDescriptorStuff(CustomRecyclerView recyclerView, RecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager,
                                                             List<Integer> connectAlarmDescriptor) {

        setupRecyclerView(recyclerView, adapter, layoutManager);

        if (!connectAlarmDescriptor.isEmpty()) {
            for (int i = 0; i < connectAlarmDescriptor.size(); i++) {
                adapter.add(new ConnectFeatureDescriptorsViewModel(recyclerView.getContext(), i+1, connectAlarmDescriptor.get(i)), R.layout.view_select_feature_descriptor_item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as the connect alarms: one view_select_transparency_item row per level, with
     * bottomOffset applied only to the item at index size - 1.
     */
    @BindingAdapter( value = {"adapter", "layoutManager", "transparencyLevels", "transparencyLevelListener", "bottomOffset"} )
    public static void setRecyclerViewTransparencyStuff(CustomRecyclerView recyclerView, RecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager,
                                                   List<Integer> transparencyLevels, TransparencyItemViewModel.TransparencyListener listener, float bottomOffset) {

        setupRecyclerView(recyclerView, adapter, layoutManager);

        if (!transparencyLevels.isEmpty()) {
            for (int i = 0; i < transparencyLevels.size(); i++) {

                TransparencyItemViewModel itemViewModel = new TransparencyItemViewModel(recyclerView.getContext(), transparencyLevels.get(i), listener);

                if (i == transparencyLevels.size() - 1) {
                    itemViewModel.setBottomOffset(bottomOffset);
                }

                adapter.add(itemViewModel, R.layout.view_select_transparency_item);
            }

            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Uses the single-argument ConnectFeatureDescriptorsViewModel constructor, which takes no
     * context and no position number, but reuses the same descriptor row layout as the integer
     * descriptors.
     */
    @BindingAdapter( value = {"adapter", "layoutManager", "transparencyLevelDescriptors"} )
    public static void setRecyclerViewTransparencyDescriptorStuff(CustomRecyclerView recyclerView, RecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager,
                                                             List<String> transparencyLevelDescriptors) {

        setupRecyclerView(recyclerView, adapter, layoutManager);

        if (!transparencyLevelDescriptors.isEmpty()) {
            for (int i = 0; i < transparencyLevelDescriptors.size(); i++) {
                adapter.add(new ConnectFeatureDescriptorsViewModel(transparencyLevelDescriptors.get(i)), R.layout.view_select_feature_descriptor_item);
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Overload picked by data binding when castApps and itemListener are bound. Each app gets a
     * view_cast_app row with the shared listener.
     */
    @BindingAdapter( value = {"adapter", "layoutManager", "castApps", "itemListener"} )
    public static void setRecyclerViewStuff(CustomRecyclerView recyclerView, RecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager,
                                            List<CastApp> castApps, CastAppViewModel.Listener listener) {

        setupRecyclerView(recyclerView, adapter, layoutManager);

        if (!castApps.isEmpty()) {
            for (CastApp castApp : castApps) {
                adapter.add(new CastAppViewModel(recyclerView.getContext(), castApp, listener), R.layout.view_cast_app);
            }
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Being static synchronized, this overload locks on the RecyclerViewBindings class, so
     * concurrent calls of it run one at a time. The other adapters here do not take that lock.
     */
    @BindingAdapter( value = {"adapter", "layoutManager", "settings"} )
    public synchronized static void setRecyclerViewStuff(CustomRecyclerView recyclerView, RecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager,
                                            List<SettingItemViewModel.SettingsState> settings) {

        setupRecyclerView(recyclerView, adapter, layoutManager);

        if (!settings.isEmpty()) {

            // Iterate over a copy of the bound settings list
            for(final SettingItemViewModel.SettingsState setting : new ArrayList<>(settings)) {
                // Add every item
                adapter.add(new SettingItemViewModel(recyclerView.getContext(), setting), R.layout.view_settings_item);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * No context is passed to the DSP item view models. Every filter gets the same textColor and
     * click callback.
     */
    @BindingAdapter( value = {"adapter", "layoutManager", "dspList", "dspListener", "textColor"} )
    public static void setRecyclerViewDspStuff(CustomRecyclerView recyclerView, RecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager,
                                            List<DspFilter> dspList, DspFilterViewModel.DspFilterClicked dspFilterClicked, int textColor) {

        setupRecyclerView(recyclerView, adapter, layoutManager);

        if ( !dspList.isEmpty() ) {
            for(final DspFilter dspFilter : dspList) {
                adapter.add(new DspFilterViewModel(dspFilter, textColor, dspFilterClicked), R.layout.view_dspfilter_item);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The recycler listener is set before the early return, so it is attached even when no rows
     * are built yet.
     */
    @BindingAdapter( value = {"adapter", "layoutManager", "userProducts", "viewHeight", "itemListener", "layoutListener"} )
    public static void setRecyclerViewStuff(CustomRecyclerView recyclerView, RecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager, List<UserProduct> userProducts, int viewHeight, UserProductItemViewModel.Listener listener, CustomRecyclerView.Listener recyclerViewListener) {

        if ( recyclerViewListener != null ) {
            recyclerView.setListener(recyclerViewListener);
        }

        // Rows are only built once an adapter and a non-zero height are bound. The zero check also
        // keeps the height division below meaningful.
        if ( adapter == null || viewHeight == 0 ) {
            return;
        }

        setupRecyclerView(recyclerView, adapter, layoutManager);

        if (!userProducts.isEmpty()) {

            int itemHeight;
            // Fewer than three products share the height evenly: viewHeight 900 gives 900 for one
            // product and 450 each for two. From three products on, integer division comes first,
            // so 1000 gives 333, plus the pixel value dipToPixels returns for 64. The product
            // count is also passed to each item.
            if ( userProducts.size() < 3 ) {
                itemHeight = viewHeight / userProducts.size();
            }
            else {
                // Three or more products: a third of the view height plus 64dp per item
                itemHeight = (int) (viewHeight / 3 + DeviceUtils.dipToPixels(recyclerView.getContext(), 64));
            }

            for (final UserProduct userProduct : userProducts) {
                // Add every item
                adapter.add(new UserProductItemViewModel(recyclerView.getContext(), listener, userProduct, itemHeight, userProducts.size()), R.layout.item_userproduct);
            }

            adapter.notifyDataSetChanged();
        }

    }

    /**
     * false uses GONE rather than INVISIBLE, so the layout gives up the space as well.
     */
    @BindingAdapter( value = {"visibility"} )
    public static void setVisibility(LinearLayout v, boolean show) {
        v.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call adds a further BottomOffsetDecoration to the recycler view. This method removes
     * none.
     */
    @BindingAdapter( value = {"paddingBottom"} )
    public static void setPaddingBottom(CustomRecyclerView recyclerView, float paddingBottom) {
        recyclerView.addItemDecoration(new CustomRecyclerView.BottomOffsetDecoration(paddingBottom));
    }

}
