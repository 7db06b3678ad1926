/*
 * Builds Intents for product support pages, the newsletter and companion apps, and loads product
 * pictures and icons by composing resource names at runtime. Every outbound link except the one
 * from the Product support overload is reported to BeoTrackingManager before its Intent is
 * returned, and every web link ends in getBrowserIntent. getProductImage looks up a colour
 * drawable and, for more than one row, sizes it by the product's scale factor and computes a pixel
 * offset, decoding a smaller copy through decodeSampledBitmap and calculateInSampleSize. Icon
 * lookups fall back to fixed default drawables when no resource matches the composed name.
 */
package dk.brarono.beoplay.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import dk.brarono.beoplay.R;
import dk.brarono.beoplay.entities.Product;
import dk.brarono.beoplay.entities.ProductEntry;
import dk.brarono.beoplay.entities.UserProduct;
import dk.brarono.beoplay.managers.BeoTrackingManager;
import dk.brarono.beoplay.managers.DataManager;

import java.util.HashMap;

public class ProductUtils {

    /**
     * Restricts icon-type parameters to the three constants below, so lint can flag any other int
     * passed to getDeviceIconRes.
     */
    @IntDef({ ICON_46, ICON_101, ICON_LARGE })
    public @interface IconType {
    }

    public static final int ICON_46 = 0;
    public static final int ICON_101 = 1;
    public static final int ICON_LARGE = 2;

    /**
     * Unlike the ProductEntry overload, this one sends no tracking event.
     */
    public static Intent getProductSupportIntent(final Product product) {
        return getBrowserIntent(product.getSupportUrl());
    }

    public static Intent getProductSupportIntent(final ProductEntry product) {
        final String supportUrl = product.getSupportUrl();

        // Track support link
        BeoTrackingManager.getInstance().trackExternalLink(supportUrl);

        return getBrowserIntent(supportUrl);
    }

    public static Intent getSignUpToNewsletterIntent(final Context context) {
        final String newsletterUrl = context.getString(R.string.beoplay_newsletter_url);

        // Track newsletter sign up link
        BeoTrackingManager.getInstance().trackExternalLink(newsletterUrl);

        return getBrowserIntent(newsletterUrl);
    }

    /**
     * Opens the app when it is installed; otherwise it builds a Play Store web link from the
     * playstore_base_url string with the package name appended. The tracking call runs before the
     * Intent is built, so it is recorded even if the Intent is never started.
     */
    @Nullable
    public static Intent getBeoSetupIntent(final Context context, final String packageName) {
        Intent intent;
        if (DeviceUtils.isApplicationInstalled(context, packageName)) {
            // Track opened external app
            BeoTrackingManager.getInstance().trackEvent("Opened external app");

            intent = DeviceUtils.getLaunchingApplicationActivity(context, packageName);
        } else {
            final String baseUrl = context.getString(R.string.playstore_base_url);
            final String playstoreLink = baseUrl + packageName;

            // Track Play Store link
            BeoTrackingManager.getInstance().trackPlayStoreLink(playstoreLink);

            intent = getBrowserIntent(playstoreLink);
        }
        return intent;
    }

    /**
     * Takes the same steps as getBeoSetupIntent: launch the installed app, or track and open the
     * Play Store link.
     */
    @Nullable
    public static Intent getBeoMusicIntent(final Context context, final String packageName) {
        Intent intent;
        if (DeviceUtils.isApplicationInstalled(context, packageName)) {
            // Track opened external app
            BeoTrackingManager.getInstance().trackEvent("Opened external app");

            intent = DeviceUtils.getLaunchingApplicationActivity(context, packageName);
        } else {
            final String baseUrl = context.getString(R.string.playstore_base_url);
            final String playstoreLink = baseUrl + packageName;

            // Track Play Store link
            BeoTrackingManager.getInstance().trackPlayStoreLink(playstoreLink);

            intent = getBrowserIntent(playstoreLink);
        }
        return intent;
    }

    public static Intent getBrowserIntent(final String url) {
        // ACTION_VIEW with a URI lets the system pick a handler, usually a browser; the URL is
        // parsed as given, with no validation.
        final Uri uri = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        return intent;
    }

    /**
     * Looks up a string resource named productId + "_" + suffix in the app package; for "p1" and
     * "name" that is "p1_name". Resources.getIdentifier returns 0 when no such resource exists, so
     * callers must check for 0.
     */
    public static int getProductSpecifiedIdentifier(Context context, String productId, String suffix) {
        final Resources resources = context.getResources();
        return resources.getIdentifier(productId + "_" + suffix, "string", context.getPackageName());
    }

