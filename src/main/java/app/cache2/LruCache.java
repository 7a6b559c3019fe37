/*
 * Implements the keyed store on an insertion-ordered linked map that drops old entries once a
 * fixed capacity is passed.
 */
package app.cache2;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T> extends LinkedHashMap<Object, T> implements Cache<T> {

  private final int capacity;

  public LruCache() {
    this(50000);
  }

  /**
   * A capacity of zero or less leaves the map empty after every store, because the new entry is
   * then the eldest.
   */
  public LruCache(int capacity) {
    this.capacity = capacity;
  }

  @Override
  public void store(Object key, T value) {
    put(key, value);
  }

  /**
   * Reads do not change the order, so a fetched entry can still be evicted next.
   */
  @Override
  public T fetch(Object key) {
    return get(key);
  }

  @Override
  public boolean contains(Object key) {
    return containsKey(key);
  }

  // Drops the earliest inserted entry once the size exceeds the capacity.
  @Override
  public boolean removeEldestEntry(Map.Entry<Object, T> eldest) {
    // With capacity 2, storing a third distinct key makes the size 3 and evicts the first.
    return size() > capacity;
  }

}
