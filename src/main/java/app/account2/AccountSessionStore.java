/*
 * Persists a signed-in Account. saveAccount first copies the auth token, web token and user id
 * into the shared SessionHeaders object, then writes them to preferences. Each token goes to the
 * encrypted preferences holder when AppPreferences has one, and otherwise to the plain preference
 * store. The login method and the profile fields are always written to the plain store.
 */
package app.account2;

import android.content.SharedPreferences;

import app.datetime.AppPreferences;
import app.datetime.PreferencesHolder;
import app.session2.SessionHeaders;

import com.syletro.core.model.Account;


public abstract class AccountSessionStore<P> extends LoginMethodState<P, Account> {
    public final SessionHeaders store;
    public final AppPreferences repository;

    public AccountSessionStore(SessionHeaders sessionHeaders, AppPreferences appPreferences) {
        this.store = sessionHeaders;
        this.repository = appPreferences;
    }

    /**
     * The in-memory headers are set before anything is persisted. The encrypted-holder branches
     * use apply(), which queues the disk write, while the login method below uses commit(), which
     * writes synchronously.
     */
    public final void saveAccount(Account account, int loginMethod) {
        this.store.deviceToken = account.getAuthToken();
        this.store.webToken = account.getWebToken();
        this.store.userId = account.getUserData().getId();
        String authToken = account.getAuthToken();
        AppPreferences appPreferences = this.repository;
        PreferencesHolder preferencesHolder = appPreferences.encryptedPrefsHolder;
        app.storage.AppPreferences preferenceStore = appPreferences.prefStore;
        if (preferencesHolder != null) {
            SharedPreferences.Editor editor = preferencesHolder.getSharedPreferences().edit();
            editor.putString("APP_AUTH_TOKEN", authToken);
            editor.apply();
        } else {
            preferenceStore.putString("APP_AUTH_TOKEN", authToken);
        }
        String webToken = account.getWebToken();
        // The encrypted holder is checked again for the web token, so when one is present, neither
        // token is written to the plain store.
        PreferencesHolder webTokenHolder = appPreferences.encryptedPrefsHolder;
        if (webTokenHolder != null) {
            SharedPreferences.Editor editor = webTokenHolder.getSharedPreferences().edit();
            editor.putString("APP_WEB_TOKEN", webToken);
            editor.apply();
        } else {
            preferenceStore.putString("APP_WEB_TOKEN", webToken);
        }
        ((SharedPreferences) preferenceStore.preferences).edit().putInt("APP_USER_LOGIN_METHOD", loginMethod).commit();
        // The profile fields are written to the plain store whether or not an encrypted holder
        // exists.
        preferenceStore.putString("APP_USER_ID", account.getUserData().getId());
        preferenceStore.putString("APP_USER_NAME", account.getUserData().getName());
        preferenceStore.putString("APP_USER_EMAIL", account.getUserData().getEmail());
        preferenceStore.putString("APP_USER_PHOTO", account.getUserData().getPhotoUrl());
    }
}
