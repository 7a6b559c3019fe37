/*
 * Declares an empty interface in the API package with no endpoints or methods.
 */
package app.network.api;

public interface ReservedApi {
}
