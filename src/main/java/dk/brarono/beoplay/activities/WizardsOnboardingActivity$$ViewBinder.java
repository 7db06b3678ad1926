/*
 * Binds the activity's button on bind: it finds the required R.id.button view, stores it in
 * target.button and sends its clicks through a debouncing listener to onButtonClickListener.
 * Unbind clears that field. Both methods run the BaseHelpActivity binder first, so the parent's
 * fields are bound and cleared with this one.
 */
package dk.brarono.beoplay.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.beoplay.R;

public class WizardsOnboardingActivity$$ViewBinder<T extends WizardsOnboardingActivity> extends BaseHelpActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onButtonClickListener'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onButtonClickListener(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.button = null;
  }
}
