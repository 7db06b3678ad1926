/*
 * Adapts a BNRProductClient completion callback into a call to MainActivity.onProductCompleted.
 * The call pairs the success flag reported by the client with the activity and string captured by
 * create, and it happens only when completed is called.
 */
package unnamed;

import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.bonjour.BNRProductClient;

public final class ProductCompletionHandler implements BNRProductClient.SimplifiedCompletionBlock {
  private final MainActivity activity;
  private final String value;

  private ProductCompletionHandler(MainActivity activity, String value) {
    this.activity = activity;
    this.value = value;
  }

  public static BNRProductClient.SimplifiedCompletionBlock create(MainActivity activity, String value) {
    return new ProductCompletionHandler(activity, value);
  }

  @Override
  public void completed(boolean success) {
    MainActivity.onProductCompleted(this.activity, this.value, success);
  }
}
