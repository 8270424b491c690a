/*
 * Holds session credentials read from preferences and turns them into signed request headers. The
 * constructor loads the auth and web tokens from the encrypted preferences holder when one exists,
 * else from the plain store, then reads the user id and language and copies the device's Android
 * ID into the store under UUID. buildHeaders encodes a uid, adds the device token, language and
 * fixed fields, and passes the map to the request signer. The login checks depend only on whether
 * the web token is empty.
 */
package app.session2;

import android.app.Application;
import android.content.SharedPreferences;
import android.provider.Settings;

import app.crypto.FieldEncoder;
import app.crypto.RequestSigner;
import app.datetime.AppPreferences;
import app.datetime.PreferencesHolder;

import com.syletro.core.model.OpenApp;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.collections.CollectionsKt;

public final class SessionHeaders {

    /**
     * Stays null until assigned from outside this class.
     */
    public OpenApp openApp;

    public final FieldEncoder uidCipher;

    public final RequestSigner requestSigner;

    /**
     * Filled from APP_AUTH_TOKEN at construction and sent as the DeviceToken header.
     */
    public String deviceToken = "";

    public String pushToken = "";

    /**
     * Filled from APP_WEB_TOKEN; whether it is empty is all that decides isLoggedIn and
     * needsLogin.
     */
    public String webToken = "";

    public String userId = "";

    public String deviceName = "";
    /** The UT token the tracking service gave; it signs the uploaded action sets. */
    public String utToken = "";

    public String language = "";

    public List<com.syletro.core.model.EventCategory> pendingList = CollectionsKt.emptyList();

    public List<com.syletro.core.model.Channel> completedList = CollectionsKt.emptyList();

    public SessionHeaders(Application application, AppPreferences appPreferences) {
        String string;
        // Tokens come from the encrypted store when it exists, else from the plain one.
        PreferencesHolder encryptedPrefsHolder = appPreferences.encryptedPrefsHolder;
        app.storage.AppPreferences prefStore = appPreferences.prefStore;
        if (encryptedPrefsHolder == null) {
            string = ((SharedPreferences) prefStore.preferences).getString("APP_AUTH_TOKEN", "");
        } else {
            string = encryptedPrefsHolder.preferences.getString("APP_AUTH_TOKEN", "");
            // A null from the encrypted holder becomes an empty string, so the length checks on
            // these tokens do not dereference null.
            if (string == null) {
                string = "";
            }
        }
        this.deviceToken = string;
        String string2 = "";
        PreferencesHolder encryptedPrefsHolder2 = appPreferences.encryptedPrefsHolder;
        if (encryptedPrefsHolder2 == null) {
            string2 = ((SharedPreferences) prefStore.preferences).getString("APP_WEB_TOKEN", "");
        } else {
            String string3 = encryptedPrefsHolder2.preferences.getString("APP_WEB_TOKEN", "");
            if (string3 != null) {
                string2 = string3;
            }
        }
        this.webToken = string2;
        this.userId = ((SharedPreferences) prefStore.preferences).getString("APP_USER_ID", "");
        this.language = appPreferences.getLanguage();
        // Runs on each construction, storing the current Android ID under UUID in the plain store.
        prefStore.putString("UUID", Settings.Secure.getString(application.getContentResolver(), "android_id"));
        this.requestSigner = new RequestSigner();
        this.uidCipher = new FieldEncoder();
    }

    /**
     * Returns the openApp field as is, which may still be null.
     */
    public static OpenApp access$getOpenApp(SessionHeaders sessionHeaders) {
        OpenApp openApp = sessionHeaders.openApp;
        return openApp == null ? null : openApp;
    }

    /**
     * The map holds the encoded uid, DeviceType 2, the device token, an empty FCMToken, the fixed
     * app version and the language, and the signer turns it into the returned string; the cipher
     * and signer steps can throw the listed crypto exceptions.
     */
    public final String buildHeaders(String uid) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        HashMap map = new HashMap();
        map.put("Uid", this.uidCipher.encode(uid));
        map.put("DeviceType", 2);
        map.put("DeviceToken", this.deviceToken);
        map.put("FCMToken", "");
        map.put("AppVersion", "6.6.0");
        map.put("Lang", this.language);
        return this.requestSigner.sign(map);
    }

    public final boolean hasWebToken() {
        return this.webToken.length() > 0;
    }

    /**
     * Always the exact opposite of hasWebToken.
     */
    public final boolean lacksWebToken() {
        return this.webToken.length() == 0;
    }

    // A web token means a signed-in user.
    public final boolean isLoggedIn() {
        return hasWebToken();
    }

    public final boolean needsLogin() {
        return lacksWebToken();
    }
}
