/*
 * Logs the user out on invoke: it signs out of Facebook login and blanks the web token and
 * completed list. It resets the cached profile to the default photo and guest name, and empties
 * the contact fields, login method and user id. It then cancels the ticket-loading work and clears
 * the local event, order, notification and contact tables. Only when isForceLogout is true does it
 * then call repository.syncUserData.
 */
package app.remote2

import android.content.SharedPreferences
import androidx.work.WorkManager
import com.syletro.strings.R
import com.facebook.login.LoginManager

class LogoutSuspendLambda(
    private val repository: AppRepository,
    private val isForceLogout: Boolean
) {
    suspend operator fun invoke() {
        LoginManager.getInstance().logOut()

        repository.preferences.webToken = ""
        repository.preferences.completedList = emptyList()

        val preferences = repository.deviceIdProvider
        val store = preferences.store
        store.putString("APP_USER_PHOTO", "https://img.events.example/default/user/avator1_P100x100.jpg")
        store.putString("APP_USER_NAME", preferences.context.getString(R.string.member_guest))
        // The web token lives in its own store when one is available
        val secureStore = preferences.secureStore
        if (secureStore != null) {
            val editor = secureStore.preferences.edit()
            editor.putString("APP_WEB_TOKEN", "")
            editor.apply()
        } else {
            store.putString("APP_WEB_TOKEN", "")
        }
        store.putString("APP_USER_EMAIL", "")
        store.putString("APP_USER_PHONE", "")
        store.putString("APP_USER_PHONE_COUNTRY_CODE", "")
        (store.preferences as SharedPreferences).edit().putInt("APP_USER_LOGIN_METHOD", 0).commit()
        store.putString("APP_USER_ID", "")

        // Cancelling this unique work stops ticket loading for the user who just logged out.
        WorkManager.getInstance(repository.application).cancelUniqueWork("LOAD_TICKET_WORKER_ID")

        repository.userDb.userDao().clearLocalEvents()
        repository.userDb.orderDao().clearLocalOrders()
        repository.userDb.notificationDao().clearUserDb()
        repository.userDb.ticketDao().clearOrgContacts()

        // The sync runs only after all local user data above has been cleared.
        if (isForceLogout) {
            repository.syncUserData()
        }
    }
}
