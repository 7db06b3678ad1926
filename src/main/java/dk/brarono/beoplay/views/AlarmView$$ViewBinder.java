/*
 * ButterKnife binder for AlarmView: bind looks up each view by id in the given source, casts it to
 * the field's type and stores it on the target, then attaches click listeners that call the
 * target's handler methods. unbind clears the same nine fields but leaves the click listeners on
 * the views.
 */
package dk.brarono.beoplay.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import dk.brarono.beoplay.R;

public class AlarmView$$ViewBinder<T extends AlarmView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so every id looked
    // up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.minuteView, "field 'minuteView'");
    // minuteView and hourView are plain View fields, so no cast is needed.
    target.minuteView = view;
    view = finder.findRequiredView(source, R.id.hourView, "field 'hourView'");
    target.hourView = view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.hour, "field 'hour'");
    target.hour = finder.castView(view, R.id.hour, "field 'hour'");
    view = finder.findRequiredView(source, R.id.minute, "field 'minute'");
    target.minute = finder.castView(view, R.id.minute, "field 'minute'");
    view = finder.findRequiredView(source, R.id.repeat, "field 'repeat'");
    target.repeat = finder.castView(view, R.id.repeat, "field 'repeat'");
    view = finder.findRequiredView(source, R.id.tone, "field 'tone'");
    target.tone = finder.castView(view, R.id.tone, "field 'tone'");
    view = finder.findRequiredView(source, R.id.spacer, "field 'spacer'");
    target.spacer = finder.castView(view, R.id.spacer, "field 'spacer'");
    // dots gets both a field and a click handler from the same lookup.
    view = finder.findRequiredView(source, R.id.dots, "field 'dots' and method 'onDotsClicked'");
    target.dots = finder.castView(view, R.id.dots, "field 'dots'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDotsClicked(view);
      }
    });
    // root, onOff and delete are used only for clicks and have no field on the target.
    view = finder.findRequiredView(source, R.id.root, "method 'onRootClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRootClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.onOff, "method 'onOnOffClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOnOffClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "method 'onDeleteClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDeleteClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.minuteView = null;
    target.hourView = null;
    target.swipeLayout = null;
    target.hour = null;
    target.minute = null;
    target.repeat = null;
    target.tone = null;
    target.spacer = null;
    target.dots = null;
  }
}
