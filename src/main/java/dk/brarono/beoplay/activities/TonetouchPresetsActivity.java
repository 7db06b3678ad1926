/*
 * Shows either a list of ToneTouch presets or a form for naming a new one, chosen by the "screen"
 * extra, and both modes work from the x, y, z configuration passed in the launch intent.
 * getActivityIntent writes the extras that onCreate reads back. In list mode, picking a preset or
 * tapping the toolbar "off" button ends the activity with RESULT_OK and the preset id in the
 * returned intent. A remove button opens a bottom sheet that asks for confirmation before the view
 * model drops the preset. In new mode, the save button or the enter key stores a custom preset
 * built from the configuration, but only when the name has non-blank text.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.ToneTouchConfiguration;
import dk.brarono.beoplay.databinding.ViewTonetouchPresetNewBinding;
import dk.brarono.beoplay.databinding.ViewTonetouchPresetsBinding;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.ToneTouchPreset;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.managers.DataManager;
import dk.brarono.beoplay.utils.ToneTouchPresetUtils;
import dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetNewViewModel;
import dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetViewModel;
import dk.brarono.beoplay.viewmodels.tonetouch.TonetouchPresetsViewModel;
import dk.brarono.beoplay.views.BottomRemovePresetSheetView;
import dk.brarono.beoplay.widgets.BottomSheetLayout;

public class TonetouchPresetsActivity extends BaseActivity implements View.OnClickListener, TonetouchPresetNewViewModel.Listener, TonetouchPresetsViewModel.Listener {
  /**
   * onCreate builds the list screen only for 0, so any other value, not only 1, gets the
   * new-preset form.
   */
  public static final int INTENT_EXTRA_SCREEN_PRESETS = 0;
  public static final int INTENT_EXTRA_SCREEN_NEW = 1;

  /**
   * Key of the chosen preset id inside the intent returned through setResult.
   */
  public static final String INTENT_EXTRA_RESULT_PRESETID = "TonetouchPresetsActivity.presetID";

  @Bind(R.id.title) protected TextView title;

  @Bind(R.id.contentLayout) protected FrameLayout contentLayout;
  @Bind(R.id.bottomSheetLayout) protected BottomSheetLayout bottomSheet;

  /**
   * Read once in onCreate and then steers the layout, title, toolbar button text and toolbar
   * colour.
   */
  private int screen;
  private Menu menu;

  private ToneTouchConfiguration configuration;
  private Product product;
  private TonetouchPresetsViewModel presetsViewModel;
  private TonetouchPresetNewViewModel newPresetViewModel;

  protected TextView toolbarButton;

  private BottomRemovePresetSheetView removePresetSheet;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();

    // The launch intent must carry extras, as written by getActivityIntent, because every value
    // here is read from that bundle.
    String productTypeId = extras.getString("product");
    screen = extras.getInt("screen");

    product = DataManager.getInstance().getProduct(productTypeId);

    setHomeIcon(R.drawable.close_button_icon);

    // getTitleResource reads screen, so screen has to be assigned before this call.
    title.setText(getTitleResource());

    // A missing key reads as 0.0 from the Bundle, so an intent not built by getActivityIntent
    // still yields a configuration.
    double x = extras.getDouble("ToneTouchConfiguration.x");
    double y = extras.getDouble("ToneTouchConfiguration.y");
    double z = extras.getDouble("ToneTouchConfiguration.z");

    configuration = new ToneTouchConfiguration(x, y, z, true);

    ViewDataBinding binding;

    if (screen == INTENT_EXTRA_SCREEN_PRESETS) {
      BeoTrackingManager.getInstance().trackPage("ToneTouch presets");
      presetsViewModel = new TonetouchPresetsViewModel(this, this, product, configuration);
      // attachToParent is true, so the preset list layout is added straight into contentLayout.
      binding = ViewTonetouchPresetsBinding.inflate(LayoutInflater.from(this), contentLayout, true);
      ((ViewTonetouchPresetsBinding)binding).setViewModel(presetsViewModel);

      // The confirmation sheet exists only in list mode, and onRemovePresetClicked relies on it.
      removePresetSheet = new BottomRemovePresetSheetView(this);
      removePresetSheet.setListener(new BottomRemovePresetSheetView.Listener() {
        @Override public void onCancelClicked() {
          bottomSheet.hide();
        }

        @Override public void onConfirmClicked() {
          // Removes the preset the sheet was given in onRemovePresetClicked, then closes the
          // sheet.
          presetsViewModel.removePreset(removePresetSheet.getPresetViewModelToRemove());
          bottomSheet.hide();
        }
      });
      bottomSheet.setContentView(removePresetSheet);
    } else {
      // The new-preset form opens with the soft keyboard already visible so the name can be typed
      // at once.
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

      newPresetViewModel = new TonetouchPresetNewViewModel(this, this, product);
      binding = ViewTonetouchPresetNewBinding.inflate(LayoutInflater.from(this), contentLayout, true);
      ((ViewTonetouchPresetNewBinding)binding).setViewModel(newPresetViewModel);
    }
  }

  /**
   * The preset is handed to the sheet before it is shown, so a later confirm removes exactly this
   * entry.
   */
  @Override public void onRemovePresetClicked(TonetouchPresetViewModel presetViewModel) {
    removePresetSheet.setPresetViewModelToRemove(presetViewModel);
    bottomSheet.show(true);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // The toolbar button is a custom action view, so its clicks reach onClick with this
    // FrameLayout as the view rather than through onOptionsItemSelected.
    FrameLayout menuItem = (FrameLayout) getLayoutInflater().inflate(R.layout.item_toolbar_textview, toolbar, false);
    menuItem.setOnClickListener(this);

    this.menu = menu;
    toolbarButton = (TextView) menuItem.findViewById(R.id.text);

    if (screen == INTENT_EXTRA_SCREEN_NEW) {
      toolbarButton.setText(R.string.toolbar_save);
      // Item id 1 marks the save action; onClick treats a view id of 1 as save and 2 as off.
      this.menu.add(Menu.NONE, 1, 1, "").setActionView(menuItem).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    } else {
      toolbarButton.setText(R.string.toolbar_off);
      this.menu.add(Menu.NONE, 2, 1, "").setActionView(menuItem).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    // A null name is not valid, so in new mode the button starts dark until a name is typed. In
    // list mode the colour depends only on the configuration.
    updateToolbarColor(null);

    return super.onCreateOptionsMenu(menu);
  }

  @Override protected int getLayoutResource() {
    return R.layout.activity_tonetouch_presets;
  }

  @Override protected int getTitleResource() {
    return screen == INTENT_EXTRA_SCREEN_PRESETS ? R.string.toolbar_tonetouch_presets : R.string.toolbar_tonetouch_new_preset;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case 1:
        saveNewPreset();
        break;
      case 2:
        // The off preset is chosen only when the current configuration differs from it, so tapping
        // off while already off does nothing, as the dark colour signals.
        if (!ToneTouchPresetUtils.isSameConfiguration(configuration, ToneTouchPresetUtils.getOffPreset())) {
          selectPreset(ToneTouchPresetUtils.getOffPreset());
        }

        break;
    }
  }

  @Override public void onNameTextChanged(String name) {
    updateToolbarColor(name);
  }

  /**
   * text_toolbar marks a button whose action would take effect and text_dark one that would not.
   * toolbarButton is assigned in onCreateOptionsMenu.
   */
  private void updateToolbarColor(String name) {
    if (screen == INTENT_EXTRA_SCREEN_NEW) {
      if (isValidName(name)) {
        toolbarButton.setTextColor(ContextCompat.getColor(this, R.color.text_toolbar));
      } else {
        toolbarButton.setTextColor(ContextCompat.getColor(this, R.color.text_dark));
      }
    } else {
      if (ToneTouchPresetUtils.isSameConfiguration(configuration, ToneTouchPresetUtils.getOffPreset())) {
        toolbarButton.setTextColor(ContextCompat.getColor(this, R.color.text_dark));
      } else {
        toolbarButton.setTextColor(ContextCompat.getColor(this, R.color.text_toolbar));
      }
    }
  }

  @Override public void onEnterClicked() {
    saveNewPreset();
  }

  @Override public void onPresetSelected(ToneTouchPreset preset) {
    selectPreset(preset);
  }

  /**
   * Every selection path, whether from the list or the off button, ends the activity with the
   * preset's id as the result.
   */
  public void selectPreset(ToneTouchPreset preset) {
    finishWithPresetId(preset.getId());
  }

  private void saveNewPreset() {
    String presetName = newPresetViewModel.getName();
    // Blank names are ignored: "  " trims to length 0, so nothing is saved and the form stays
    // open.
    if (isValidName(presetName)) {
      ToneTouchPreset preset = ToneTouchPresetUtils.createCustomPreset(presetName, configuration);
      ToneTouchPresetUtils.saveCustomPreset(this, product, preset);
      // Finishes without calling setResult, so the caller gets the default RESULT_CANCELED and no
      // preset id.
      finish();
    }
  }

  @Override public void onBackPressed() {
    // While the remove sheet is open, back only closes it and keeps the activity.
    if (bottomSheet.isShown()) {
      bottomSheet.hide();
    } else {
      super.onBackPressed();
    }
  }

  private boolean isValidName(String presetName) {
    // For example, null, "" and " " are rejected, while " Bass " is accepted.
    return presetName != null && presetName.trim().length() > 0;
  }

  private void finishWithPresetId(String presetId) {
    Bundle bundle = new Bundle();
    bundle.putString(INTENT_EXTRA_RESULT_PRESETID, presetId);
    // Reuses the launch intent, so the returned intent also carries the original extras alongside
    // the preset id.
    Intent intent = getIntent();
    intent.putExtras(bundle);
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * The screen argument should be INTENT_EXTRA_SCREEN_PRESETS or INTENT_EXTRA_SCREEN_NEW. Only the
   * three coordinates of settings are copied, and onCreate rebuilds the configuration from them.
   */
  public static dk.brarono.library.basekit.content.Intent getActivityIntent(Context context, String productTypeId, ToneTouchConfiguration settings, int screen) {
    dk.brarono.library.basekit.content.Intent intent = new dk.brarono.library.basekit.content.Intent(context, TonetouchPresetsActivity.class);
    intent.putExtra("product", productTypeId);
    intent.putExtra("screen", screen);
    intent.putExtra("ToneTouchConfiguration.x", settings.getX());
    intent.putExtra("ToneTouchConfiguration.y", settings.getY());
    intent.putExtra("ToneTouchConfiguration.z", settings.getZ());

    return intent;
  }
}
