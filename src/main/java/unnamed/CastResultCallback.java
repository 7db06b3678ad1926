/*
 * Passes a BNRProductClient result string, together with the DeviceCastViewModel captured at
 * creation, to UserProductSettingsActivity.onCastResult. This lets the static handler know which
 * model the result belongs to.
 */
package unnamed;

import dk.brarono.beoplay.activities.UserProductSettingsActivity;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.viewmodels.settings.DeviceCastViewModel;


public final class CastResultCallback implements BNRProductClient.OnResultCallback {
  private final DeviceCastViewModel model;

  private CastResultCallback(final DeviceCastViewModel model) {
    this.model = model;
  }

  public static BNRProductClient.OnResultCallback create(final DeviceCastViewModel model) {
    return new CastResultCallback(model);
  }

  @Override
  public void onResult(String s) {
    UserProductSettingsActivity.onCastResult(model, s);
  }
}
