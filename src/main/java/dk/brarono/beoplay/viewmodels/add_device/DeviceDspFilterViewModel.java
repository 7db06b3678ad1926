/*
 * Runs the add-product step where a sound profile (DSP filter) is picked, wrapping a
 * DeviceDspFilterContentViewModel that holds the bound list. fetchDspFilters loads the filters
 * from a BNRProductClient and reselects the active one. selectDspFilter marks one filter active,
 * stores it in selectedFilter and posts main-thread tasks for the rebuilt list and the chosen
 * filter. Most appearance getters follow the defaultScheme flag or the productId that is set after
 * construction.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.databinding.ViewDeviceDspContentBinding;
import dk.brarono.beoplay.entities.DspFilter;
import dk.brarono.beoplay.entities.UserBeoColor;
import dk.brarono.beoplay.entities.otto.ButtonFullHeightEvent;
import dk.brarono.beoplay.utils.MainThread;
import dk.brarono.beoplay.utils.ProductUtils;
import dk.brarono.beoplay.viewmodels.BaseProductViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceDspFilterClickListener;
import unnamed.DspFilterListTask;
import unnamed.DspFilterTask;

public class DeviceDspFilterViewModel extends BaseProductViewModel< DeviceDspFilterContentViewModel > {

    private boolean defaultScheme;
    private final int textColor;
    private final UserBeoColor backgroundColor;
    private DeviceDspFilterContentViewModel contentViewModel;
    private DspFilter selectedFilter;
    private String productId;
    /**
     * shouldBeVisible mirrors defaultScheme, and the next button and its click handler are wired
     * here. productId stays null until setProductId is called.
     */
    public DeviceDspFilterViewModel( Context context, boolean defaultScheme, int textColor, @Nullable UserBeoColor backgroundColor, DspFilterViewModel.DspFilterClicked dspFilterListener ) {
        super( context );
        hasMask.set(true);
        this.defaultScheme = defaultScheme;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        shouldBeVisible.set( defaultScheme );

        contentViewModel = new DeviceDspFilterContentViewModel(textColor, dspFilterListener);
        buttonState.set( context.getString( R.string.toolbar_next ));
        onClicked.set( DeviceDspFilterClickListener.create( this ));
    }

    @Subscribe
    public void onButtonFullHeight( ButtonFullHeightEvent buttonFullHeightEvent ) {
        // Otto event handler: the button's reported full height becomes bottomOffset.
        bottomOffset.set( buttonFullHeightEvent.getFullHeight() );
    }

    public void setDspFilters( List<DspFilter> dspFilters ) {
        // broadcastFullHeight is raised before the list is posted to the main thread through
        // DspFilterListTask.
        broadcastFullHeight.set( true);
        MainThread.getInstance().run( DspFilterListTask.create( this, dspFilters) );
    }

    private void setContentDspFilters ( List<DspFilter> dspFilters ) {
        contentViewModel.setDspFilters( dspFilters );
    }

    @Override
    public String getDeviceTitle() {
        return _context.getString( R.string.toolbar_add_product_sound_profile );
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public int getDeviceIcon() {
        return ProductUtils.getDeviceIconRes( _context, productId, ProductUtils.ICON_LARGE );
    }

    @Override
    public int getDeviceIconMask() {
        // Looks up a drawable named productId plus "_icon_large_mask"; for an id x it asks for
        // x_icon_large_mask, and getIdentifier returns 0 when no such drawable exists.
        return _context.getResources().getIdentifier(productId + "_icon_large_mask", "drawable", _context.getPackageName());
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public UserBeoColor getLayoutBackgroundColor() {
        // Under the default scheme no background color is used, so null is returned even if one
        // was passed in.
        return defaultScheme ? null : backgroundColor;
    }

    @Override
    public View getContentView() {
        final ViewDeviceDspContentBinding binding = ViewDeviceDspContentBinding.inflate( LayoutInflater.from( _context )  );
        binding.setViewModel( contentViewModel );
        return binding.getRoot();
    }

    @Override
    public void onNavigatedTo() {
        super.onNavigatedTo();
        contentViewModel.navigateTo( _context );
    }

    @Override
    public DeviceDspFilterContentViewModel getContentReference() {
        return contentViewModel;
    }

    @Override
    public boolean useDefaultScheme() {
        return defaultScheme;
    }

    @Override
    public boolean hasTitle() {
        return defaultScheme;
    }

    /**
     * Returns the live bound list, not a copy, so selectDspFilter changes the content's filters in
     * place.
     */
    private List<DspFilter> getContentDspFilters(  ) {
        return contentViewModel.dspList;
    }

    public DspFilter getSelectedFilter(  ) {
        return selectedFilter;
    }


    @Override
    public boolean modificationInTheBottom() {
        return super.modificationInTheBottom();
    }

    /**
     * Returns true unless dspId already named the active filter. For example, with A active and B
     * inactive, selecting B returns true and leaves only B active, while selecting A returns
     * false. An unknown id leaves every filter inactive, keeps the old selectedFilter and returns
     * true.
     */
    public boolean selectDspFilter( String dspId ) {
        List<DspFilter> dspFilters = getContentDspFilters();

        // the result tells whether the requested filter was not already the active one
        boolean currentDspFilterWasSelected = false;
        for( DspFilter filter : dspFilters ) {
            if (filter.isActive() && filter.getId().equals( dspId )) {
                currentDspFilterWasSelected = true;
                break;
            }
        }
        List<DspFilter> temporaryDspList = new ArrayList<>();
        for( DspFilter filter : dspFilters ) {
            // Each filter whose id equals dspId is activated and gets its own DspFilterTask; if
            // ids repeat, the last match becomes selectedFilter.
            filter.setActive( filter.getId().equals( dspId ) );
            if ( filter.isActive() ) {
                selectedFilter = filter;
                MainThread.getInstance().run( DspFilterTask.create( this, filter ) );
            }
            // Copies go into a fresh list because DeviceDspFilterContentViewModel.setDspFilters
            // clears dspList before adding, and this loop reads dspList.
            temporaryDspList.add( new DspFilter( filter.getId(), filter.getFriendlyName(), filter.isActive() ) );
        }
        // An empty list is not reposted, so the bound list is left as it was.
        if ( !temporaryDspList.isEmpty() ) {
            setDspFilters( temporaryDspList );
        }
        return !currentDspFilterWasSelected;
    }

    private void updateModificationIcon( DspFilter filter ) {
        // Passes productId along, which is null until setProductId is called.
        modification.set( filter.getModificationIcon( _context, productId ) );
    }

    public void fetchDspFilters( BNRProductClient client ) {
        client.getDspFilters( new BNRProductClient.OnDspCallback() {

            @Override
            public void selectedDspFilter( DspFilter filter ) {
            }

            @Override
            public void onDspFiltersReady( List<DspFilter> filters ) {
                // The first active filter becomes selectedFilter; if none is active, an earlier
                // selection is kept.
                for( DspFilter filter : filters ) {
                    if ( filter.isActive() ) {
                        selectedFilter = filter;
                        break;
                    }
                }
                setDspFilters( filters );
                // Reselecting posts the task for the selected filter and rebuilds the list from
                // copies.
                if ( selectedFilter != null ) {
                    selectDspFilter( selectedFilter.getId() );
                }
            }
        } );
    }

    /**
     * These static forwarders let code outside this class reach the private list and icon updates.
     */
    public static void applyContentDspFilters( DeviceDspFilterViewModel viewModel, List<DspFilter> dspFilters ) {
        viewModel.setContentDspFilters( dspFilters );
    }

    public static void applyModificationIcon( DeviceDspFilterViewModel viewModel, DspFilter filter ) {
        viewModel.updateModificationIcon( filter );
    }

}
