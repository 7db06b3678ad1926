/*
 * Defers MainActivity.runProductDiagnostics until run is called, passing the activity, product and
 * DiagnosticsFlag captured by create. The flag is fixed for each task, so diagnostics with a
 * different flag need a new task, and calling run again repeats the same call.
 */
package unnamed;

import dk.brarono.beoplay.activities.DiagnosticsActivity;
import dk.brarono.beoplay.activities.MainActivity;
import dk.brarono.beoplay.entities.UserProduct;

public final class ProductDiagnosticsTask implements Runnable {
  private final MainActivity activity;
  private final UserProduct product;
  private final DiagnosticsActivity.DiagnosticsFlag flag;

  private ProductDiagnosticsTask(MainActivity activity, UserProduct product, DiagnosticsActivity.DiagnosticsFlag flag) {
    this.activity = activity;
    this.product = product;
    this.flag = flag;
  }

  public static Runnable create(MainActivity activity, UserProduct product, DiagnosticsActivity.DiagnosticsFlag flag) {
    return new ProductDiagnosticsTask(activity, product, flag);
  }

  @Override
  public void run() {
    MainActivity.runProductDiagnostics(this.activity, this.product, this.flag);
  }
}
