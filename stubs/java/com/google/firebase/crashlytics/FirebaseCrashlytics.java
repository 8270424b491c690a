// Stand-in for Firebase Crashlytics (not among the build's libraries): the members the app calls,
// writing to the log instead of sending crash reports.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", "recorded", throwable);
    }

    public void log(String message) {
        Log.i("Crashlytics", message);
    }

    public void setUserId(String identifier) {
        Log.i("Crashlytics", "user " + identifier);
    }
}
