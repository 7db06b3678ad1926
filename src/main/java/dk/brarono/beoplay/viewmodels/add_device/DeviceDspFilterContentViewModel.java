/*
 * Holds the bindable state for the sound-profile list: an adapter, a layout manager, the filters,
 * the click listener and the text color. The constructor fixes the adapter, listener and color,
 * while the list and layout manager are filled in later.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import dk.brarono.beoplay.entities.DspFilter;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

import java.util.List;

public class DeviceDspFilterContentViewModel extends BaseAddProductViewModel {

    public final ObservableField< RecyclerAdapter >     adapter = new ObservableField<>();
    public final ObservableField< RecyclerView.LayoutManager > layoutManager = new ObservableField<>();
    public final ObservableArrayList< DspFilter > dspList     = new ObservableArrayList<>();
    public final ObservableField< DspFilterViewModel.DspFilterClicked > dspListener = new ObservableField<>();
    public final ObservableField< Integer > textColor       = new ObservableField<>();

    public DeviceDspFilterContentViewModel(int textColor, DspFilterViewModel.DspFilterClicked dspListener ) {
        adapter.set( new RecyclerAdapter<>() );
        this.textColor.set(textColor);
        this.dspListener.set(dspListener);
    }

    /**
     * Replaces the whole list by clearing and then adding, so passing dspList itself would leave
     * it empty.
     */
    public void setDspFilters( List< DspFilter > list ) {
        dspList.clear();
        dspList.addAll( list);

    }

    /**
     * The layout manager is created only here, so it stays null until navigateTo has run.
     */
    public void navigateTo( Context mContext) {
        layoutManager.set( new LinearLayoutManager( mContext ) );
    }
}
