/*
 * Runs the software-update step of adding a product. It fills the shared product header and hosts
 * a SoftwareUpdateContentViewModel, which calls back through an OnUpdateData listener to set the
 * title, open help links and find the product on the network. Finding the product goes through
 * searchForProduct, which binds a Bonjour search by serial number; on success it stores a
 * BNRProductClient in beoClient and then signals the completion block. Only FETCHING_BEO_DATA_FAIL
 * errors are retried, after a delay, using the shared retriesLeft counter and handler. setData and
 * gotBackAgain use contentViewModel, which only getContentView creates, so getContentView has to
 * run first; onNavigatedAway drops pending retries and the live search.
 */
package dk.brarono.beoplay.viewmodels.add_device;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.bluetooth.rx.RxBluetoothSession;
import dk.brarono.beoplay.bonjour.BNRProductClient;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourService;
import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;
import dk.brarono.beoplay.databinding.ViewDeviceSoftwareUpdateBinding;
import dk.brarono.beoplay.entities.UserBeoColor;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.utils.Logger;
import dk.brarono.beoplay.utils.ProductUtils;
import dk.brarono.beoplay.viewmodels.BaseProductViewModel;

import rx.Subscription;

/**
 * Implements UpdateUIListener so the content view model can set the header's visibility, button
 * text and click handler through setShouldBeVisible, setButtonState and setOnClicked.
 */
public class SoftwareUpdateViewModel extends BaseProductViewModel<SoftwareUpdateContentViewModel> implements SoftwareUpdateContentViewModel.UpdateUIListener {

    private final Activity activity;

    /**
     * Inflated fresh on each getContentView call; the setTitle callback invalidates it so the new
     * title is drawn.
     */
    private ViewDeviceSoftwareUpdateBinding binding;
    SoftwareUpdateContentViewModel contentViewModel;
    BNRProductClient beoClient;

    /**
     * Kept so that a content view model created later in getContentView starts with the same flag.
     */
    private boolean partOfAltWifiSetup = false;
    /**
     * Retries left for retryable search failures; each findProduct call resets it to 5, and it is
     * decremented before each delayed retry.
     */
    int retriesLeft;
    /**
     * Schedules the delayed retries; onNavigatedAway clears everything posted to it.
     */
    Handler handler = new Handler();
    /**
     * The search in progress, replaced on each attempt after the previous one is unsubscribed.
     */
    private Subscription searchSubscription;

    public SoftwareUpdateViewModel(Activity context) {
        super(context);
        this.activity = context;
    }

    public void setData(String serialNumber, String name, String productId) {
        // Keeps the header hidden until the content view model calls setShouldBeVisible.
        shouldBeVisible.set(false);
        icon.set(ProductUtils.getDeviceIconRes(_context, productId, ProductUtils.ICON_LARGE));
        contentViewModel.setData(serialNumber, name, productId);
        // Looks up drawables by name, e.g. productId "x" gives "download_x" and
        // "x_icon_large_mask"; getIdentifier returns 0 when no drawable has that name.
        modification.set(_context.getResources().getIdentifier("download_" + productId, "drawable", _context.getPackageName()));
        iconMask.set(_context.getResources().getIdentifier(productId + "_icon_large_mask", "drawable", _context.getPackageName()));
        hasMask.set(true);
    }

    public void setData(RxBluetoothSession session) {
        setData(session.getSerialNumber(), session.getName(), session.getProduct()
                                                                     .getId());
    }

    public BNRProductClient getBNRClient() {
        return beoClient;
    }

    public void setPartOfAltWifiSetup(boolean partOfAltWifiSetup) {
        this.partOfAltWifiSetup = partOfAltWifiSetup;
        // Forwards the flag only if the content view model already exists; otherwise
        // getContentView passes it in when it creates one.
        if (contentViewModel != null) {
            contentViewModel.setPartOfAltWifiSetup(partOfAltWifiSetup);
        }
    }

    @Override
    public String getDeviceTitle() {
        return _context.getString(R.string.software_update_connecting);
    }

    @Override
    public int getDeviceIcon() {
        return -1;
    }

    @Override
    public int getDeviceIconMask() {
        return -1;
    }

    @Override
    public int getTextColor() {
        return -1;
    }

    @Override
    public UserBeoColor getLayoutBackgroundColor() {
        return null;
    }

