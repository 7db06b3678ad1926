/*
 * Fills up to four header and text slots with device details. Each Type passed to set goes to one
 * slot and gets a fixed English header.
 */
package dk.brarono.beoplay.viewmodels.settings;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public class DeviceInfoViewModel extends BaseObservable {

	public enum Type
	{
		MAC, IP, SOFTWARE, FIRMWARE, SERIAL
	}

	public ObservableField< String > header1 = new ObservableField<>( "" );
	public ObservableField< String > header2 = new ObservableField<>( "" );
	public ObservableField< String > header3 = new ObservableField<>( "" );
	public ObservableField< String > header4 = new ObservableField<>( "" );

	public ObservableField< String > text1 = new ObservableField<>( "" );
	public ObservableField< String > text2 = new ObservableField<>( "" );
	public ObservableField< String > text3 = new ObservableField<>( "" );
	public ObservableField< String > text4 = new ObservableField<>( "" );

	/**
	 * Mirrors the constructor flag so the layout can show a fourth slot.
	 */
	public ObservableField< Boolean > hasThreeInfos = new ObservableField<>( false );

	private final boolean isThreeInfoMode;

	public DeviceInfoViewModel( boolean isThreeInfoMode ) {
		this.isThreeInfoMode = isThreeInfoMode;

		hasThreeInfos.set( isThreeInfoMode );
	}

	/**
	 * MAC and FIRMWARE both write slot 2, so whichever is set last is shown. SERIAL goes to slot 4
	 * in three-info mode, otherwise to slot 1, which it shares with IP. For example, with
	 * isThreeInfoMode false, set(IP, a) then set(SERIAL, b) leaves slot 1 showing "Serialnumber"
	 * and b.
	 */
	public void set( Type type, String value ) {
		switch( type ) {
			case MAC:
				header2.set("Mac Address");
				text2.set( value );
				break;
			case IP:
				header1.set("IP Address");
				text1.set( value );
				break;
			case SOFTWARE:
				header3.set("Software");
				text3.set( value );
				break;
			case FIRMWARE:
				header2.set("Firmware rev.");
				text2.set( value );
				break;
			case SERIAL:
				if(isThreeInfoMode) {
					header4.set("Serialnumber");
					text4.set( value );
				} else {
					header1.set("Serialnumber");
					text1.set( value );
				}
				break;
		}
	}
}
