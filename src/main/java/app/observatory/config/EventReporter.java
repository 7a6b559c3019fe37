/*
 * Process-wide event bus: a lazily created singleton wraps an RxJava PublishSubject, and report
 * pushes an event to it only while some observer has subscribed through getClient.
 */
package app.observatory.config;

public class EventReporter {
    public static volatile EventReporter instance;

    public io.reactivex.subjects.PublishSubject<Object> client;

    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    public EventReporter() {
        client = io.reactivex.subjects.PublishSubject.create();
    }

    public boolean isEnabled() {
        return client.hasObservers();
    }

    public void report(Object event) {
        // PublishSubject keeps no history, so events reported while nobody is subscribed are
        // dropped rather than buffered for later observers.
        if (!isEnabled()) return;
        client.onNext(event);
    }

    public io.reactivex.subjects.PublishSubject<Object> getClient() {
        return client;
    }
}
