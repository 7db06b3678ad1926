/*
 * Adapts a BeoWifiManager.ConnectionListener to AnimationView.Listener. When the animation view
 * reports that it has finished, the wrapped listener's onConnected is called, so the connected
 * callback waits for the animation to end.
 */
package unnamed;

import dk.brarono.beoplay.managers.BeoWifiManager;
import dk.brarono.beoplay.views.AnimationView;


public final class AnimationFinishedListener implements AnimationView.Listener {
  private final BeoWifiManager.ConnectionListener listener;
  private AnimationFinishedListener(BeoWifiManager.ConnectionListener listener) {
    this.listener = listener;
  }

  public static AnimationView.Listener create(BeoWifiManager.ConnectionListener listener) {
    return new AnimationFinishedListener(listener);
  }

  @Override
  public void onAnimationFinished() {
    listener.onConnected();
  }
}
