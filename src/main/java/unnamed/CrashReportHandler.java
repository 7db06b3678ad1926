/*
 * Uncaught-exception handler that forwards every thread and throwable it receives to
 * CustomApplication.handleUncaughtException.
 */
package unnamed;

import dk.brarono.beoplay.CustomApplication;


public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
  /**
   * Created once when the class loads; getInstance always returns this single stateless object, so
   * it can be installed on many threads.
   */
  private static final CrashReportHandler instance = new CrashReportHandler();

  private CrashReportHandler() {
  }

  public static Thread.UncaughtExceptionHandler getInstance() {
    return instance;
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    CustomApplication.handleUncaughtException(thread, throwable);
  }
}
