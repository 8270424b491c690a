package app.datetime;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class EventTracker {
    public final FirebaseCrashlytics logger;

    public EventTracker() {
        logger = FirebaseCrashlytics.getInstance();
    }

    // Crashlytics queues the message together with the time elapsed since it started.
    public void trackEvent(final String event) {
        logger.log(event);
    }

    // Crash reports name the signed-in user.
    public void logLogin(final String userId) {
        logger.setUserId(userId);
    }
}
