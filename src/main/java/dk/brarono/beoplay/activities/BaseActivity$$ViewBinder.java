package dk.brarono.beoplay.activities;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

/**
 * Binds the toolbar and its home icon; both are optional, since not every screen has a toolbar.
 */
public class BaseActivity$$ViewBinder<T extends dk.brarono.beoplay.activities.BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView(finder.findOptionalView(source, R.id.toolbar, null), R.id.toolbar, "field 'toolbar'");
    target.homeIcon = finder.castView(finder.findOptionalView(source, R.id.homeIcon, null), R.id.homeIcon, "field 'homeIcon'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.homeIcon = null;
  }
}
