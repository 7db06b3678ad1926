/*
 * Runs a cast setup walkthrough for one Wi-Fi product, chosen by the jid in the launching intent,
 * across intro, terms, information and cast-apps pages. onCreate finds the product and waits for
 * its Bonjour service; that callback builds one view model per page, installs the adapter and
 * creates the product client. Pages change only through nextClicked, which on the terms page first
 * sends the acceptance to the device and advances only when the answer is true. The adapter, the
 * view model map and the tracking all index pages by Page enum order.
 */
package dk.brarono.beoplay.activities;

import android.content.Context;
import android.databinding.BaseObservable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;
import dk.brarono.beoplay.cast.CastProviders;
import dk.brarono.beoplay.databinding.ViewGc4aCastAppsBinding;
import dk.brarono.beoplay.databinding.ViewGc4aFrontpageBinding;
import dk.brarono.beoplay.databinding.ViewGc4aGoogleTermsBinding;
import dk.brarono.beoplay.databinding.ViewGc4aInformationBinding;
import dk.brarono.beoplay.databinding.ViewGc4aMultipleInformationBinding;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.managers.RealmManager;
import dk.brarono.beoplay.utils.DeviceUtils;
import dk.brarono.beoplay.utils.ProductUtils;
import dk.brarono.beoplay.viewmodels.gc4a.BaseGC4AViewModel;
import dk.brarono.beoplay.viewmodels.gc4a.CastAppViewModel;
import dk.brarono.beoplay.viewmodels.gc4a.GC4ACastEnabledAppsViewModel;
import dk.brarono.beoplay.viewmodels.gc4a.GC4AFrontPageViewModel;
import dk.brarono.beoplay.viewmodels.gc4a.GC4AGoogleTermsViewModel;
import dk.brarono.beoplay.viewmodels.gc4a.GC4AMultipleInformationViewModel;
import dk.brarono.beoplay.viewmodels.gc4a.GC4ASingleInformationViewModel;
import dk.brarono.beoplay.widgets.CirclePageIndicator;
import dk.brarono.beoplay.widgets.SmartViewPager;
import dk.brarono.library.basekit.content.Intent;

import java.util.HashMap;

import rx.Subscription;

