/*
 * Builds the bindable state of one row in the transparency level list. The constructor asks the
 * TransparencyListener once whether this row's level is selected and whether rows are active, and
 * copies the answers into the observable flags, so the row does not follow later changes unless it
 * is rebuilt. The title resource, the percentage text and the descriptor lines all come from
 * switch tables keyed on the level, and LEVEL_4 and LEVEL_5 share the "100" entries. Both a button
 * check change and a direct onTransparencyClicked call send this row's level back to the listener,
 * which decides whether to act on it.
 */
package dk.brarono.beoplay.viewmodels.select_feature;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.constants.TransparencyLevel;
import dk.brarono.beoplay.viewmodels.BaseViewModel;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransparencyItemViewModel extends BaseViewModel {

	/**
	 * Answers isSelected and isActive during construction and receives every click from this row.
	 * It is marked NonNull because the constructor calls it right away.
	 */
	private final TransparencyListener listener;
	public final ObservableFloat  bottomOffset      = new ObservableFloat();
	public final ObservableInt    levelTitle        = new ObservableInt();
	public final ObservableField< String > levelNumberTitle   = new ObservableField<>();
	public final ObservableInt    selectedTintColor = new ObservableInt();

	public final ObservableField< CompoundButton.OnCheckedChangeListener > onCheckedChanged =
			new ObservableField<>();

	public final ObservableBoolean                            isLevelSelected = new ObservableBoolean( false );
	public final ObservableBoolean                            hasDescriptors  = new ObservableBoolean( false );
	public final ObservableBoolean                            isChecked       = new ObservableBoolean( false );
	public final ObservableBoolean                            isLevelOff       = new ObservableBoolean( false );
	public final ObservableBoolean                            isActive        = new ObservableBoolean( false );
	public final ObservableField< RecyclerAdapter >             adapter         = new ObservableField<>();
	public final ObservableField< RecyclerView.LayoutManager > layoutManager   = new ObservableField<>();
	public final  ObservableList< String > transparencyLevelDescriptors = new ObservableArrayList<>();
	/**
	 * A boxed copy of the listener's answer, taken once, which feeds both isLevelSelected and
	 * isChecked.
	 */
	public Boolean isSelected           = false;

	private final Context context;

	@TransparencyLevel.Level
	private final int level;

	public TransparencyItemViewModel( Context context , @TransparencyLevel.Level int level, @NonNull TransparencyListener listener ) {
		this.listener = listener;
		this.level = level;
		this.context = context;

		isSelected = listener.isSelected( level );
		isLevelSelected.set( isSelected );
		isLevelOff.set( level == TransparencyLevel.LEVEL_0 );
		// The default offset is the margin_large dimension, and setBottomOffset can replace it
		// later.
		bottomOffset.set( context.getResources().getDimension( R.dimen.margin_large ) );
		levelTitle.set( getLevelTitle( level ) );
		levelNumberTitle.set( getLevelNumber( level ) );
		// The checked value from the button is dropped, so checking and unchecking both count as a
		// click on this level.
		onCheckedChanged.set( ( compoundButton, isChecked ) -> onButtonChecked(
				compoundButton, isChecked ) );
		isLevelSelected.set( isSelected );
		isChecked.set( isSelected );
		// Only the off level (LEVEL_0) shows descriptor lines.
		hasDescriptors.set( level == TransparencyLevel.LEVEL_0 );
		// Taken from the listener at construction only, so a later change to the listener's state
		// does not reach this field.
		isActive.set( listener.isActive( level ) );
		adapter.set( new RecyclerAdapter<>() );
		// Both scroll directions are turned off, so the descriptor list inside the row never
		// scrolls on its own.
		layoutManager.set( new LinearLayoutManager( context ) {
			@Override public boolean canScrollVertically() {
				return false;
			}
			@Override public boolean canScrollHorizontally() {
				return false;
			}
		} );

		// Android parses "#80FFFFFF" as ARGB, so an unchecked row gets white at alpha 0x80 (about
		// half), and a checked row gets opaque white.
		selectedTintColor.set( Color.parseColor( isChecked.get() ? "#FFFFFF" : "#80FFFFFF" ) );

		// Descriptors are filled only when hasDescriptors was set above, which means only for
		// LEVEL_0.
		if( hasDescriptors.get() ) {
			transparencyLevelDescriptors.addAll( getLevelDetails( level ) );
		}
	}

	/**
	 * The isChecked argument is not used. Every change is forwarded the same way as a plain click.
	 */
	private void onButtonChecked( CompoundButton buttonView, boolean isChecked ) {
		onTransparencyClicked( buttonView );
	}

	public void setBottomOffset( float bottom ) {
		bottomOffset.set( bottom );
	}

	public void onTransparencyClicked( View view ) {
		listener.onTransparencyClicked( level );
	}

	@StringRes
	private int getLevelTitle( @TransparencyLevel.Level final int level ) {
		// Any level outside the switch keeps -1, which is not a string resource id, so callers
		// only get usable titles for LEVEL_0 to LEVEL_5.
		int id = -1;
		switch ( level ) {
			case TransparencyLevel.LEVEL_0:
				id = R.string.transparency_0_title;
				break;
			case TransparencyLevel.LEVEL_4:
				id = R.string.transparency_100_title;
				break;
			case TransparencyLevel.LEVEL_5:
				id = R.string.transparency_100_title;
				break;
			case TransparencyLevel.LEVEL_3:
				id = R.string.transparency_75_title;
				break;
			case TransparencyLevel.LEVEL_2:
				id = R.string.transparency_50_title;
				break;
			case TransparencyLevel.LEVEL_1:
				id = R.string.transparency_25_title;
				break;
			default:
				id = -1;
				break;
		}
		return id;
	}

	/**
	 * Two detail lines per known level, with LEVEL_4 and LEVEL_5 sharing the 100 texts. Any other
	 * level yields an empty list.
	 */
	private List< String > getLevelDetails( @TransparencyLevel.Level int level ) {
		List< String > description = new ArrayList<>();

		switch ( level ) {
			case TransparencyLevel.LEVEL_0:
				description.add( context.getString( R.string.transparency_0_0_detail ) );
				description.add( context.getString( R.string.transparency_0_1_detail ) );
				break;
			case TransparencyLevel.LEVEL_4:
				description.add( context.getString( R.string.transparency_100_0_detail ) );
				description.add( context.getString( R.string.transparency_100_1_detail ) );
				break;
			case TransparencyLevel.LEVEL_5:
				description.add( context.getString( R.string.transparency_100_0_detail ) );
				description.add( context.getString( R.string.transparency_100_1_detail ) );
				break;
			case TransparencyLevel.LEVEL_3:
				description.add( context.getString( R.string.transparency_75_0_detail ) );
				description.add( context.getString( R.string.transparency_75_1_detail ) );
				break;
			case TransparencyLevel.LEVEL_2:
				description.add( context.getString( R.string.transparency_50_0_detail ) );
				description.add( context.getString( R.string.transparency_50_1_detail ) );
				break;
			case TransparencyLevel.LEVEL_1:
				description.add( context.getString( R.string.transparency_25_0_detail ) );
				description.add( context.getString( R.string.transparency_25_1_detail ) );
				break;
		}

		return description;
	}

	/**
	 * Display percentage per level: LEVEL_0→"0", LEVEL_1→"25", LEVEL_2→"50", LEVEL_3→"75",
	 * LEVEL_4 and LEVEL_5→"100". Any other level yields "".
	 */
	private String getLevelNumber( @TransparencyLevel.Level final int level ) {
		String number = "";

		switch ( level ) {
			case TransparencyLevel.LEVEL_0:
				number = "0";
				break;
			case TransparencyLevel.LEVEL_4:
				number = "100";
				break;
			case TransparencyLevel.LEVEL_5:
				number = "100";
				break;
			case TransparencyLevel.LEVEL_3:
				number = "75";
				break;
			case TransparencyLevel.LEVEL_2:
				number = "50";
				break;
			case TransparencyLevel.LEVEL_1:
				number = "25";
				break;
		}

		return number;
	}

	/**
	 * Implemented by the list owner. isSelected and isActive are read once per row in the
	 * constructor, and onTransparencyClicked is called on every click or check change.
	 */
	public interface TransparencyListener {
		void onTransparencyClicked( @TransparencyLevel.Level int level );

		boolean isActive( @TransparencyLevel.Level int level );

		boolean isSelected( @TransparencyLevel.Level int level );
	}
}
