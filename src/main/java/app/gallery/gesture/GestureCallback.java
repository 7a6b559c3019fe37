/*
 * Empty marker interface with no methods in the gesture package.
 */
package app.gallery.gesture;

public interface GestureCallback {

}
