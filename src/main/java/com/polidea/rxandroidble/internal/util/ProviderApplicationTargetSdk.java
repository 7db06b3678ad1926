/*
 * Reads the application's target SDK level once, when constructed, from the package manager and
 * returns that cached number from provide. A lookup that throws falls back to Integer.MAX_VALUE.
 */
package com.polidea.rxandroidble.internal.util;

import android.content.Context;

public class ProviderApplicationTargetSdk {
    private final int targetSdk;

    @SuppressWarnings("WeakerAccess")
    public ProviderApplicationTargetSdk(Context context) {
        int targetSdk;
        try {
            targetSdk = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).targetSdkVersion;
        } catch (Throwable ignored) {
            // Treat an unreadable target SDK as the newest one
            targetSdk = Integer.MAX_VALUE;
        }
        this.targetSdk = targetSdk;
    }

    public int provide() {
        return targetSdk;
    }
}