public class GC4AActivity extends BaseBluetoothServiceActivity implements ViewPager.OnPageChangeListener,
        BaseGC4AViewModel.OnNavigationListener,
        CastAppViewModel.Listener {

    private LayoutInflater inflater;

    @Bind(R.id.title)
    protected TextView title;

    @Bind(R.id.viewPagerIndicator)
    protected CirclePageIndicator viewPagerIndicator;

    @Bind(R.id.viewPager)
    protected SmartViewPager viewPager;

    private BNRProductClient productClient;
    private UserProduct product;

    private Page currentPage;
    private Subscription bonjourSubscription;
    /**
     * Filled by the Bonjour callback with one view model per Page; the adapter and refreshCastApps
     * cast each entry to the class created for that page.
     */
    private HashMap<Page, BaseObservable> viewModels = new HashMap<>();

    /**
     * Number of the user's Wi-Fi products, including this one; exactly 1 selects the
     * single-product information page, and any other count selects the multi-room one.
     */
    private int wifiProductCount;

    /**
     * Order matters: ordinals are pager positions, so the adapter, onPageSelected and goToNextPage
     * all map positions through values().
     */
    enum Page {
        FRONT, GOOGLE_TERMS, INFORMATION, CAST_APPS
    }

    public static Intent getActivityIntent(Context context, String deviceJid) {
        Intent intent = new Intent(context, GC4AActivity.class);
        intent.putExtra("BUNDLE_JID", deviceJid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inflater = LayoutInflater.from(this);
        currentPage = Page.FRONT;

        wifiProductCount = 0;

        // The jid is compared case-insensitively; a missing extra matches nothing, since
        // equalsIgnoreCase returns false for null, and the activity then finishes below.
        String jid = getIntent().getStringExtra("BUNDLE_JID");
        for (UserProduct product: RealmManager.getInstance().getUserProducts()) {
            if (product.isWifiProduct()) {
                if (product.getJid().equalsIgnoreCase(jid)) {
                    this.product = product;
                }
                // Every Wi-Fi product is counted whether or not it matches, so owning three Wi-Fi
                // products gives a count of 3 and the multi-room information page.
                wifiProductCount = wifiProductCount + 1;
            }
        }

        assert product != null;

        // Without a matching Wi-Fi product there is nothing to set up, so the activity closes
        // before any Bonjour search starts.
        if (product == null) {
            finish();
        } else {
            BeoBonjourServiceProvider.unsubscribeIfNeeded(bonjourSubscription);
            // The pager stays empty until the device is found on Bonjour. If the search fails,
            // the activity finishes.
            bonjourSubscription = BeoBonjourServiceProvider.getInstance(this).bindBeoSearchSubscriptionToListener(product.getSerialNumber(), new BeoBonjourServiceProvider.BeoServiceListener() {
                @Override
                public void onBeoServiceFound(BeoBonjourService beoBonjourService) {
                    // Built here rather than in onCreate so that every page's view model exists
                    // before the adapter below asks for it.
                    viewModels.put(Page.FRONT, new GC4AFrontPageViewModel(GC4AActivity.this));
                    viewModels.put(Page.GOOGLE_TERMS, new GC4AGoogleTermsViewModel(GC4AActivity.this, GC4AActivity.this));
                    if (wifiProductCount == 1) {
                        viewModels.put(Page.INFORMATION, new GC4ASingleInformationViewModel(GC4AActivity.this));
                    } else {
                        viewModels.put(Page.INFORMATION, new GC4AMultipleInformationViewModel(GC4AActivity.this));
                    }

                    viewModels.put(Page.CAST_APPS, new GC4ACastEnabledAppsViewModel(getApplicationContext(), GC4AActivity.this, GC4AActivity.this));

                    // The adapter is set only after the map is full, because instantiateItem reads
                    // view models as soon as pages are created.
                    viewPager.setAdapter(new PageAdapter());

                    viewPager.addOnPageChangeListener(GC4AActivity.this);
                    viewPager.addOnPageChangeListener(viewPagerIndicator);

                    // With swiping off, currentPage and the shown page only move together through
                    // goToNextPage.
                    viewPager.setSwipeable(false);
                    viewPagerIndicator.setViewPager(viewPager);
                    viewPager.setCurrentItem(currentPage.ordinal());
                    viewPagerIndicator.setVisibility(View.VISIBLE);

                    title.setVisibility(View.GONE);

                    // nextClicked needs this client on the terms page; it is set in the same
                    // callback that fills the pager.
                    productClient = new BNRProductClient(beoBonjourService.getBeoDeviceInfo());

                }

                @Override
                public void onSearchingForBeoServiceFailed(BeoBonjourServiceProvider.Error error) {
                    finish();
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the search subscription keeps the Bonjour callbacks from reaching this activity
        // after it is destroyed.
        BeoBonjourServiceProvider.unsubscribeIfNeeded(bonjourSubscription);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionSucceeded() {
        // unused method
    }

    @Override
    public void nextClicked() {
        // Advancing from the terms page waits for the device's answer to setAcceptGoogleCast; a
        // false answer leaves the user on that page.
        if (currentPage == Page.GOOGLE_TERMS) {
            productClient.setAcceptGoogleCast(accepted -> advanceIf(accepted));
        } else {
            goToNextPage();
        }
    }

    private void advanceIf(boolean advance) {
        if (advance) {
            goToNextPage();
        }
    }

    // Moves to the next page; finishes when there is no page left
    private void goToNextPage() {
        try {
            // Math.min caps the index at values().length, which is itself out of range. From
            // CAST_APPS (ordinal 3) the index is min(4, 4) = 4, so the lookup throws and the catch
            // finishes the activity instead of scrolling.
            currentPage = Page.values()[Math.min(Page.values().length, currentPage.ordinal() + 1)];
            // Posting runs the scroll on the UI thread through the pager's queue, whichever thread
            // called this method, and currentPage is already updated for onPageSelected to read.
            viewPager.post(() -> scrollToCurrentPage());
        } catch (ArrayIndexOutOfBoundsException e) {
            finish();
        }
    }

    // Scrolls the pager to the current page
    private void scrollToCurrentPage() {
        viewPager.setCurrentItem(currentPage.ordinal(), true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_product;
    }

    @Override
    protected int getTitleResource() {
        return 0;
    }

    // ------------------------------------------
    // PageAdapter
    // ------------------------------------------

    class PageAdapter extends PagerAdapter {

        private PageAdapter() {
        }

        @Override
        public int getCount() {
            // One page per Page value; the count is fixed, while the content comes from the view
            // models built in the Bonjour callback.
            return Page.values().length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            final Page page = Page.values()[position];
            // Each page's binding is inflated straight into the container with attach set to true.
            // The returned root is both the page view and the key object that isViewFromObject
            // checks and destroyItem removes.
            BaseObservable viewModel = viewModels.get(page);
            View v = null;
            switch (page) {
                case FRONT:
                    ViewGc4aFrontpageBinding frontPageBinding = ViewGc4aFrontpageBinding.inflate(inflater, container, true);
                    frontPageBinding.setViewModel((GC4AFrontPageViewModel) viewModel);
                    v = frontPageBinding.getRoot();
                    break;
                case GOOGLE_TERMS:
                    ViewGc4aGoogleTermsBinding googleTermsBinding = ViewGc4aGoogleTermsBinding.inflate(inflater, container, true);
                    googleTermsBinding.setViewModel((GC4AGoogleTermsViewModel) viewModel);
                    v = googleTermsBinding.getRoot();
                    break;
                case INFORMATION:
                    // Must match the wifiProductCount test used when the INFORMATION view model
                    // was created, or the cast below fails.
                    if (wifiProductCount == 1) {
                        ViewGc4aInformationBinding informationBinding = ViewGc4aInformationBinding.inflate(inflater, container, true);
                        informationBinding.setViewModel((GC4ASingleInformationViewModel) viewModel);
                        v = informationBinding.getRoot();
                    } else {
                        ViewGc4aMultipleInformationBinding informationBinding = ViewGc4aMultipleInformationBinding.inflate(inflater, container, true);
                        informationBinding.setViewModel((GC4AMultipleInformationViewModel) viewModel);
                        v = informationBinding.getRoot();
                    }
                    break;
                case CAST_APPS:
                    ViewGc4aCastAppsBinding castAppsBinding = ViewGc4aCastAppsBinding.inflate(inflater, container, true);
                    castAppsBinding.setViewModel((GC4ACastEnabledAppsViewModel) viewModel);
                    v = castAppsBinding.getRoot();
                    break;
            }

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object from instantiateItem is the view itself, so identity of the two decides
            // which page a view belongs to.
            return view.equals(object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on a data-set change, so
            // it destroys and re-inflates them all.
            return POSITION_NONE;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Unused method
    }

    @Override
    public void onPageSelected(int position) {
        // Positions map back to Page by ordinal; each page sends one tracking event, and reaching
        // the cast apps page also reloads its app list.
        switch (Page.values()[position]) {
            case FRONT: {
                BeoTrackingManager.getInstance().trackEvent("Google cast intro");
            }
            break;
            case GOOGLE_TERMS: {
                BeoTrackingManager.getInstance().trackEvent("Google cast legal");
            }
            break;
            case INFORMATION: {
                String name;
                if(wifiProductCount == 1) {
                    name = "Google cast learn to cast";
                } else {
                    name = "Google cast multi-room";
                }
                BeoTrackingManager.getInstance().trackEvent(name);
            }
            break;
            case CAST_APPS: {
                BeoTrackingManager.getInstance().trackEvent("Google cast apps");
                refreshCastApps();
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from an opened or installed app clears the
        // providers and, if the cast apps page is showing, reloads its list.
        CastProviders.getInstance().clear();
        refreshCastApps();
    }

    // Refreshes the cast-enabled apps list while the cast apps page is shown
    private void refreshCastApps() {
        // The page check also keeps this from reading the map before the Bonjour callback fills
        // it, since currentPage starts at FRONT and only moves once pages exist.
        if (currentPage == Page.CAST_APPS) {
            GC4ACastEnabledAppsViewModel viewModel = (GC4ACastEnabledAppsViewModel) viewModels.get(Page.CAST_APPS);
            viewModel.setCastApps(CastProviders.getInstance().getCastEnabledApps(this));
        }
        }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Unused method
    }

    @Override
    public void loadWebsite(String url) {
        startActivity(ProductUtils.getBrowserIntent(url));
    }

    @Override
    public void openOrInstallApp(String packageName) {
        // An installed app is launched directly; otherwise the store listing for the package is
        // opened.
        if (DeviceUtils.isApplicationInstalled(GC4AActivity.this, packageName)) {
            onOpenClicked(packageName);
        } else {
            onInstallClicked(packageName);
        }
    }

    @Override
    public void onOpenClicked(String packageName) {
        startActivity(new Intent(DeviceUtils.getLaunchingApplicationActivity(GC4AActivity.this, packageName)));
    }

    @Override
    public void onInstallClicked(String packageName) {
        // Uses the platform Intent by full name because the imported Intent is the library class;
        // the market: URI opens the store page for the package id.
        startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + packageName)));
    }
}
