package dk.brarono.library.basekit.app;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import dk.brarono.library.basekit.lang.StringUtils;

/**
 * Base for screens in this kit. It fixes the setup order in onCreate, pairs receiver registration
 * with onStart and onStop, and sends every activity start through an intent check.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Reference to the system "support" action bar provided by #getSupportActionBar()
     */
    protected ActionBar _supportActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Set layout xml from activity/fragment
        setContentView(getLayoutResource());

        // Injection runs after setContentView because injected views are looked up in the inflated
        // layout. getToolbar comes after it, so it can return an injected field.
        handleViewInjection();

        Toolbar toolbar = getToolbar();
        setupToolbar(toolbar);

        // This runs last, so subclasses already have their views and toolbar when services start.
        initializeSystemServices();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Receivers are registered in onStart and removed in onStop, so each register has one
        // matching unregister. Unregistering a receiver that was never registered throws.
        registerReceivers();
    }


    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceivers();
    }


    /**
     * Override this method, and return the layout resource for you activity
     */
    @LayoutRes
    public abstract int getLayoutResource();


    /**
     * Used to inject views using a library such as butterknife
     * or similar, skip this method if your are not using view injection
     */
    protected abstract void handleViewInjection();


    /**
     * Return the resource identifier label for your activity
     */
    @StringRes
    public abstract int getTitleResource();


    /**
     * Return reference to the toolbar that should be used in your activity
     * If using butterknife
     * for view injection, this could just return @bind(R.id.toolbar) field
     */
    @Nullable
    protected abstract Toolbar getToolbar();


    /**
     * The setupToolbar handles applying Toolbar to activity and enables
     * "up" support by default.
     */
    private void setupToolbar(@Nullable Toolbar toolbar) {
        if (toolbar != null && showToolbar()) {

            setSupportActionBar(toolbar);

            // _supportActionBar stays null when getToolbar returns null or showToolbar is false,
            // so subclasses must check it before use.
            _supportActionBar = getSupportActionBar();

            if (_supportActionBar == null) {
                // A missing action bar after setSupportActionBar fails here, not later on first
                // use.
                throw new NullPointerException(String.format(
                    "%s - getSupportActionBar is null and showToolbar is set to true",
                    getClass().getSimpleName()
                ));
            }

            _supportActionBar.setDisplayShowHomeEnabled(true);
            _supportActionBar.setHomeButtonEnabled(true);

            // This only ever enables the up arrow. Returning false leaves whatever the theme set.
            if (displayUpButton()) {
                _supportActionBar.setDisplayHomeAsUpEnabled(true);
            }

            // The title is set only on this branch, so without a shown toolbar getTitleResource is
            // not applied.
            setTitle(getTitleResource());
        }
    }


    /**
     * Override to hide toolbar
     */
    protected boolean showToolbar() {
        return true;
    }


    /**
     * Override to display the "up" button when setting up the toolbar
     */
    public boolean displayUpButton() {
        return false;
    }


    /**
     * Initialize system services, after content view is set.
     * Perfect place to initialise ConnectivityManager, AlertManager etc.
     */
    @CallSuper
    protected void initializeSystemServices() {
        // Any optional system services
    }


    /**
     * {@link Intent} based method for starting activities
     * <p/>
     * Will validate if current context calls and specified intent match
     */
    @Override
    @CallSuper
    public void startActivity(Intent intent) {
        // A failed check throws before the start, so no activity is launched.
        verifyIntentSource(intent);
        super.startActivity(intent);
    }


    /**
     * {@link Intent} based method for starting activities
     * <p/>
     * Will validate if current context calls and specified intent match
     * <p/>
     * Transition between activities is based on listed animations
     */
    @CallSuper
    public void startActivity(Intent intent, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        startActivity(intent);
        // overridePendingTransition must directly follow the start so the animation applies to
        // this transition. The start itself still goes through the checking overload.
        overridePendingTransition(enterAnim, exitAnim);
    }


    /**
     * {@link Intent} based method for starting activities
     * <p/>
     * Will validate if current context calls and specified intent match
     */
    @Override
    @TargetApi(16)
    @CallSuper
    public void startActivity(Intent intent, Bundle options) {
        verifyIntentSource(intent);
        super.startActivity(intent, options);
    }


    /**
     * {@link Intent} based method for starting activities
     * <p/>
     * Will validate if current context calls and specified intent match
     * <p/>
     * Transition between activities is based on listed animations
     */
    @TargetApi(16)
    @CallSuper
    public void startActivity(Intent intent, Bundle options, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        startActivity(intent, options);
        overridePendingTransition(enterAnim, exitAnim);
    }


    /**
     * {@link Intent} based method for starting activities with a result
     * <p/>
     * Will validate if current context calls and specified intent match
     */
    @Override
    @CallSuper
    public void startActivityForResult(Intent intent, int requestCode) {
        verifyIntentSource(intent);
        super.startActivityForResult(intent, requestCode);
    }


    /**
     * {@link Intent} based method for starting activities with a result
     * <p/>
     * Will validate if current context calls and specified intent match
     * <p/>
     * Transition between activities is based on listed animations
     */
    @CallSuper
    public void startActivityForResult(Intent intent, int requestCode, @AnimRes int enterAnim, @AnimRes int exitAnim) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(enterAnim, exitAnim);
    }


    /**
     * Override transition between activities.
     */
    @CallSuper
    public void finish(@AnimRes int enterAnim, @AnimRes int exitAnim) {
        super.finish();
        // This is called right after finish, so the given animations replace the default exit
        // transition.
        overridePendingTransition(enterAnim, exitAnim);
    }


    /**
     * Allows for checking the intent source during an activity start
     * <p/>
     * A RuntimeException is thrown if an activity of this application is
     * started without using the library's Intent class.
     */
    private void verifyIntentSource(Intent intent) {

        // Only explicit intents are checked; with no component the check is skipped. The test is a
        // substring match: class "com.example.app.MainActivity" contains package
        // "com.example.app", so it counts as this app's activity.
        boolean sourceAndTargetIsSame = intent.getComponent() != null &&
            StringUtils.contains(intent.getComponent().getClassName(), getPackageName());

        // Any basekit Intent passes, whichever of its constructors built it.
        if (!(intent instanceof dk.brarono.library.basekit.content.Intent) && sourceAndTargetIsSame) {
            throw new RuntimeException("Please use the " + dk.brarono.library.basekit.content.Intent.class.getName()
                + " class to launch an Activity");
        }
    }


    /**
     * Register broadcast receivers here
     */
    @CallSuper
    protected void registerReceivers() {
        // Register guideline BroadcastReceivers here
    }


    /**
     * Unregister broadcast receivers here
     */
    @CallSuper
    protected void unregisterReceivers() {
        // Unregister guideline BroadcastReceivers here
    }
}
