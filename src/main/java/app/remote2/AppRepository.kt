/*
 * Groups app-level server calls: logout, first-open and open-app checks, version verification, and
 * device-info and user-likes updates. Each network method builds a request object, calls the
 * matching ApiService endpoint, and either passes the body through ResponseParser or returns it as
 * is. Every method catches Exception, so a failure shows up only as a log line and a null or Unit
 * result. SessionHeaders supplies headers, the web token, its cipher and the request signer, while
 * AppPreferences supplies the device UUID.
 */
package app.remote2

import android.app.Application
import app.api.ApiService
import app.base.ValueWrapper
import app.datetime.AppPreferences
import app.logging.AppLogger
import app.network.ResponseParser
import app.session2.SessionHeaders
import com.syletro.core.localdata.room.UserDB
import com.syletro.core.model.ChannelDataResponse
import com.syletro.core.model.FirstTime
import com.syletro.core.model.OpenApp
import com.syletro.core.service.FirstOpenApp
import com.syletro.core.service.OpenAppRequest
import com.syletro.core.service.RequestVerifyVersion
import com.syletro.core.service.UpdateDeviceInfoRequest
import com.syletro.core.service.UpdateUserLikeRequest
import com.syletro.core.service.VerifyVersion
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AppRepository(
    val application: Application,
    val preferences: SessionHeaders,
    val userDb: UserDB, // Local database for storing user data
    private val api: ApiService, // API for network calls related to the application
    val deviceIdProvider: AppPreferences,
    val dispatchers: CoroutineDispatcher // Dispatcher used for background work
) : ValueWrapper(application) {
    /**
     * Calls the logout endpoint and returns the parsed response data.
     * Errors are only logged.
     */
    suspend fun syncUserData(): Any? {
        // Any exception from the call, the logging or the parsing ends in the catch, after which
        // Unit is returned.
        try {
            // Attempt to log out the user via the API
            val response = api.userLogout()
            AppLogger.logInfo(response.body())
            return ResponseParser.parse(response.body())
        } catch (e: Exception) {
            AppLogger.logError(e.toString()) // Logs an error message if an exception is thrown
        }
        return Unit
    }

    suspend fun runInBackground (){
        // Runs the sync on the injected dispatcher and suspends the caller until it finishes. The
        // parsed result is discarded.
        withContext(dispatchers) {
        syncUserData()
    }    }


    /**
     * @return [FirstTime]
     */
    suspend fun getFirstTime(): FirstTime? {
        var response: FirstTime? = null
        try {
            // Headers are built from the device UUID, and the request also carries whether a web
            // token is stored.
            val headers = preferences.buildHeaders(deviceIdProvider.getUuid())
            val request = FirstOpenApp(headers, preferences.hasWebToken())
            val rawResponse = api.firstOpenApp(request)
            response = ResponseParser.parse<FirstTime>(rawResponse.body())
        }

        catch (e: Exception){
            AppLogger.logError(e.toString())

        }
        return response
    }



    suspend fun getOpenApp(): OpenApp? {
        var response: OpenApp? = null
        try {
            // The stored web token is encoded with uidCipher before sending, and the hasWebToken
            // flag travels with it. If encoding throws, the request is never sent and null is
            // returned.
            val hasToken=preferences.hasWebToken()
            val encode = preferences.uidCipher.encode(preferences.webToken)
            val request = OpenAppRequest(
               false,
                hasToken,
                encode
            )
            val result = api.openApp(request)
            // The null check guards the !! below, so an empty body yields null without calling the
            // parser.
            response = if (result.body() != null)
                ResponseParser.parse<OpenApp>(
                    result.body()!!
                ) else null
        } catch (e: Exception) {
            AppLogger.logError(e.toString())

        }
        return response
    }


    suspend fun getVerifyVersion(): VerifyVersion? {
        var response: VerifyVersion? = null
        try {
            // Version and device type are fixed literals. The map is signed by requestSigner, and
            // only the signed value goes into the request.
            val params = HashMap<String, Any?>()
            params.put("AppVersion", "6.6.0")
            params.put("DeviceType", 2)
            val encParam = preferences.requestSigner.sign(params)
            val request = RequestVerifyVersion(
                encParam
            )
            val result = api.verifyVersion(request)
            // The body is returned unparsed, unlike the methods here that go through
            // ResponseParser.
            response = result.body()
        } catch (e: Exception) {
            AppLogger.logError(e.toString())

        }
        return response
    }

    suspend fun updateDeviceInfo(deviceToken: String?) {
        try {
            // The first field is always an empty string. deviceToken may be null and is passed as
            // given.
            val request = UpdateDeviceInfoRequest("", deviceToken)
            val result = api.updateDeviceInfo(
                request
            )
            // The parsed result is discarded, so callers cannot tell success from a logged
            // failure.
            ResponseParser.parse(result.body())
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }

    }

    suspend fun updateUserLikes(likes: List<String>): ChannelDataResponse? {
        var response: ChannelDataResponse? = null
        try {
            // The list is sent as given, even when empty, and the parsed channel data or null is
            // returned.
            val request = UpdateUserLikeRequest(likes)
            val result = api.updateUserLikes(
                request
            )
            response = ResponseParser.parse<ChannelDataResponse>(
                result.body()
            )
        } catch (e: Exception) {
            AppLogger.logError(e.toString())
        }
        return response
    }


}
