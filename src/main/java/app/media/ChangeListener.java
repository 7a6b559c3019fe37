/*
 * Callback MediaStoreWatcher invokes when it sees a new image-store change URI.
 */
package app.media;

public interface ChangeListener{
    void onChange();
}
