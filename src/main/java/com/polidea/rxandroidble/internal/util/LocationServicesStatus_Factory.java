/*
 * Dagger factory that builds a new LocationServicesStatus on each get(), reading all five
 * providers at that moment, so each instance sees their current values. The values go to the
 * constructor in one fixed order: the location-provider checker, the location-permission checker,
 * the device SDK level, the target SDK level, then the wear flag. The two SDK providers share the
 * type Integer, so swapping them would still compile but would hand each level to the wrong
 * parameter.
 */
package com.polidea.rxandroidble.internal.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationServicesStatus_Factory implements Factory<LocationServicesStatus> {
  private final Provider<CheckerLocationProvider> checkerLocationProvider;

  private final Provider<CheckerLocationPermission> checkerLocationPermissionProvider;

  private final Provider<Integer> deviceSdkProvider;

  private final Provider<Integer> targetSdkProvider;

  private final Provider<Boolean> isAndroidWearProvider;

  public LocationServicesStatus_Factory(
      Provider<CheckerLocationProvider> checkerLocationProvider,
      Provider<CheckerLocationPermission> checkerLocationPermissionProvider,
      Provider<Integer> deviceSdkProvider,
      Provider<Integer> targetSdkProvider,
      Provider<Boolean> isAndroidWearProvider) {
    // These asserts run only when assertions are enabled; with them off, a null provider is stored
    // and fails at the first get().
    assert checkerLocationProvider != null;
    this.checkerLocationProvider = checkerLocationProvider;
    assert checkerLocationPermissionProvider != null;
    this.checkerLocationPermissionProvider = checkerLocationPermissionProvider;
    assert deviceSdkProvider != null;
    this.deviceSdkProvider = deviceSdkProvider;
    assert targetSdkProvider != null;
    this.targetSdkProvider = targetSdkProvider;
    assert isAndroidWearProvider != null;
    this.isAndroidWearProvider = isAndroidWearProvider;
  }

  @Override
  public LocationServicesStatus get() {
    // The argument order must match the constructor's parameter order, because the two Integer
    // values cannot be told apart by type.
    return new LocationServicesStatus(
        checkerLocationProvider.get(),
        checkerLocationPermissionProvider.get(),
        deviceSdkProvider.get(),
        targetSdkProvider.get(),
        isAndroidWearProvider.get());
  }

  /**
   * Static shortcut that wraps the constructor and returns the result typed as the Factory
   * interface.
   */
  public static Factory<LocationServicesStatus> create(
      Provider<CheckerLocationProvider> checkerLocationProvider,
      Provider<CheckerLocationPermission> checkerLocationPermissionProvider,
      Provider<Integer> deviceSdkProvider,
      Provider<Integer> targetSdkProvider,
      Provider<Boolean> isAndroidWearProvider) {
    return new LocationServicesStatus_Factory(
        checkerLocationProvider,
        checkerLocationPermissionProvider,
        deviceSdkProvider,
        targetSdkProvider,
        isAndroidWearProvider);
  }
}
