/*
 * Connects an AnimationView to its inflated layout: bind looks up the three ImageViews and the
 * TextView by id and stores them in the view's fields, and unbind clears those fields again.
 */
package dk.brarono.beoplay.views;

import android.view.View;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class AnimationView$$ViewBinder<T extends AnimationView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when the layout lacks that id, and castView
    // converts the found View to the field's declared type.
    view = finder.findRequiredView(source, R.id.start_animation, "field 'start_animation'");
    target.start_animation = finder.castView(view, R.id.start_animation, "field 'start_animation'");
    view = finder.findRequiredView(source, R.id.progress_animation, "field 'progress_animation'");
    target.progress_animation = finder.castView(view, R.id.progress_animation, "field 'progress_animation'");
    view = finder.findRequiredView(source, R.id.end_animation, "field 'end_animation'");
    target.end_animation = finder.castView(view, R.id.end_animation, "field 'end_animation'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.start_animation = null;
    target.progress_animation = null;
    target.end_animation = null;
    target.text = null;
  }
}
