/*
 * Wraps a device in a weak reference so a cache can hold it without keeping it alive, and adds
 * checks for identity and for whether the device has been collected.
 */
package com.polidea.rxandroidble.internal.cache;

import com.polidea.rxandroidble.RxBleDevice;

import java.lang.ref.WeakReference;

public class DeviceWeakReference extends WeakReference<RxBleDevice> {

  public DeviceWeakReference(RxBleDevice value) {
    super(value);
  }

  /**
   * Uses identity (==), not equals, and is false once the device has been collected, even when obj
   * is null.
   */
  public boolean refersTo(Object obj) {
    RxBleDevice _value = get();
    return _value != null && _value == obj;
  }

  /**
   * Compares the referents with equals against any WeakReference. A cleared reference equals
   * nothing, not even itself, and then hashes to 0.
   */
  @Override
  public boolean equals(Object obj) {
    boolean reverseResult = false;
    if (obj instanceof WeakReference) {
      WeakReference other = (WeakReference) obj;
      RxBleDevice _value = get();
      Object otherValue = other.get();
      reverseResult = _value != null && _value.equals(otherValue);
    }
    return reverseResult;
  }

  @Override
  public int hashCode() {
    RxBleDevice value = get();
    return (value != null ? value.hashCode() : 0);
  }

  public boolean isCleared() {
    return get() == null;
  }
}
