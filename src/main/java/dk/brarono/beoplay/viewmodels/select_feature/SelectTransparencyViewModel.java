package dk.brarono.beoplay.viewmodels.select_feature;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.squareup.otto.Subscribe;

import dk.brarono.beoplay.bluetooth.BeoPlayDeviceSession;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.bluetooth.constants.TransparencyLevel;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.entities.otto.device.TransparencyLevelChangedEvent;
import dk.brarono.beoplay.utils.BusProvider;
import dk.brarono.beoplay.viewmodels.BaseViewModel;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * View model for the transparency picker. It also acts as the TransparencyListener that each item
 * asks about selection and active state, and that items report clicks to.
 */
public class SelectTransparencyViewModel extends BaseViewModel implements TransparencyItemViewModel.TransparencyListener {

	private      BeoPlayDeviceSession                 session;
	public final ObservableFloat                      bottomOffset           = new ObservableFloat(0);
	public final ObservableField< RecyclerAdapter >  adapter                = new ObservableField<>();
	public final ObservableField< RecyclerView.LayoutManager > layoutManager = new ObservableField<>();

	public SelectTransparencyViewModelListener listener;

	public void setBottomOffset( float bottom ) {
		bottomOffset.set( bottom );
	}

	public interface SelectTransparencyViewModelListener {
		void newBackgroundColor( String color1, String color2 );

		void setTransparencyLevel( int level, boolean showTransparencySelector );
	}

	public final ObservableField< TransparencyItemViewModel.TransparencyListener > transparencyLevelListener = new ObservableField<>();
	public final ObservableArrayList< Integer > transparencyLevels = new ObservableArrayList<>();

	@TransparencyLevel.Level
	private int transparencyLevel;
	private final Context context;

	// Levels shown while transparency is off
	private final List< Integer > defaultLevels = new ArrayList< Integer >() {{
		add( TransparencyLevel.LEVEL_4 );
		add( TransparencyLevel.LEVEL_2 );
		add( TransparencyLevel.LEVEL_1 );
		add( TransparencyLevel.LEVEL_0 );
	}};

	// Levels shown while transparency is on
	private final List< Integer > activeLevels = new ArrayList< Integer >() {{
		add( TransparencyLevel.LEVEL_4 );
		add( TransparencyLevel.LEVEL_2 );
		add( TransparencyLevel.LEVEL_1 );
	}};

	public SelectTransparencyViewModel( Context context , UserProduct userProduct ) {
		this.context = context;
		// Starts at LEVEL_0, the off level, until the device reports its level on the bus.
		transparencyLevel = TransparencyLevel.LEVEL_0;
		transparencyLevelListener.set( this );

		session = SessionManager.getInstance().getOrCreateSession( userProduct, true );
		// Registers on the bus so that level changes from the device session reach
		// onTransparencyLevelChanged.
		BusProvider.getInstance().register( context, this );
	}

	@Override
	public void onNavigatedTo() {
		super.onNavigatedTo();

		adapter.set( new RecyclerAdapter<>() );
		layoutManager.set( new LinearLayoutManager( context ) );

		// The first list is the off-level set. setSelectedTransperencyLevel later clears and
		// refills it.
		transparencyLevels.addAll( defaultLevels );
	}

	@Override
	public void onTransparencyClicked( @TransparencyLevel.Level int clickedLevel ) {
		// While the level is LEVEL_0, item clicks are ignored. Only a level that arrives another
		// way takes the screen out of the off state.
		if(transparencyLevel != TransparencyLevel.LEVEL_0) {
			setSelectedTransperencyLevel( clickedLevel, true );
		}
	}

	@Override
	public boolean isActive( @TransparencyLevel.Level int level ) {
		// The level argument is not used. Every item is active exactly when the current level is
		// not LEVEL_0.
		return transparencyLevel != TransparencyLevel.LEVEL_0;
	}

	@Override
	public boolean isSelected( @TransparencyLevel.Level int level ) {
		return transparencyLevel == level;
	}

	@TransparencyLevel.Level
	public int getSelectedLevel() {
		return transparencyLevel;
	}

	/**
	 * Rebuilds the visible levels. LEVEL_0 shows defaultLevels (LEVEL_4, LEVEL_2, LEVEL_1,
	 * LEVEL_0), and any other level shows activeLevels (LEVEL_4, LEVEL_2, LEVEL_1). updateDevice is
	 * passed to the listener unchanged.
	 */
	public void setSelectedTransperencyLevel( @TransparencyLevel.Level int level, boolean updateDevice ) {
		transparencyLevel = level;

		transparencyLevels.clear();
		transparencyLevels.addAll( level == TransparencyLevel.LEVEL_0 ? defaultLevels : activeLevels );

		if( listener != null ){
			List< String > backgroundColors = getBackgroundColors( level );
			// The colors are passed in reverse list order. For LEVEL_2, the listener gets
			// "#6D2E40" first and "#341019" second.
			listener.newBackgroundColor( backgroundColors.get( 1 ), backgroundColors.get( 0 ) );
			listener.setTransparencyLevel( level, updateDevice );
		}
	}

	@SuppressWarnings( "unchecked" )
	private List<String> getBackgroundColors( @TransparencyLevel.Level final int level ) {
		List<String> strings = null;

		switch( level ) {
			case TransparencyLevel.LEVEL_0:
				strings = new ArrayList<String>() {{
					add( "#160A0E" );
					add( "#341019" );
				}};
				break;
			case TransparencyLevel.LEVEL_4:
				strings = new ArrayList<String>() {{
					add( "#341019" );
					add( "#A34560" );
				}};
				break;
			case TransparencyLevel.LEVEL_5:
				strings = new ArrayList<String>() {{
					add( "#341019" );
					add( "#A34560" );
				}};
				break;
			case TransparencyLevel.LEVEL_3:
				strings = new ArrayList<String>() {{
					add( "#341019" );
					add( "#82374C" );
				}};
				break;
			case TransparencyLevel.LEVEL_2:
				strings = new ArrayList<String>() {{
					add( "#341019" );
					add( "#6D2E40" );
				}};
				break;
			case TransparencyLevel.LEVEL_1:
				strings = new ArrayList<String>() {{
					add( "#341019" );
					add( "#361720" );
				}};
				break;
		}

		return strings;
	}

	@Subscribe
	public void onTransparencyLevelChanged( TransparencyLevelChangedEvent event ) {
		// Events from other device sessions are ignored. updateDevice is false because the level
		// came from the device itself.
		if ( event.isThisSession( session ) ) {
			setSelectedTransperencyLevel( event.getLevel(), false );
		}
	}
}