    @Override
    public View getContentView() {
        // The content view model is created once and reused, so its state survives repeated calls,
        // while the listener and binding are replaced on every call.
        if (contentViewModel == null) {
            contentViewModel = new SoftwareUpdateContentViewModel(activity, this, partOfAltWifiSetup);
        }
        contentViewModel.setListener(new SoftwareUpdateContentViewModel.OnUpdateData() {
            @Override
            public void setTitle(@StringRes int textResourceId) {
                title.set(_context.getResources()
                                  .getString(textResourceId));
                binding.invalidateAll();
            }

            @Override
            public BNRProductClient getBNRClient() {
                return beoClient;
            }

            @Override
            public void findProduct(RxBluetoothSession session, BNRProductClient.SimplifiedCompletionBlock simplifiedCompletionBlock) {
                UserProduct product = session.getUserProduct();
                // Uses the stored user product's serial and name when the session has one,
                // otherwise the raw session values.
                if (product != null) {
                    findProduct(product.getSerialNumber(), product.getDeviceName(), simplifiedCompletionBlock);
                } else { // Fall back to trying with whatever we can get from bluetoothsession
                    findProduct(session.getSerialNumber(), session.getName(), simplifiedCompletionBlock);
                }
            }

            @Override
            public void findProduct(@NonNull String serialNumber, String productDeviceName, BNRProductClient.SimplifiedCompletionBlock simplifiedCompletionBlock) {
                // Every new lookup starts with five retries, so the logged retry number (5 -
                // retriesLeft) runs from 1 to 5.
                retriesLeft = 5;
                searchForProduct(serialNumber, simplifiedCompletionBlock);
            }

            @Override
            public void onOpenNeedHelp(String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            }
        });

        binding = ViewDeviceSoftwareUpdateBinding.inflate(LayoutInflater.from(_context));
        binding.setViewModel(contentViewModel);
        return binding.getRoot();
    }

    final void searchForProduct(String serialNumber, BNRProductClient.SimplifiedCompletionBlock simplifiedCompletionBlock) {
        // Cancels any earlier search so that only one search listener stays active.
        BeoBonjourServiceProvider.unsubscribeIfNeeded(searchSubscription);

        searchSubscription = BeoBonjourServiceProvider.getInstance(_context)
                                                      .bindBeoSearchSubscriptionToListener(serialNumber, 30000 * 2, new BeoBonjourServiceProvider.BeoServiceListener() {
                                                          @Override
                                                          public void onBeoServiceFound(BeoBonjourService beoBonjourService) {
                                                              // beoClient is set before completion is signalled,
                                                              // so the block can already read it through
                                                              // getBNRClient.
                                                              beoClient = new BNRProductClient(beoBonjourService.getBeoDeviceInfo());
                                                              simplifiedCompletionBlock.completed(true);
                                                          }

                                                          @Override
                                                          public void onSearchingForBeoServiceFailed(BeoBonjourServiceProvider.Error error) {
                                                              // Other error kinds skip the retry and go straight
                                                              // to the failure branch.
                                                              boolean retryable = error == BeoBonjourServiceProvider.Error.FETCHING_BEO_DATA_FAIL;

                                                              // Trace: retriesLeft 5, first failure → 4, logged as
                                                              // retry 1; once the fifth retry fails with
                                                              // retriesLeft at 0, control falls to the else
                                                              // branch.
                                                              if (retryable && retriesLeft > 0) {
                                                                  retriesLeft--;
                                                                  Logger.debug(getClass(), "Doing fetch data retry number: " + (5 - retriesLeft));

                                                                  // Starts the same search again 2000 ms later on the
                                                                  // handler, which unsubscribes the failed one first.
                                                                  handler.postDelayed(() -> searchForProduct(serialNumber, simplifiedCompletionBlock),
                                                                                      2000);
                                                              } else if (beoClient == null) {
                                                                  title.set(_context.getResources()
                                                                                    .getString(R.string.software_update_failed));
                                                                  contentViewModel.setFailedToDiscover();
                                                              }

                                                          }
                                                      });
    }

    @Override
    public SoftwareUpdateContentViewModel getContentReference() {
        return contentViewModel;
    }

    @Override
    public boolean useDefaultScheme() {
        return true;
    }

    @Override
    public boolean modificationInTheBottom() {
        return false;
    }

    @Override
    public boolean modificationInTheCenter() {
        return true;
    }

    @Override
    public void setShouldBeVisible(final boolean isVisible) {
        shouldBeVisible.set(isVisible);
    }

    @Override
    public void setButtonState(String text) {
        buttonState.set(text);
    }

    @Override
    public void setOnClicked(View.OnClickListener onClickListener) {
        onClicked.set(onClickListener);
    }

    public void gotBackAgain() {
        // Passes the user's back navigation to the content view model as a cancel.
        contentViewModel.cancelByUser();
    }

    @Override
    public void onNavigatedAway() {
        super.onNavigatedAway();
        // Passing null removes every pending retry, so no search restarts after the screen is
        // left.
        handler.removeCallbacksAndMessages(null);
        BeoBonjourServiceProvider.unsubscribeIfNeeded(searchSubscription);
    }
}
