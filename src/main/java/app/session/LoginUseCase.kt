/*
 * Performs the first-launch exchange: it asks the repository for first-time data and, on a 200
 * response, copies the tokens into the shared SessionHeaders. It then persists the auth token,
 * language, region and user id, fixes the chosen city, and stores the mapped open-app data in the
 * session. A null response or any other status returns an error with an empty message and changes
 * no state.
 */
package app.session

import app.account2.SafeResourceFetcher
import app.datetime.AppPreferences
import app.remote2.AppRepository
import app.session2.SessionHeaders
import com.syletro.core.model.Resource
import java.util.Locale

class LoginUseCase(
    private val userRepository: AppRepository,
    private val sessionState: SessionHeaders,
    private val storage: AppPreferences
) : SafeResourceFetcher<Boolean?>() {
    override suspend fun doFetch(): Resource<Boolean?> {
        val response = userRepository.getFirstTime()
        return if (response == null || response.statusCode != 200) {
            Resource.error<Boolean?>(null, "")
        } else {
            sessionState.deviceToken = response.authToken
            sessionState.utToken = response.utToken
            val authToken = sessionState.deviceToken
            val securePreferences = storage.securePreferences
            val preferences = storage.preferences
            // The auth token goes to the secure store when one exists, otherwise to plain
            // preferences; language, region and user id are always written to plain preferences.
            if (securePreferences != null) {
                val editor = securePreferences.sharedPreferences.edit()
                editor.putString("APP_AUTH_TOKEN", authToken)
                editor.apply()
            } else {
                preferences.putString("APP_AUTH_TOKEN", authToken)
            }
            // A device whose default language is zh gets zh-TW; every other language, including
            // other Chinese locales by region, gets en-US.
            preferences.putString(
                "LANGUAGE_NEW",
                if (Locale.getDefault().language == "zh") "zh-TW" else "en-US"
            )
            preferences.putString(
                "APP_CHOOSE_REGION",
                "Taipei"
            )
            preferences.putString("APP_USER_ID", response.appUserId)

            ChosenRegion.city =
                "Taipei"
            // mappingCity runs on the mapped object before it is stored, so session readers see it
            // already processed.
            sessionState.openApp = response.mapping().apply {
                mappingCity()
            }

            Resource.success(true)
        }
    }
}
