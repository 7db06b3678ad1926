package unnamed;

import dk.brarono.beoplay.activities.BaseHelpActivity;
import dk.brarono.beoplay.activities.WizardsOnboardingActivity;


/**
 * Listener that calls syncIndicator for the captured activity once the help adapter reports that
 * it has been instantiated.
 */
public final class OnboardingAdapterListener implements BaseHelpActivity.AdapterListener {
  private final WizardsOnboardingActivity activity;

  private OnboardingAdapterListener(final WizardsOnboardingActivity activity) {
    this.activity = activity;
  }

  public static BaseHelpActivity.AdapterListener create(final WizardsOnboardingActivity activity) {
    return new OnboardingAdapterListener(activity);
  }

  @Override
  public void onAdapterInstantiated() {
    WizardsOnboardingActivity.syncIndicator(activity);
  }
}
