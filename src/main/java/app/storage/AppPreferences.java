package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's plain preferences file, named after the package. */
public final class AppPreferences {
    public final Object preferences;

    public AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public final void putString(String key, String value) {
        ((SharedPreferences) this.preferences).edit().putString(key, value).apply();
    }

    // The names other callers read the preferences under.
    public final SharedPreferences getSharedPreferences() {
        return (SharedPreferences) this.preferences;
    }

    public final Object getInstance() {
        return this.preferences;
    }
}
