package unnamed;

import dk.brarono.beoplay.activities.TonetouchActivity;


/**
 * Runnable that, whenever run, calls TonetouchActivity.ToneTouchFieldListener.runCallback with the
 * callback captured at creation, and nothing else.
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
    TonetouchActivity.ToneTouchFieldListener.runCallback(target);
  }
}
