/*
 * Resolves data-binding objects for this app's layouts through three lookups that share no state.
 * getLayoutId turns a root view tag of the form "layout/<name>_0" into a layout resource id, and
 * returns 0 when the tag is null or not listed. createBinding turns such an id, plus the inflated
 * view, into a binding by calling the matching binding class's static bind(view, component)
 * method, and returns null for any id it does not list. getVariableName maps a small integer
 * variable id to its name through a fixed array. Since 0 from getLayoutId matches no case in
 * createBinding, an unrecognised tag ends in a null binding rather than an exception.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import dk.brarono.beoplay.databinding.BaseErrorViewBinding;
import dk.brarono.beoplay.databinding.ItemAddProductBinding;
import dk.brarono.beoplay.databinding.ItemDiscoveredDeviceBinding;
import dk.brarono.beoplay.databinding.ItemTonetouchPresetBinding;
import dk.brarono.beoplay.databinding.ItemUserproductBinding;
import dk.brarono.beoplay.databinding.MainSettingsBinding;
import dk.brarono.beoplay.databinding.MainWebviewBinding;
import dk.brarono.beoplay.databinding.ViewAddProductGridBinding;
import dk.brarono.beoplay.databinding.ViewAlarmsBinding;
import dk.brarono.beoplay.databinding.ViewBaseProductScreenBinding;
import dk.brarono.beoplay.databinding.ViewBeolinkMultiroomBinding;
import dk.brarono.beoplay.databinding.ViewCaVersionCheckBinding;
import dk.brarono.beoplay.databinding.ViewCastAppBinding;
import dk.brarono.beoplay.databinding.ViewConnectingAltWifiBinding;
import dk.brarono.beoplay.databinding.ViewDeviceDataCollectionBinding;
import dk.brarono.beoplay.databinding.ViewDeviceDebugBinding;
import dk.brarono.beoplay.databinding.ViewDeviceDiscoveryBinding;
import dk.brarono.beoplay.databinding.ViewDeviceDspContentBinding;
import dk.brarono.beoplay.databinding.ViewDeviceSettingsBinding;
import dk.brarono.beoplay.databinding.ViewDeviceSettingsCastBinding;
import dk.brarono.beoplay.databinding.ViewDeviceSettingsInfoBinding;
import dk.brarono.beoplay.databinding.ViewDeviceSettingsOverviewContentBinding;
import dk.brarono.beoplay.databinding.ViewDeviceSoftwareUpdateBinding;
import dk.brarono.beoplay.databinding.ViewDeviceWifiSetupBinding;
import dk.brarono.beoplay.databinding.ViewDspfilterItemBinding;
import dk.brarono.beoplay.databinding.ViewGc4aCastAppsBinding;
import dk.brarono.beoplay.databinding.ViewGc4aFrontpageBinding;
import dk.brarono.beoplay.databinding.ViewGc4aGoogleTermsBinding;
import dk.brarono.beoplay.databinding.ViewGc4aInformationBinding;
import dk.brarono.beoplay.databinding.ViewGc4aMultipleInformationBinding;
import dk.brarono.beoplay.databinding.ViewHotspotItemBinding;
import dk.brarono.beoplay.databinding.ViewHotspotListBinding;
import dk.brarono.beoplay.databinding.ViewNewAlarmBinding;
import dk.brarono.beoplay.databinding.ViewNowPlayingBinding;
import dk.brarono.beoplay.databinding.ViewOtaBinding;
import dk.brarono.beoplay.databinding.ViewOtaInstructionsBinding;
import dk.brarono.beoplay.databinding.ViewOtaNewsBinding;
import dk.brarono.beoplay.databinding.ViewOtaVersionBinding;
import dk.brarono.beoplay.databinding.ViewSelectFeatureDescriptorItemBinding;
import dk.brarono.beoplay.databinding.ViewSelectFeatureItemBinding;
import dk.brarono.beoplay.databinding.ViewSelectFeatureListBinding;
import dk.brarono.beoplay.databinding.ViewSelectTransparencyItemBinding;
import dk.brarono.beoplay.databinding.ViewSelectTransparencyListBinding;
import dk.brarono.beoplay.databinding.ViewSettingsItemBinding;
import dk.brarono.beoplay.databinding.ViewSetupGuideA9Binding;
import dk.brarono.beoplay.databinding.ViewSetupGuideCa6Binding;
import dk.brarono.beoplay.databinding.ViewSetupGuideGenericBinding;
import dk.brarono.beoplay.databinding.ViewSetupGuideOtherBinding;
import dk.brarono.beoplay.databinding.ViewSetupGuideOverviewBinding;
import dk.brarono.beoplay.databinding.ViewTonetouchPresetNewBinding;
import dk.brarono.beoplay.databinding.ViewTonetouchPresetsBinding;
import dk.brarono.beoplay.databinding.ViewTrueWirelessDeviceListBinding;
import dk.brarono.beoplay.databinding.ViewTrueWirelessSettingsBinding;
import dk.brarono.beoplay.databinding.ViewUserProductsBinding;

/**
 * Has no instance fields, so one instance can serve any number of lookups and the calls need no
 * particular order. The layout table is kept twice, once keyed by resource id and once by tag
 * string, and the two must be kept in step by hand.
 */
