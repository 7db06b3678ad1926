/*
 * Holds the bindable state of a cast settings row, a version string and a switch state, and
 * forwards taps to an OnGoogleCastClicked listener. isActive is set or flipped through the
 * setters, but onClick reports the switch view's own checked state, not isActive.
 */
package dk.brarono.beoplay.viewmodels.settings;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

public class DeviceCastViewModel extends BaseObservable {
	public ObservableField<String> castVersion = new ObservableField<>( "" );
	public ObservableBoolean       isActive    = new ObservableBoolean();
	private final OnGoogleCastClicked listener;

	public interface OnGoogleCastClicked {

		void onCastToggled( boolean active );
		void onLearnMoreClicked( String url );
	}

	public DeviceCastViewModel( OnGoogleCastClicked listener ) {
		this.listener = listener;
	}

	public void setCastVersion( String castVersion ) {
		this.castVersion.set( castVersion );
	}

	public void setShareUsageData( boolean isShared ) {
		this.isActive.set( isShared );
	}

	public void toggleShareUsageData() {
		isActive.set( !isActive.get() );
	}

	public void onLearnMoreClicked( View view ) {
		// Passes a fixed address, and the listener decides how to open it.
		listener.onLearnMoreClicked( "http://www.google.com/policies/privacy/" );
	}

	public void onClick( View view ) {
		// The view must be a SwitchCompat, otherwise the cast throws ClassCastException.
		listener.onCastToggled( ((SwitchCompat) view).isChecked() );
	}
}
