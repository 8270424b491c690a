/*
 * Wraps six profile-related ApiService calls. Each is a suspend function that awaits the call,
 * passes the response body to ResponseParser.parse typed to the expected response, and returns
 * what the parser yields. Any Exception thrown by the call or by the parse is caught and returned
 * as null, so callers get the same null for every kind of failure. The methods share no state
 * beyond the injected api, so they can be called in any order.
 */
package app.remote2

import android.app.Application

import app.api.ApiService
import app.base.ValueWrapper

import com.syletro.core.model.AboutMeRequest
import com.syletro.core.model.AboutMeResponse
import com.syletro.core.model.LifeStageInfoRequest
import com.syletro.core.model.LifeStageInfoResponse
import com.syletro.core.model.SimpleDataResponse
import com.syletro.core.model.UploadUserImageResponse
import com.syletro.core.model.UserSearchTagRequest
import com.syletro.core.model.UserTagResponse

import app.network.ResponseParser
import okhttp3.MultipartBody.Part as MultipartPart

class UserApiClient(
    application: Application,
    private val api: ApiService,
) : ValueWrapper(application, 8) {

    suspend fun fetchAboutMe(): AboutMeResponse? {
        return try {
            val response = api.getAboutMe()
            ResponseParser.parse<AboutMeResponse>(response.body())
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    /**
     * Reads the life-stage data from the getCareerInfo endpoint and parses it as
     * LifeStageInfoResponse.
     */
    suspend fun fetchLifeStageInfo(): LifeStageInfoResponse? {
        return try {
            val response = api.getCareerInfo()
            ResponseParser.parse<LifeStageInfoResponse>(response.body())
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    suspend fun updateAboutMe(request: AboutMeRequest): SimpleDataResponse? {
        return try {
            val response = api.setAboutMe(request)
            ResponseParser.parse<SimpleDataResponse>(response.body())
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    /**
     * Writes through setCareerInfo, the counterpart of the endpoint that fetchLifeStageInfo reads
     * from.
     */
    suspend fun updateLifeStageInfo(request: LifeStageInfoRequest): SimpleDataResponse? {
        return try {
            val response = api.setCareerInfo(request)
            ResponseParser.parse<SimpleDataResponse>(response.body())
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    /**
     * The part is sent exactly as the caller built it, and a failed upload also comes back as
     * null.
     */
    suspend fun uploadUserImage(part: MultipartPart): UploadUserImageResponse? {
        return try {
            val response = api.uploadUserImage(part)
            ResponseParser.parse<UploadUserImageResponse>(response.body())
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    suspend fun searchUserTags(request: UserSearchTagRequest): UserTagResponse? {
        return try {
            val response = api.userTagSearch(request)
            ResponseParser.parse<UserTagResponse>(response.body())
        } catch (e: Exception) {
            e.toString()
            null
        }
    }
}
