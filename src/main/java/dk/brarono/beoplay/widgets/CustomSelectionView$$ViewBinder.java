/*
 * Wires a CustomSelectionView's header text view and container layout from the inflated view tree,
 * and clears both references on unbind. The string passed with each lookup names the field in
 * ButterKnife's error message when the id is absent or the view has the wrong type.
 */
package dk.brarono.beoplay.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class CustomSelectionView$$ViewBinder<T extends CustomSelectionView> implements
        ButterKnife.ViewBinder<T> {

   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.header, "field 'header'");
      target.header = (TextView) finder.castView(view, R.id.header, "field 'header'");
      view = finder.findRequiredView(source, R.id.container, "field 'container'");
      target.container = (LinearLayout) finder.castView(view, R.id.container, "field 'container'");
   }

   @Override
   public void unbind(T target) {
      // After unbind the target must not touch header or container, since both are null from here
      // on.
      target.header = null;
      target.container = null;
   }
}
