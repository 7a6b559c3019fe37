package framework.common.app.main.data.event;

/**
 * Reported through EventReporter when the app comes to the foreground.
 */
public class OpenAppEvent {
}
