/*
 * Fetches the user's simple profile data. On a successful reply, it saves email, photo URL, phone
 * and phone country code to preferences, then returns the data. A failed reply has its status code
 * logged and becomes an error.
 */
package app.account

import app.account2.SafeResourceFetcher
import app.datetime.AppPreferences
import app.remote2.UserSimpleDataClient
import com.syletro.core.model.Resource
import com.syletro.core.service.SampleUserInfo as ResultUserSimpleData

class UserSimpleInfoFetcher(
    private val service: UserSimpleDataClient,
    private val userCache: AppPreferences
) : SafeResourceFetcher<ResultUserSimpleData?>() {

    override suspend fun doFetch(): Resource<ResultUserSimpleData?> =
        when (val response = service.fetchUserSimpleData()) {
            null -> Resource.error(null, "")
            else -> when (response.isSuccess) {
                true -> {
                    // All four keys are written before the success result is built. A null or
                    // failed reply skips these writes and leaves earlier stored values in place.
                    userCache.preferences.putString("APP_USER_EMAIL", response.resultData.email)
                    userCache.preferences.putString("APP_USER_PHOTO", response.resultData.photoUrl)
                    userCache.preferences.putString("APP_USER_PHONE", response.resultData.phone)
                    userCache.preferences.putString("APP_USER_PHONE_COUNTRY_CODE", response.resultData.phoneCountryCode)
                    Resource.success(response.resultData)
                }
                false -> {
                    app.base.AppHelpers.logFailedStatus(response.statusCode)
                    Resource.error(null, "")
                }
            }
        }

}
