/*
 * Builds and updates the ordered list of settings rows that the RecyclerView binds to. A build
 * method (Wifi or BLE) fills the list only while it is empty: clearSettings throws when rows
 * exist, and the build methods catch that exception, so a second build call changes nothing.
 * addCastItem and addProductManual place their rows relative to rows already present, so they are
 * meant to run after a build. Toggle and update methods find a row by type and re-insert it at the
 * same index, so the observable list reports the change.
 */
package dk.brarono.beoplay.viewmodels.settings;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.activities.UserProductSettingsActivity.SettingsType;
import dk.brarono.beoplay.viewmodels.settings.DeviceSettingsOverviewViewModel.OnSettingsClickListener;
import dk.brarono.beoplay.viewmodels.settings.SettingItemViewModel.SettingsState;
import dk.brarono.library.collections.adapters.RecyclerAdapter;

public class DeviceSettingsOverviewContentViewModel extends BaseObservable {

	public final ObservableField< RecyclerAdapter >         adapter                 = new ObservableField<>();
	public final ObservableField< RecyclerView.LayoutManager > layoutManager           = new ObservableField<>();
	public final ObservableArrayList< SettingsState >       settings                = new ObservableArrayList<>();

	/**
	 * These flags keep CAST and ALWAYS_ON from being added twice. clearSettings does not reset
	 * them, so each of these rows is added at most once per instance.
	 */
	private boolean castAdded        = false;
	private boolean alwaysOnAdded    = false;

	/**
	 * Throwing on a non-empty list stops a build before anything is added. On an empty list it
	 * installs a fresh adapter.
	 */
	private void clearSettings() throws Exception {
		if( hasSettings() ) {
			throw new Exception();
		}

		adapter.set( new RecyclerAdapter<>() );
		settings.clear();
	}

	/**
	 * The adapter comes from clearSettings, but the layout manager is only set here, so this needs
	 * a Context before the list is shown.
	 */
	public void navigateTo( Context context ) {
		layoutManager.set( new LinearLayoutManager( context ) );
	}

	/**
	 * Appended at the end of the list. The flag is set first, so repeated calls do nothing.
	 */
	public void addConnectAlarmAlwaysOnFeature( Context context, int iconId, OnSettingsClickListener listener ) {
		if( !alwaysOnAdded ) {
			alwaysOnAdded = true;
			settings.add( new SettingsState(
					                            SettingsType.ALWAYS_ON,
					                            context.getString( R.string.settings_always_on ),
					                            iconId,
					                            view -> dispatchAlwaysOnClick( listener, view ) ) );
		}
	}

	@SuppressWarnings( "UnnecessaryLocalVariable" )
	private static void dispatchAlwaysOnClick( OnSettingsClickListener listener, View view ) {
		listener.onClick( SettingsType.ALWAYS_ON );
	}

	/**
	 * Scans to the first ALWAYS_ON row, or to the end, and inserts MANUAL just before that point
	 * unless the row there is already MANUAL. For example, [INFO, SUPPORT, DELAY, DATA, ALWAYS_ON]
	 * gives index 4. DATA at index 3 is not MANUAL, so MANUAL goes to 4, ahead of ALWAYS_ON.
	 */
	public void addProductManual( Context context, int iconId, OnSettingsClickListener listener ) {
		int index = 0;
		while( ( index < settings.size() ) && ( settings.get( index ).type != SettingsType.ALWAYS_ON ) ) {
			index++;
		}

		if( settings.get( index - 1 ).type != SettingsType.MANUAL ) {
			settings.add(
					index,
					new SettingsState(
							                 SettingsType.MANUAL,
							                 context.getString( R.string.settings_manual ),
							                 iconId,
							                 view -> dispatchManualClick( listener, view ) ) );
		}
	}

	@SuppressWarnings( "UnnecessaryLocalVariable" )
	private static void dispatchManualClick( OnSettingsClickListener listener, View view ) {
		listener.onClick( SettingsType.MANUAL );
	}

	/**
	 * Applies only to rows present now. Rows added later keep their own enabled state.
	 */
	public void setEnabled( boolean enabled ) {
		for( SettingsState setting : settings ) {
			setting.setEnabled( enabled );
		}
	}

	/**
	 * On an empty list the result is [SOUND (only when advanceSettings), INFO, SUPPORT, DELAY,
	 * DATA]. SOUND is inserted at 0 after INFO and SUPPORT exist, so it ends up first. The enabled
	 * flag is applied to SOUND, DELAY and DATA only.
	 */
	public void deviceSettingsOverviewForWifi( Context context, int iconId, OnSettingsClickListener listener, boolean enabled, boolean advanceSettings ) {

		try {

			// This throws when rows already exist, and the catch below then skips every later add.
			addInfoAndSupportItems( context, iconId, listener );

			if( advanceSettings ) {
				settings.add( 0, new SettingsState(
						                  SettingsType.SOUND,
						                  context.getString( R.string.toolbar_add_product_sound_profile ),
						                  iconId,
						                  view -> dispatchSoundClick( listener, view ) )
						                 .setEnabled( enabled )
				);
			}

			settings.add( new SettingsState(
					              SettingsType.DELAY,
					              context.getString( R.string.settings_line_in_delay ),
					              iconId,
					              view -> dispatchDelayClick( listener, view ) )
					              .setEnabled( enabled )
			);

			settings.add( new SettingsState(
					              SettingsType.DATA,
					              context.getString( R.string.settings_data_collection ),
					              iconId,
					              view -> dispatchDataClick( listener, view ) )
					              .setEnabled( enabled )
			);

		} catch( Exception e ) {
			// Settings were already built; nothing to do
		}
	}

	@SuppressWarnings( "UnnecessaryLocalVariable" )
	private static void dispatchSoundClick( OnSettingsClickListener listener, View view ) {
		listener.onClick( SettingsType.SOUND );
	}

