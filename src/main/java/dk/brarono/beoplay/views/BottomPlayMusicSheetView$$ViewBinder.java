/*
 * Connects a BottomPlayMusicSheetView to its layout: three source buttons are stored in fields and
 * also get click listeners, while the cancel button gets only a click listener. Each listener
 * debounces and forwards to the like-named method on the view.
 */
package dk.brarono.beoplay.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.beoplay.R;

public class BottomPlayMusicSheetView$$ViewBinder<T extends BottomPlayMusicSheetView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.play_music_button, "field 'play_music_button' and method 'onMusicClicked'");
    // The field is declared as a plain View, so the found view is stored without castView.
    target.play_music_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onMusicClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.play_spotify_button, "field 'play_spotify_button' and method 'onSpotifyClicked'");
    target.play_spotify_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSpotifyClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.play_tidal_button, "field 'play_tidal_button' and method 'onTidalClicked'");
    target.play_tidal_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onTidalClicked(clickedView);
      }
    });
    // Cancel has no field, so only its click method is wired.
    view = finder.findRequiredView(source, R.id.play_cancel_button, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onCancelClicked(clickedView);
      }
    });
  }

  /**
   * Clears the three button fields; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.play_music_button = null;
    target.play_spotify_button = null;
    target.play_tidal_button = null;
  }
}
