/*
 * Implements the keyed store by passing each operation to the concurrent hash map it extends.
 */
package app.cache2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * isEmpty comes from the inherited map, and null keys or values make it throw.
 */
public class ConcurrentCache<T> extends ConcurrentHashMap<Object, T> implements Cache<T> {

  @Override
  public void store(Object key, T value) {
    put(key, value);
  }

  @Override
  public T fetch(Object key) {
    return get(key);
  }

  @Override
  public boolean contains(Object key) {
    return containsKey(key);
  }
}
