/*
 * Mutable holder whose preferences field is set by its creator and read back directly or through
 * the getter.
 */
package app.datetime;

import android.content.SharedPreferences;

public final class PreferencesHolder {
    public SharedPreferences preferences;

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }
}
