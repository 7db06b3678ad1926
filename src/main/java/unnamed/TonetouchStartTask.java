package unnamed;

import dk.brarono.beoplay.activities.TonetouchActivity;
import dk.brarono.beoplay.activities.TonetouchActivity$3;


/**
 * Runnable that, whenever run, calls TonetouchActivity$3.runCallback with the callback captured at
 * creation, and nothing else.
 */
public final class TonetouchStartTask implements Runnable {
  private final TonetouchActivity.TonetouchCallback target;

  private TonetouchStartTask(final TonetouchActivity.TonetouchCallback target) {
    this.target = target;
  }

  public static Runnable create(final TonetouchActivity.TonetouchCallback target) {
    return new TonetouchStartTask(target);
  }

  @Override
  public void run() {
    TonetouchActivity$3.runCallback(target);
  }
}
