package app.datetime;

import d8.c;
import h8.o_2;
import h8.q_2;

public final class EventTracker {
    public final c logger;

    public EventTracker() {
        logger = c.a();
    }

    // Queues the message together with the time elapsed since the logger started.
    public void trackEvent(final String event) {
        q_2 core = logger.a;
        // This is wall-clock time, so changing the system clock shifts the reported value.
        long elapsed = System.currentTimeMillis() - core.d;
        core.o.a.a(new o_2(core, elapsed, event, 0));
    }
}