	@SuppressWarnings( "UnnecessaryLocalVariable" )
	private static void dispatchDelayClick( OnSettingsClickListener listener, View view ) {
		listener.onClick( SettingsType.DELAY );
	}

	@SuppressWarnings( "UnnecessaryLocalVariable" )
	private static void dispatchDataClick( OnSettingsClickListener listener, View view ) {
		listener.onClick( SettingsType.DATA );
	}

	/**
	 * BLE devices get only INFO and SUPPORT. A repeat call is swallowed the same way as in the
	 * Wifi build.
	 */
	public void deviceSettingsOverviewForBLE( Context context, int iconId, OnSettingsClickListener listener ) {
		try {
			addInfoAndSupportItems( context, iconId, listener );
		} catch( Exception e ) {
			// Settings were already built; nothing to do
		}
	}

	private void addInfoAndSupportItems( Context context, int iconId, OnSettingsClickListener listener ) throws Exception {
		clearSettings();

		settings.add( new SettingsState(
				              SettingsType.INFO,
				              context.getString( R.string.settings_product_info ),
				              iconId,
				              view -> dispatchInfoClick( listener, view ) ) );

		settings.add( new SettingsState(
				              SettingsType.SUPPORT,
				              context.getString( R.string.settings_product_support ),
				              iconId,
				              view -> dispatchSupportClick( listener, view ) ) );
	}

	@SuppressWarnings( "UnnecessaryLocalVariable" )
	private static void dispatchInfoClick( OnSettingsClickListener listener, View view ) {
		listener.onClick( SettingsType.INFO );
	}

	@SuppressWarnings( "UnnecessaryLocalVariable" )
	private static void dispatchSupportClick( OnSettingsClickListener listener, View view ) {
		listener.onClick( SettingsType.SUPPORT );
	}

	/**
	 * Inserts before the current last row. After a Wifi build, CAST lands between DELAY and DATA.
	 * After a BLE build, the list becomes [INFO, CAST, SUPPORT].
	 */
	public void addCastItem(
			Context context,
			int iconId,
			OnSettingsClickListener listener ) {

		if( !castAdded ) {
			castAdded = true;
			settings.add(
					settings.size() - 1,
					new SettingsState(
							                 SettingsType.CAST,
							                 context.getString( R.string.toolbar_google_cast ),
							                 iconId,
							                 view -> dispatchCastClick( listener, view ) ) );
		}
	}

	@SuppressWarnings( "UnnecessaryLocalVariable" )
	private static void dispatchCastClick( OnSettingsClickListener listener, View view ) {
		listener.onClick( SettingsType.CAST );
	}

	public void setUseDataCollection( boolean useDataCollection ) {
		updateSettingActive( SettingsType.DATA, useDataCollection );
	}

	public void setUseLineInDelay( boolean useLineInDelay ) {
		updateSettingActive( SettingsType.DELAY, useLineInDelay );
	}

	public void setAlwaysOn( boolean alwaysOn ) {
		updateSettingActive(SettingsType.ALWAYS_ON, alwaysOn);
	}

	/**
	 * Removing the row and adding it back at its old index makes the observable list emit change
	 * events, so the bound row rebinds. A missing type is ignored.
	 */
	private void updateSettingActive( SettingsType type, boolean active ) {
		Pair< Integer, SettingsState > settingData = findSetting( type );
		if( settingData == null ) {
			return;
		}
		settings.remove( settingData.second );
		settingData.second.setActive( active );
		settings.add( settingData.first, settingData.second );
		adapter.notifyChange();
	}

	public void toggleDataCollection() {
		toggleSetting( SettingsType.DATA );
	}

	public void toggleDelay() {
		toggleSetting( SettingsType.DELAY );
	}

	/**
	 * Reads the row's current isActive and writes the inverse back through updateSettingActive,
	 * which looks the row up again.
	 */
	private void toggleSetting( SettingsType type ) {
		Pair< Integer, SettingsState > settingData = findSetting( type );
		if( settingData == null ) {
			return;
		}

		boolean newActiveState = !settingData.second.isActive;
		updateSettingActive( type, newActiveState );
	}

	// Returns null when no setting of the given type exists
	private Pair< Integer, SettingsState > findSetting( SettingsType type ) {
		int index = -1;
		for (SettingsState setting : settings) {
			if ( setting.type == type ) {
				index = settings.indexOf( setting );
				break;
			}
		}
		if ( index < 0 ) {
			return null;
		}
		return new Pair<>(index, settings.get(index));
	}

	private boolean hasSettings() {
		return !settings.isEmpty();
	}

	/**
	 * These public static wrappers forward to the private dispatchers. Each sends a fixed
	 * SettingsType and ignores the view.
	 */
	public static void alwaysOnClick( OnSettingsClickListener listener, View view ) {
		dispatchAlwaysOnClick( listener, view );
	}

	public static void manualClick( OnSettingsClickListener listener, View view ) {
		dispatchManualClick( listener, view );
	}

	public static void soundClick( OnSettingsClickListener listener, View view ) {
		dispatchSoundClick( listener, view );
	}

	public static void delayClick( OnSettingsClickListener listener, View view ) {
		dispatchDelayClick( listener, view );
	}

	public static void dataClick( OnSettingsClickListener listener, View view ) {
		dispatchDataClick( listener, view );
	}

	public static void infoClick( OnSettingsClickListener listener, View view ) {
		dispatchInfoClick( listener, view );
	}

	public static void supportClick( OnSettingsClickListener listener, View view ) {
		dispatchSupportClick( listener, view );
	}

	public static void castClick( OnSettingsClickListener listener, View view ) {
		dispatchCastClick( listener, view );
	}
}
