/*
 * Wraps two preference stores: a plain one, from app.storage.AppPreferences, and an encrypted
 * SharedPreferences kept in a PreferencesHolder. The constructor first builds the plain store,
 * then creates the encrypted one. It then moves the auth token and the web token out of the plain
 * store into the encrypted one. Every other getter reads the plain store and supplies a default
 * when a key is unset. If the encrypted store cannot be created, the exception goes to Crashlytics
 * and the secure accessors return null.
 */
package app.datetime;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.syletro.strings.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;


public final class AppPreferences {
    public final Application application;
    public final app.storage.AppPreferences prefStore;
    /**
     * Stays null when EncryptedSharedPreferences.create throws in the constructor, so readers of
     * getSecureStore or getSecurePreferences must handle null.
     */
    public PreferencesHolder encryptedPrefsHolder;

    public AppPreferences(final Application application) {
        this.application = application;
        // The plain store is built outside the try block, so the plain getters keep working even
        // when setting up encryption fails.
        this.prefStore = new app.storage.AppPreferences(application);

        // Moves the tokens from the plain preferences into the encrypted ones.
        try {
            PreferencesHolder prefsHolder = new PreferencesHolder();
            // The master key is created in the Android keystore on first use and reused later.
            // Keys use deterministic AES256-SIV so a name can still be looked up, while values use
            // AES256-GCM.
            prefsHolder.preferences = EncryptedSharedPreferences.create("encrypted_prefs", MasterKeys.getOrCreate(
                    MasterKeys.AES256_GCM_SPEC), this.application,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            // The holder is published only after create succeeds, never half set up.
            this.encryptedPrefsHolder = prefsHolder;
            // The empty-string default makes a missing key and an empty value look the same, so
            // only a non-empty token is moved.
            String authToken = ((SharedPreferences) this.prefStore.preferences).getString("APP_AUTH_TOKEN", "");
            if (authToken.length() > 0) {
                SharedPreferences.Editor editor = this.encryptedPrefsHolder.preferences.edit();
                editor.putString("APP_AUTH_TOKEN", authToken);
                editor.apply();
                // The plain copy is set to an empty string, which the length check above treats as
                // nothing to move.
                this.prefStore.putString("APP_AUTH_TOKEN", "");
            }

            String webToken = ((SharedPreferences) this.prefStore.preferences).getString("APP_WEB_TOKEN", "");
            // authToken is reused here to hold the web token, or null when it is empty.
            authToken = webToken.length() > 0 ? webToken : null;
            if (authToken != null) {
                SharedPreferences.Editor editor = this.encryptedPrefsHolder.preferences.edit();
                editor.putString("APP_WEB_TOKEN", webToken);
                editor.apply();
                this.prefStore.putString("APP_WEB_TOKEN", "");
            }
        } catch (Exception e) {
            e.toString();
            // The failure is only recorded, so construction still finishes with prefStore usable.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public boolean isTestServer() {
        return ((SharedPreferences) this.prefStore.preferences).getBoolean("SET_TEST_SERVER", false);
    }

    /**
     * Gson parses against the raw List.class, so elements come back as Gson's default types:
     * strings stay String and numbers become Double.
     */
    public List getSearchRecords() {
        String recordsJson = ((SharedPreferences) this.prefStore.preferences).getString("SEARCH_RECORD", "");
        String json = recordsJson.length() > 0 ? recordsJson : null;
        List records;
        // A missing or empty value skips parsing, and the JSON text null parses to null; both
        // cases fall through to the empty list.
        if (json != null) {
            records = (List) (new Gson()).fromJson(json, List.class);
            if (records != null) {
                return records;
            }
        }

        // A fresh mutable list is returned each time and is not saved back.
        records = new ArrayList();
        return records;
    }

    public String getUuid() {
        return ((SharedPreferences) this.prefStore.preferences).getString("UUID", "");
    }

    public String getLanguage() {
        return ((SharedPreferences) this.prefStore.preferences).getString("LANGUAGE_NEW", "zh-TW");
    }

    public String getUserEmail() {
        return ((SharedPreferences) this.prefStore.preferences).getString("APP_USER_EMAIL", "");
    }

    public String getUserName() {
        // The guest label from resources is the default only while no user name is saved.
        String name2 = application.getResources().getString(R.string.member_guest);
        return ((SharedPreferences) this.prefStore.preferences).getString("APP_USER_NAME", name2);
    }

    // The names other callers read these under.
    public app.storage.AppPreferences getStore() {
        return this.prefStore;
    }

    /**
     * Returns the same object as getStore.
     */
    public app.storage.AppPreferences getPreferences() {
        return this.prefStore;
    }

    /**
     * Can be null; see encryptedPrefsHolder.
     */
    public PreferencesHolder getSecureStore() {
        return this.encryptedPrefsHolder;
    }

    public PreferencesHolder getSecurePreferences() {
        return this.encryptedPrefsHolder;
    }

    public Application getContext() {
        return this.application;
    }
}
