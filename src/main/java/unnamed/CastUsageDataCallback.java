/*
 * Completion block that writes the boolean reported by BNRProductClient straight into the captured
 * DeviceCastViewModel through setShareUsageData.
 */
package unnamed;

import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.viewmodels.settings.DeviceCastViewModel;


public final class CastUsageDataCallback implements BNRProductClient.SimplifiedCompletionBlock {
  private final DeviceCastViewModel model;

  private CastUsageDataCallback(final DeviceCastViewModel model) {
    this.model = model;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(final DeviceCastViewModel model) {
    return new CastUsageDataCallback(model);
  }

  @Override
  public void completed(boolean z) {
    model.setShareUsageData(z);
  }
}
