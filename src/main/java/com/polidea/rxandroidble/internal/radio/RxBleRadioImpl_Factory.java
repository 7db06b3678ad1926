/*
 * Dagger factory that builds a new RxBleRadioImpl on each get(), reading the callback Scheduler
 * from its provider at that call rather than when the factory is built.
 */
package com.polidea.rxandroidble.internal.radio;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class RxBleRadioImpl_Factory implements Factory<RxBleRadioImpl> {
  private final Provider<Scheduler> callbackSchedulerProvider;

  public RxBleRadioImpl_Factory(Provider<Scheduler> callbackSchedulerProvider) {
    // The null check is an assert, so it runs only when assertions are enabled; otherwise a null
    // provider fails later, at get().
    assert callbackSchedulerProvider != null;
    this.callbackSchedulerProvider = callbackSchedulerProvider;
  }

  @Override
  public RxBleRadioImpl get() {
    return new RxBleRadioImpl(callbackSchedulerProvider.get());
  }

  public static Factory<RxBleRadioImpl> create(Provider<Scheduler> callbackSchedulerProvider) {
    return new RxBleRadioImpl_Factory(callbackSchedulerProvider);
  }
}
