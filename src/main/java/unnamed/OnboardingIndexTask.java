/*
 * Runnable that asks WizardsOnboardingActivity.showPage to display the page at an index fixed at
 * creation.
 */
package unnamed;

import dk.brarono.beoplay.activities.WizardsOnboardingActivity;


public final class OnboardingIndexTask implements Runnable {
  private final WizardsOnboardingActivity activity;

  /**
   * Final and set only in the constructor, so a delayed run shows the index chosen when the task
   * was made, not any later page.
   */
  private final int index;

  private OnboardingIndexTask(final WizardsOnboardingActivity activity, final int index) {
    this.activity = activity;

    this.index = index;
  }

  public static Runnable create(final WizardsOnboardingActivity activity, final int i) {
    return new OnboardingIndexTask(activity, i);
  }

  @Override
  public void run() {
    WizardsOnboardingActivity.showPage(activity, index);
  }
}
