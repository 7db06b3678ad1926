package unnamed;

import dk.brarono.beoplay.activities.WizardsOnboardingActivity;


/**
 * Runnable that calls refreshSettings on the captured activity each time it runs.
 */
public final class OnboardingRefreshTask implements Runnable {
  private final WizardsOnboardingActivity activity;

  private OnboardingRefreshTask(final WizardsOnboardingActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(final WizardsOnboardingActivity activity) {
    return new OnboardingRefreshTask(activity);
  }

  @Override
  public void run() {
    WizardsOnboardingActivity.refreshSettings(activity);
  }
}
