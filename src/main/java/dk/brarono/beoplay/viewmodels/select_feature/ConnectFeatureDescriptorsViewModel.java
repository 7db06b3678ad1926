/*
 * Holds one line of descriptor text for a bound view, either given directly or built as a numbered
 * line from a string resource.
 */
package dk.brarono.beoplay.viewmodels.select_feature;

import android.content.Context;
import android.databinding.ObservableField;

import dk.brarono.beoplay.viewmodels.BaseViewModel;

public class ConnectFeatureDescriptorsViewModel extends BaseViewModel {

  public final ObservableField<String> descriptor = new ObservableField<>();

  public ConnectFeatureDescriptorsViewModel(String text) {
    this.descriptor.set(text);
  }

  public ConnectFeatureDescriptorsViewModel(Context context, int count, Integer resId) {
    // A count of 2, for example, gives "2. " followed by the resource text.
    descriptor.set(String.format("%d. %s", count, context.getString(resId)));
  }
}
