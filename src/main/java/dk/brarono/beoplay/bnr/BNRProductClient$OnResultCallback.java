package dk.brarono.beoplay.bnr;

import android.support.annotation.Nullable;

/**
 * The result may be null, so implementations must check it before use.
 */
public interface BNRProductClient$OnResultCallback {
    void onResult(@Nullable String result);
}
