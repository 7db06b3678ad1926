/*
 * Backs a screen that lists cast-capable apps in a grid. The constructor registers the instance on
 * the event bus, creates the adapter and layout manager, and exposes the item listener to
 * bindings. setCastApps replaces the list and signals that the adapter field changed. Bus events
 * carrying a button's full height update bottomOffset.
 */
package dk.brarono.beoplay.viewmodels.gc4a;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.cast.CastApp;
import dk.brarono.beoplay.entities.otto.ButtonFullHeightEvent;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

import java.util.List;

public class GC4ACastEnabledAppsViewModel extends BaseGC4AViewModel {

    public final ObservableField<RecyclerAdapter> adapter = new ObservableField<RecyclerAdapter>();
    public final ObservableField<RecyclerView.LayoutManager> layoutManager = new ObservableField<RecyclerView.LayoutManager>();
    public final ObservableField<CastAppViewModel.Listener> castAppItemlistener = new ObservableField<CastAppViewModel.Listener>();

    public final ObservableArrayList<CastApp> castApps = new ObservableArrayList<CastApp>();

    public final ObservableInt tintColor = new ObservableInt(R.color.g4ca_button_color);
    public final ObservableFloat bottomOffset = new ObservableFloat(0f);
    /**
     * Starts as null and becomes true on the first setCastApps call. Nothing here sets it back to
     * false.
     */
    public final ObservableField<Boolean> broadcastFullHeight = new ObservableField<Boolean>(null);

    public GC4ACastEnabledAppsViewModel(Context context, @NonNull final OnNavigationListener listener, CastAppViewModel.Listener castAppListener) {
        super(listener);
        // Registration comes first so that ButtonFullHeightEvent posts reach onButtonFullHeight
        // while the screen is built.
        BusProvider.getInstance().register(context, this);
        adapter.set(new RecyclerAdapter());

        // A span count of 3 puts three apps per row. For example, seven apps fill rows of 3, 3 and
        // 1.
        layoutManager.set(new GridLayoutManager(context, 3));
        this.castAppItemlistener.set(castAppListener);
    }

    public void setCastApps(List<CastApp> apps) {
        broadcastFullHeight.set(true);

        // Clearing and then adding replaces the whole list, so an empty input leaves the grid
        // empty. ObservableArrayList notifies its list listeners of each change.
        castApps.clear();
        castApps.addAll(apps);
        // The adapter object stays the same. notifyChange tells bindings to read the field again
        // so they pick up the new castApps contents.
        adapter.notifyChange();
    }

    @Subscribe
    public void onButtonFullHeight(ButtonFullHeightEvent event) {
        bottomOffset.set(event.getFullHeight());
    }
}