public class DataBinderMapperImpl {
  public static final int LAYOUT_VERSION = 21;

  /**
   * Picks the binding class by layout id alone. The view is passed to bind unchanged, so it has to
   * be the root inflated from that same layout, and the binding component is passed straight
   * through. Each matching case returns at once, so no case falls through into the next.
   */
  public ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Never reassigned, so the final return gives null only for an id that no case below lists.
    ViewDataBinding binding = null;
    // Java requires case labels to be compile-time constants, so this switch compiles only while
    // the R.layout fields are constant. The order of the cases has no meaning, and each id can
    // appear only once because duplicate labels are rejected.
    switch (layoutId) {
      // For example, an id equal to R.layout.base_error_view reaches
      // BaseErrorViewBinding.bind(view, bindingComponent), and that result is returned as a plain
      // ViewDataBinding.
      case  dk.brarono.beoplay.R.layout.base_error_view:
        return BaseErrorViewBinding.bind(view,  bindingComponent);
      // Item layouts such as item_add_product are resolved the same way as full screens; nothing
      // here tells list rows apart from whole views.
      case  dk.brarono.beoplay.R.layout.item_add_product:
        return ItemAddProductBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.item_discovered_device:
        return ItemDiscoveredDeviceBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.item_tonetouch_preset:
        return ItemTonetouchPresetBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.item_userproduct:
        return ItemUserproductBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.main_settings:
        return MainSettingsBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.main_webview:
        return MainWebviewBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_add_product_grid:
        return ViewAddProductGridBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_alarms:
        return ViewAlarmsBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_base_product_screen:
        return ViewBaseProductScreenBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_beolink_multiroom:
        return ViewBeolinkMultiroomBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_ca_version_check:
        return ViewCaVersionCheckBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_cast_app:
        return ViewCastAppBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_connecting_alt_wifi:
        return ViewConnectingAltWifiBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_device_data_collection:
        return ViewDeviceDataCollectionBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_device_debug:
        return ViewDeviceDebugBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_device_discovery:
        return ViewDeviceDiscoveryBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_device_dsp_content:
        return ViewDeviceDspContentBinding.bind(view,  bindingComponent);
      // The four view_device_settings layouts have separate ids and separate binding classes. A
      // view inflated from view_device_settings_cast has to arrive with that id, not the plain
      // view_device_settings one, to get ViewDeviceSettingsCastBinding.
      case  dk.brarono.beoplay.R.layout.view_device_settings:
        return ViewDeviceSettingsBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_device_settings_cast:
        return ViewDeviceSettingsCastBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_device_settings_info:
        return ViewDeviceSettingsInfoBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_device_settings_overview_content:
        return ViewDeviceSettingsOverviewContentBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_device_software_update:
        return ViewDeviceSoftwareUpdateBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_device_wifi_setup:
        return ViewDeviceWifiSetupBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_dspfilter_item:
        return ViewDspfilterItemBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_gc4a_cast_apps:
        return ViewGc4aCastAppsBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_gc4a_frontpage:
        return ViewGc4aFrontpageBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_gc4a_google_terms:
        return ViewGc4aGoogleTermsBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_gc4a_information:
        return ViewGc4aInformationBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_gc4a_multiple_information:
        return ViewGc4aMultipleInformationBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_hotspot_item:
        return ViewHotspotItemBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_hotspot_list:
        return ViewHotspotListBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_new_alarm:
        return ViewNewAlarmBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_now_playing:
        return ViewNowPlayingBinding.bind(view,  bindingComponent);
      // view_ota, view_ota_instructions, view_ota_news and view_ota_version each have their own id
      // and binding class; a shared name prefix does not let one case cover another.
      case  dk.brarono.beoplay.R.layout.view_ota:
        return ViewOtaBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_ota_instructions:
        return ViewOtaInstructionsBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_ota_news:
        return ViewOtaNewsBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_ota_version:
        return ViewOtaVersionBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_select_feature_descriptor_item:
        return ViewSelectFeatureDescriptorItemBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_select_feature_item:
        return ViewSelectFeatureItemBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_select_feature_list:
        return ViewSelectFeatureListBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_select_transparency_item:
        return ViewSelectTransparencyItemBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_select_transparency_list:
        return ViewSelectTransparencyListBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_settings_item:
        return ViewSettingsItemBinding.bind(view,  bindingComponent);
      // Each setup guide variant (a9, ca6, generic, other, overview) is bound only through its own
      // id. This method makes no choice between variants and binds whichever one the id names.
      case  dk.brarono.beoplay.R.layout.view_setup_guide_a9:
        return ViewSetupGuideA9Binding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_setup_guide_ca6:
        return ViewSetupGuideCa6Binding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_setup_guide_generic:
        return ViewSetupGuideGenericBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_setup_guide_other:
        return ViewSetupGuideOtherBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_setup_guide_overview:
        return ViewSetupGuideOverviewBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_tonetouch_preset_new:
        return ViewTonetouchPresetNewBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_tonetouch_presets:
        return ViewTonetouchPresetsBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_true_wireless_device_list:
        return ViewTrueWirelessDeviceListBinding.bind(view,  bindingComponent);
      case  dk.brarono.beoplay.R.layout.view_true_wireless_settings:
        return ViewTrueWirelessSettingsBinding.bind(view,  bindingComponent);
      // Last listed layout. Adding a layout needs a case here, an import for its binding class,
      // and a matching tag case in getLayoutId; without the tag case, tags for it resolve to 0 and
      // binding then gives null.
      case  dk.brarono.beoplay.R.layout.view_user_products:
        return ViewUserProductsBinding.bind(view,  bindingComponent);
    }
    // Reached only when no case matched, for example layoutId 0 as returned by getLayoutId for an
    // unknown tag.
    return binding;
  }

  /**
   * Takes layouts whose root is given as an array of views. It returns null for every input, so no
   * layout listed here is bound this way, and callers get the same result as for an unknown id in
   * createBinding.
   */
  public ViewDataBinding createBindingForViews(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Looks up a layout id by its exact tag string; the result is the same kind of id that
   * createBinding switches on.
   */
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException in Java, so null is screened out first
    // and reported as 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Matching compares the whole tag with equals, so a prefix is not enough.
    // "layout/view_device_settings_0" gives view_device_settings,
    // "layout/view_device_settings_cast_0" gives the cast layout, and "layout/view_ota_1" gives 0
    // because only the _0 suffix is listed.
    switch (tag) {
      // The order here differs from createBinding and has no effect, because a switch selects the
      // equal label wherever it sits.
      case "layout/view_true_wireless_device_list_0":
        return  dk.brarono.beoplay.R.layout.view_true_wireless_device_list;
      case "layout/view_device_wifi_setup_0":
        return  dk.brarono.beoplay.R.layout.view_device_wifi_setup;
      case "layout/view_alarms_0":
        return  dk.brarono.beoplay.R.layout.view_alarms;
      case "layout/view_device_discovery_0":
        return  dk.brarono.beoplay.R.layout.view_device_discovery;
      case "layout/view_gc4a_frontpage_0":
        return  dk.brarono.beoplay.R.layout.view_gc4a_frontpage;
      case "layout/view_now_playing_0":
        return  dk.brarono.beoplay.R.layout.view_now_playing;
      case "layout/view_tonetouch_preset_new_0":
        return  dk.brarono.beoplay.R.layout.view_tonetouch_preset_new;
      case "layout/view_setup_guide_ca6_0":
        return  dk.brarono.beoplay.R.layout.view_setup_guide_ca6;
      case "layout/view_gc4a_multiple_information_0":
        return  dk.brarono.beoplay.R.layout.view_gc4a_multiple_information;
      case "layout/view_new_alarm_0":
        return  dk.brarono.beoplay.R.layout.view_new_alarm;
      case "layout/view_beolink_multiroom_0":
        return  dk.brarono.beoplay.R.layout.view_beolink_multiroom;
      case "layout/view_ota_news_0":
        return  dk.brarono.beoplay.R.layout.view_ota_news;
      case "layout/view_ca_version_check_0":
        return  dk.brarono.beoplay.R.layout.view_ca_version_check;
      case "layout/view_device_dsp_content_0":
        return  dk.brarono.beoplay.R.layout.view_device_dsp_content;
      case "layout/view_select_feature_item_0":
        return  dk.brarono.beoplay.R.layout.view_select_feature_item;
      case "layout/view_cast_app_0":
        return  dk.brarono.beoplay.R.layout.view_cast_app;
      case "layout/view_select_feature_list_0":
        return  dk.brarono.beoplay.R.layout.view_select_feature_list;
      case "layout/view_setup_guide_overview_0":
        return  dk.brarono.beoplay.R.layout.view_setup_guide_overview;
      case "layout/view_gc4a_cast_apps_0":
        return  dk.brarono.beoplay.R.layout.view_gc4a_cast_apps;
      case "layout/view_device_settings_0":
        return  dk.brarono.beoplay.R.layout.view_device_settings;
      case "layout/view_ota_instructions_0":
        return  dk.brarono.beoplay.R.layout.view_ota_instructions;
      case "layout/view_setup_guide_a9_0":
        return  dk.brarono.beoplay.R.layout.view_setup_guide_a9;
      case "layout/view_select_feature_descriptor_item_0":
        return  dk.brarono.beoplay.R.layout.view_select_feature_descriptor_item;
      case "layout/view_ota_version_0":
        return  dk.brarono.beoplay.R.layout.view_ota_version;
      case "layout/view_setup_guide_generic_0":
        return  dk.brarono.beoplay.R.layout.view_setup_guide_generic;
      case "layout/view_device_settings_cast_0":
        return  dk.brarono.beoplay.R.layout.view_device_settings_cast;
      // Names without the view_ prefix, such as base_error_view, item_* and main_*, follow the
      // same pattern as the rest: each tag is "layout/" plus the layout name plus "_0", and it
      // maps to the R.layout field of that name.
      case "layout/base_error_view_0":
        return  dk.brarono.beoplay.R.layout.base_error_view;
      case "layout/view_gc4a_google_terms_0":
        return  dk.brarono.beoplay.R.layout.view_gc4a_google_terms;
      case "layout/view_device_settings_info_0":
        return  dk.brarono.beoplay.R.layout.view_device_settings_info;
      case "layout/item_userproduct_0":
        return  dk.brarono.beoplay.R.layout.item_userproduct;
      case "layout/view_device_debug_0":
        return  dk.brarono.beoplay.R.layout.view_device_debug;
      case "layout/item_tonetouch_preset_0":
        return  dk.brarono.beoplay.R.layout.item_tonetouch_preset;
      case "layout/item_discovered_device_0":
        return  dk.brarono.beoplay.R.layout.item_discovered_device;
      case "layout/view_device_software_update_0":
        return  dk.brarono.beoplay.R.layout.view_device_software_update;
      case "layout/view_device_settings_overview_content_0":
        return  dk.brarono.beoplay.R.layout.view_device_settings_overview_content;
      case "layout/main_settings_0":
        return  dk.brarono.beoplay.R.layout.main_settings;
      case "layout/view_setup_guide_other_0":
        return  dk.brarono.beoplay.R.layout.view_setup_guide_other;
      case "layout/view_base_product_screen_0":
        return  dk.brarono.beoplay.R.layout.view_base_product_screen;
      case "layout/view_true_wireless_settings_0":
        return  dk.brarono.beoplay.R.layout.view_true_wireless_settings;
      case "layout/view_connecting_alt_wifi_0":
        return  dk.brarono.beoplay.R.layout.view_connecting_alt_wifi;
      case "layout/item_add_product_0":
        return  dk.brarono.beoplay.R.layout.item_add_product;
      case "layout/view_add_product_grid_0":
        return  dk.brarono.beoplay.R.layout.view_add_product_grid;
      case "layout/view_dspfilter_item_0":
        return  dk.brarono.beoplay.R.layout.view_dspfilter_item;
      case "layout/view_device_data_collection_0":
        return  dk.brarono.beoplay.R.layout.view_device_data_collection;
      case "layout/view_ota_0":
        return  dk.brarono.beoplay.R.layout.view_ota;
      case "layout/view_select_transparency_item_0":
        return  dk.brarono.beoplay.R.layout.view_select_transparency_item;
      case "layout/main_webview_0":
        return  dk.brarono.beoplay.R.layout.main_webview;
      case "layout/view_gc4a_information_0":
        return  dk.brarono.beoplay.R.layout.view_gc4a_information;
      case "layout/view_user_products_0":
        return  dk.brarono.beoplay.R.layout.view_user_products;
      case "layout/view_select_transparency_list_0":
        return  dk.brarono.beoplay.R.layout.view_select_transparency_list;
      case "layout/view_settings_item_0":
        return  dk.brarono.beoplay.R.layout.view_settings_item;
      case "layout/view_tonetouch_presets_0":
        return  dk.brarono.beoplay.R.layout.view_tonetouch_presets;
      case "layout/view_hotspot_item_0":
        return  dk.brarono.beoplay.R.layout.view_hotspot_item;
      case "layout/view_hotspot_list_0":
        return  dk.brarono.beoplay.R.layout.view_hotspot_list;
    }
    // Any other tag, including one with a different prefix or suffix, returns 0. Android never
    // assigns 0 as a resource id, so callers can treat it as not found.
    return 0;
  }

  /**
   * Uses the id as an index into NAMES: 3 gives "viewModel" and 0 gives "_all". Ids such as -1 or
   * 4 fail the bounds check and give null instead of throwing ArrayIndexOutOfBoundsException.
   */
  public String getVariableName(int variableId) {
    return variableId >= 0 && variableId < VariableNames.NAMES.length
        ? VariableNames.NAMES[variableId] : null;
  }

  /**
   * Keeps the name table in a nested class, so the array is created when getVariableName first
   * reads NAMES rather than when DataBinderMapperImpl is loaded.
   */
  static class VariableNames {
    /**
     * Each entry's position is its variable id, so inserting or reordering entries changes the
     * name that every later id maps to. The length, 4, sets the valid range at 0 to 3.
     */
    static String[] NAMES = new String[]{"_all", "channel", "errorViewModel", "viewModel"};
  }
}
