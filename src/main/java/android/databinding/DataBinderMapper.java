package android.databinding;

import android.view.View;

import unnamed.DataBinderMapperImpl;

/**
 * The mapper DataBindingUtil looks up by name. The layout table is the app's own
 * DataBinderMapperImpl; this class only gives it the names the library calls.
 */
public class DataBinderMapper extends DataBinderMapperImpl {
  /** The app's minSdkVersion (AndroidManifest.xml); ViewDataBinding reads it. */
  static final int TARGET_MIN_SDK = 21;

  public DataBinderMapper() {
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    return createBinding(bindingComponent, view, layoutId);
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return createBindingForViews(bindingComponent, views, layoutId);
  }

  public String convertBrIdToString(int id) {
    return getVariableName(id);
  }
}