    /**
     * Returns the product image and, only when numRows > 1, a map of "x" and "y" pixel offsets;
     * for one row or fewer the map is null and the full-size image is returned.
     */
    @NonNull
    @SuppressWarnings("ResourceType")
    public static Pair<Bitmap, HashMap<String, Integer>> getProductImage(final Context context, final UserProduct userProduct, final int numRows) {
        final Resources resources = context.getResources();

        // Colour ids "ca19b" share the images of "ca19"
        String productColorId = userProduct.getUserBeoColor().getId();
        // String.replace substitutes every occurrence, so any id containing "ca19b" is mapped to
        // the "ca19" drawable name.
        productColorId = productColorId.replace("ca19b", "ca19");

        // Decode bitmap
        int productResId = resources.getIdentifier(productColorId + "_large", "drawable", context.getPackageName());

        // Failsafe drawable
        Drawable failsafeDrawable = resources.getDrawable(R.drawable.sp1_black_large);

        // getIdentifier yields 0 for an unknown colour, in which case the sp1_black_large drawable
        // is used instead.
        Drawable drawable = productResId != 0 ? resources.getDrawable(productResId) : failsafeDrawable;
        Bitmap realImg = ((BitmapDrawable) drawable).getBitmap();

        // Should draw line?
        boolean shouldDrawLine;

        // Get line position
        double lineHeight = -1;
        double lineWidth = -1;
        int xOffsetPx = -1;
        int yOffsetPx = -1;

        // Scale and position only apply above one row
        if (numRows > 1) {
            final Product supportedProduct = DataManager.getInstance().getProduct(userProduct.getProductTypeId());
            final double scaleFactor = supportedProduct.getScaleFactor();
            final Pair<Double, Double> moveFactor = supportedProduct.getMoveFactor();

            // The move factor is a percentage of the scaled size. Example: a 400x300 image with
            // scale factor 0.5 gives lineWidth 200 and lineHeight 150, and a move factor of (10,
            // -20) then gives offsets of 20 and -30 px.
            lineWidth = realImg.getWidth() * scaleFactor;
            lineHeight = realImg.getHeight() * scaleFactor;

            xOffsetPx = (int) (moveFactor.first * lineWidth / 100.0);
            yOffsetPx = (int) (moveFactor.second * lineHeight / 100.0);

            shouldDrawLine = true;
        } else {
            shouldDrawLine = false;
        }


        HashMap<String, Integer> productPos = null;
        if (shouldDrawLine) {
            productPos = new HashMap<>();

            // Resize to match the scalefactor
            final int decodeResId = productResId != 0 ? productResId : R.drawable.sp1_black_large;
            // Decodes again from the resource rather than scaling realImg; the sample size only
            // divides by powers of two, so the result is not exactly lineWidth x lineHeight.
            realImg = decodeSampledBitmap(resources, decodeResId, (int) lineWidth, (int) lineHeight);
            productPos.put("x", xOffsetPx);
            productPos.put("y", yOffsetPx);
        }

        // Return
        return new Pair<>(realImg, productPos);
    }

    /**
     * Decodes in two passes. The first only fills outWidth and outHeight without allocating
     * pixels, and the second decodes at the chosen sample size, which keeps memory use down for
     * large drawables.
     */
    private static Bitmap decodeSampledBitmap(final Resources resources, final int productResId, final int reqWidth, final int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, productResId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, productResId, options);
    }

    /**
     * Doubles the sample size while half the raw size divided by it still reaches both requested
     * dimensions. Example: raw 800x600 with a request of 200x150 gives halves of 400x300; 1
     * passes, 2 passes (200>=200, 150>=150) and 4 fails, so 4 is returned and the bitmap decodes
     * at 200x150. Returns 1 when the raw image already fits.
     */
    private static int calculateInSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Composes productType plus a size suffix, e.g. "sp1" with ICON_101 gives "sp1_icon101"; an
     * iconType outside the three constants leaves the suffix empty.
     */
    public static int getDeviceIconRes(final Context context, final String productType, @IconType final int iconType) {
        final Resources resources = context.getResources();

        String suffix = "";
        switch (iconType) {
            case ICON_46:
                suffix = "_icon46";
                break;
            case ICON_101:
                suffix = "_icon101";
                break;
            case ICON_LARGE:
                suffix = "_icon_large";
                break;
        }

        final int resId = resources.getIdentifier(productType + suffix, "drawable", context.getPackageName());

        // getIdentifier returns 0 for a missing name, which selects the default icon.
        return resId > 0 ? resId : getDefaultIconRes(iconType);
    }

    private static int getDefaultIconRes(@IconType int iconType) {
        // ICON_LARGE falls back to the 101 icon, and both other types fall back to the 46 icon.
        return iconType == ICON_LARGE ? R.drawable.sp1_icon101 : R.drawable.sp1_icon46;
    }
}
