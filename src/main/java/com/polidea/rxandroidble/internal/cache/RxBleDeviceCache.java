/*
 * Implements a Map from string keys to devices in which each device is held only through a
 * DeviceWeakReference, so an entry can lapse once its device is garbage collected. A provider
 * wraps each value on put. size and isEmpty prune cleared entries before reading, and put and
 * remove prune after changing the map. get and containsKey test the referent directly. entrySet
 * and values build fresh collections by streaming the backing map through an RxJava pipeline and
 * blocking for its single result.
 */
package com.polidea.rxandroidble.internal.cache;

import android.support.annotation.Nullable;

import com.polidea.rxandroidble.RxBleDevice;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import rx.Observable;

import unnamed.sd;
import unnamed.se;
import unnamed.sf;
import unnamed.sg;
import unnamed.sh;
import unnamed.si;
import unnamed.sj;

public class RxBleDeviceCache implements Map<String, RxBleDevice> {

  public static DeviceWeakReference$Provider getProvider(RxBleDeviceCache cache) {
    return cache.provider;
  }

  private final DeviceWeakReference$Provider provider;
  /**
   * Values may be cleared references until the next pruning pass.
   */
  private final HashMap<String, DeviceWeakReference> references = new HashMap<String, DeviceWeakReference>();

  RxBleDeviceCache(DeviceWeakReference$Provider provider) {
    super();
    this.provider = provider;
  }

  /**
   * Uses a provider from sd; the package-private constructor lets another provider be injected.
   */
  public RxBleDeviceCache() {
    this(new sd());
  }

  @Override
  public void clear() {
    references.clear();
  }

  @Override
  public boolean containsKey(Object key) {
    // Both checks are needed: a key can remain after its device was collected, and that case
    // reports false.
    return references.containsKey(key) && get(key) != null;
  }

  @Override
  public boolean containsValue(Object value) {
    // Matches by identity via refersTo, so an equal but distinct device is not found, and cleared
    // references never match.
    for (DeviceWeakReference reference : references.values())
      if (reference.refersTo(value)) return true;
    return false;
  }

  @Override
  public Set<Entry<String, RxBleDevice>> entrySet() {
    // The source is an in-memory set, so the blocking wait returns the single collected set as
    // soon as it is built.
    return Observable.from(references.entrySet())
       .filter(new sh(this))
       .map(new sg(this))
       .collect(
           new se(this),
           new sf(this)
        )
       .toBlocking()
       .first();
  }

  @Nullable
  @Override
  public RxBleDevice get(Object key) {
    DeviceWeakReference reference = references.get(key);
    return reference == null ? null : reference.get();
  }

  @Override
  public boolean isEmpty() {
    removeClearedReferences();
    return references.isEmpty();
  }

  @Override
  public Set<String> keySet() {
    return references.keySet();
  }

  @Override
  public RxBleDevice put(String key, RxBleDevice value) {
    // Replaces any reference already stored for the key, and returns the value just stored rather
    // than the previous mapping.
    references.put(key, provider.provide(value));
    removeClearedReferences();
    return value;
  }

  @Override
  public void putAll(Map<? extends String, ? extends RxBleDevice> map) {
    for (Entry<? extends String, ? extends RxBleDevice> entry : map.entrySet())
      put(entry.getKey(), entry.getValue());
  }

  @Override
  public RxBleDevice remove(Object key) {
    // Removes first, so the removed reference can still be read. The result is null if the key was
    // absent or its device was already collected.
    DeviceWeakReference reference = references.remove(key);
    removeClearedReferences();
    return (reference == null ? null : reference.get());
  }

  @Override
  public int size() {
    removeClearedReferences();
    return references.size();
  }

  @Override
  public Collection<RxBleDevice> values() {
    return Observable.from(references.values())
       .filter(new sj(this))
       .map(new si(this))
       .toList()
       .toBlocking()
       .first();
  }

  /**
   * Removes through the iterator so entries can be dropped during the walk without a
   * ConcurrentModificationException.
   */
  private void removeClearedReferences() {
    Iterator<Entry<String, DeviceWeakReference>> iterator = references.entrySet().iterator();
    while (iterator.hasNext()) {
      Entry<String, DeviceWeakReference> v = iterator.next();
      if (v.getValue().isCleared()) {
        iterator.remove();
      }
    }
  }
}
