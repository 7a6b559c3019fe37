/*
 * Defines an unchecked exception that adds no fields, constructors or methods to RuntimeException.
 */
package app.network.error;

public class NetworkException extends RuntimeException {
}
