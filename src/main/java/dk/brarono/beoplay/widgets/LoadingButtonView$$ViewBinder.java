/*
 * Wires a LoadingButtonView's label text view and spinner image view from the inflated view tree,
 * and clears both on unbind. The string passed with each lookup names the field in ButterKnife's
 * error message when the id is absent or the view has the wrong type.
 */
package dk.brarono.beoplay.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;

public class LoadingButtonView$$ViewBinder<T extends LoadingButtonView> implements
        ButterKnife.ViewBinder<T> {

   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.buttonView, "field 'buttonView'");
      target.buttonView = (TextView) finder.castView(view, R.id.buttonView, "field 'buttonView'");
      view = finder.findRequiredView(source, R.id.spinnerView, "field 'spinnerView'");
      target.spinnerView = (ImageView) finder.castView(view, R.id.spinnerView, "field 'spinnerView'");
   }

   @Override
   public void unbind(T target) {
      // After unbind, setLoading and setButtonText on the target would hit null views.
      target.buttonView = null;
      target.spinnerView = null;
   }
}
