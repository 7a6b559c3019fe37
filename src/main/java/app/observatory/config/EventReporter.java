package app.observatory.config;

public class EventReporter {
    public static EventReporter instance;

    public h.a.u.a client;

    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                instance = new EventReporter();
            }
        }
        return instance;
    }

    public EventReporter() {
        // The client is created once, together with the singleton.
        client = h.a.u.a.K();
    }

    public boolean isEnabled() {
        return client.L();
    }

    /**
     * Events reach the client only while isEnabled is true. Otherwise they are dropped.
     */
    public void report(Object event) {
        if (!isEnabled()) return;
        client.c(event);
    }

    public h.a.u.a getClient() {
        return client;
    }
}
