/*
 * Bottom sheet offering music sources: each of three buttons is shown only when a particular app
 * package is installed, and every click, including cancel, is passed to an optional Listener.
 */
package dk.brarono.beoplay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.utils.DeviceUtils;

public class BottomPlayMusicSheetView extends BaseFrameLayout {

	@Bind(R.id.play_music_button) protected View play_music_button;

	@Bind(R.id.play_spotify_button) protected View play_spotify_button;

	@Bind(R.id.play_tidal_button) protected View play_tidal_button;

	private Listener listener;

	public BottomPlayMusicSheetView(Context context) {
		super(context);

		setupView();
	}

	public BottomPlayMusicSheetView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setupView();
	}

	/**
	 * Runs after the base constructor has bound the button fields. Each installed-package check
	 * happens once, at construction, so an app installed later shows up only in a newly created
	 * view. GONE, rather than INVISIBLE, removes a hidden button from the layout so it takes no
	 * space.
	 */
	private void setupView() {
		play_music_button.setVisibility(DeviceUtils.isApplicationInstalled(getContext(),
				"com.google.android.music") ? View.VISIBLE : View.GONE);
		play_spotify_button.setVisibility(DeviceUtils.isApplicationInstalled(getContext(),
				"com.spotify.music") ? View.VISIBLE : View.GONE);
		play_tidal_button.setVisibility(DeviceUtils.isApplicationInstalled(getContext(),
				"com.aspiro.tidal") ? View.VISIBLE : View.GONE);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@OnClick(R.id.play_music_button)
	public void onMusicClicked(View view) {
		// Clicks that arrive before setListener, or after a null listener is set, are ignored.
		if (listener != null) {
			listener.onMusicClicked();
		}
	}

	@OnClick(R.id.play_spotify_button)
	public void onSpotifyClicked(View view) {
		if (listener != null) {
			listener.onSpotifyClicked();
		}
	}

	@OnClick(R.id.play_tidal_button)
	public void onTidalClicked(View view) {
		if (listener != null) {
			listener.onTidalClicked();
		}
	}

	@OnClick(R.id.play_cancel_button)
	public void onCancelClicked(View view) {
		if (listener != null) {
			listener.onCancelClicked();
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.bottom_sheet_pick_music_source_view;
	}

	public interface Listener {
		void onMusicClicked();

		void onSpotifyClicked();

		void onTidalClicked();

		void onCancelClicked();
	}
}
