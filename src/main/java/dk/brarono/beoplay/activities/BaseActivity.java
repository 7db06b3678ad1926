/*
 * Base for every screen. onCreate points MainThread at the new screen and registers it with
 * SessionManager, then inflates the subclass's layout, binds views, sets up the toolbar and calls
 * the services hook, in that order because binding needs the inflated layout and the toolbar setup
 * needs the bound fields. Receivers follow onStart and onStop through the two receiver hooks;
 * onDestroy unbinds views and unregisters the screen. finish picks the exit animation from
 * _enterAnimation.
 */
package dk.brarono.beoplay.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.SessionManager;
import dk.brarono.beoplay.utils.MainThread;

/**
 * Base for every screen of the app. It sets the layout, binds the views, sets up the toolbar with
 * its home icon, keeps MainThread pointed at the screen in front and counts the screens for
 * SessionManager.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Implemented by ChinaService, which tells whether the Google services can be reached.
     */
    public interface ChinaServiceListener {
        boolean isInChina();

        void forceChinaMode();
    }

    /**
     * Stored through getPreferences, which is private to each activity class, so each screen class
     * keeps its own flag.
     */
    private static final String PREF_NEW_APP_DIALOG_SHOWN = "newAppDialogShown";

    protected Toolbar toolbar;
    protected ImageView homeIcon;

    /**
     * The animation this screen came in with; finish plays the matching way out.
     */
    @AnimRes
    protected int _enterAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Repeated in onResume, so MainThread follows whichever screen returns to the front.
        MainThread.getInstance().initialize(this);
        SessionManager.getInstance().register(this);

        // Views must exist before binding, and toolbar and homeIcon are only filled by the
        // binding.
        setContentView(getLayoutResource());
        handleViewInjection();
        setupToolbar(getToolbar());
        initializeSystemServices();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainThread.getInstance().initialize(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceivers();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceivers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binders' unbind methods.
        ButterKnife.unbind(this);
        SessionManager.getInstance().unregister(this);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    @StringRes
    protected abstract int getTitleResource();

    protected void handleViewInjection() {
        ButterKnife.bind(this);
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    protected boolean displayUpButton() {
        return false;
    }

    protected void initializeSystemServices() {
    }

    protected void registerReceivers() {
    }

    protected void unregisterReceivers() {
    }

    private void setupToolbar(Toolbar toolbar) {
        // A layout without a toolbar leaves the optional binding null; such a screen gets no
        // action bar and no home icon handling.
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title and up arrow come from the layout's own views, so the action bar's built-in
        // ones are turned off.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        if (homeIcon != null) {
            // INVISIBLE rather than GONE, so the icon keeps its space in the toolbar.
            homeIcon.setVisibility(displayUpButton() ? View.VISIBLE : View.INVISIBLE);
            // The home icon acts as back on every screen.
            homeIcon.setOnClickListener(view -> onBackPressed());
        }
    }

    protected void setHomeIcon(@DrawableRes int drawableRes) {
        if (homeIcon != null) {
            homeIcon.setVisibility(View.VISIBLE);
            homeIcon.setImageResource(drawableRes);
        }
    }

    /**
     * Tells the user once that a newer app takes over from this one.
     */
    protected void showDialogToNewApp() {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        if (preferences.getBoolean(PREF_NEW_APP_DIALOG_SHOWN, false)) {
            return;
        }
        // The flag is saved before the dialog shows, so however this dialog is closed it is never
        // shown again.
        preferences.edit().putBoolean(PREF_NEW_APP_DIALOG_SHOWN, true).apply();
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomAlertDialog))
                .setMessage(R.string.new_app_dialog_message)
                .setPositiveButton(R.string.new_app_dialog_button, null)
                .show();
    }

    public void startActivity(android.content.Intent intent, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        startActivity(intent);
        // Must follow startActivity to apply to the transition just started.
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void startActivityForResult(android.content.Intent intent, int requestCode, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void finish() {
        super.finish();
        // Left at 0, or any other value, _enterAnimation matches no branch and the default exit
        // transition plays; e.g. in_from_right leaves through out_right.
        if (_enterAnimation == R.anim.in_from_bottom) {
            overridePendingTransition(0, R.anim.out_bottom);
        } else if (_enterAnimation == R.anim.in_from_right) {
            overridePendingTransition(0, R.anim.out_right);
        } else if (_enterAnimation == R.anim.in_from_left) {
            overridePendingTransition(0, R.anim.out_left);
        }
    }
}
