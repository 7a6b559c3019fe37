/*
 * Keyed store of values of one type, with lookup and membership checks.
 */
package app.cache2;

public interface Cache<T> {

  void store(Object key, T value);

  T fetch(Object key);

  boolean contains(Object key);

  boolean isEmpty();

}
