/*
 * Declares the Retrofit calls for push delivery status, tracking tokens and actions, and UTM
 * caching. Paths carry no v1 prefix and resolve against the base URL of the Retrofit instance that
 * creates this interface. Every call is a suspend function returning Response.
 */
package app.api

import com.syletro.core.model.ChannelDataResponse
import com.syletro.core.model.UtmCacheResponse
import com.syletro.core.service.ActionSetRequestRequest
import com.syletro.core.service.GetUTActionTokenRequest
import com.syletro.core.service.RequestUpdateUTMCache
import com.syletro.core.service.ResponseGetUTToken
import com.syletro.core.service.UpdateRecipientStatusRequest

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Tracking API interface for push status, user tracking and UTM cache endpoints.
 */
interface TrackingApi {
    @POST("Push/SendRecipientStatus")
    suspend fun sendRecipientStatus(@Body body: UpdateRecipientStatusRequest): Response<ChannelDataResponse>
    
    @POST("UT/Token/Create")
    suspend fun getUTToken(@Body body: GetUTActionTokenRequest): Response<ResponseGetUTToken>
    
    @POST("UT/Action/Set")
    suspend fun setUTAction(@Body body: ActionSetRequestRequest): Response<String>
    
    /**
     * The token is sent verbatim as the Authorization header, and the contentType argument
     * overrides the media type the converter gives the body.
     */
    @POST("utm/cache")
    suspend fun utmCache(
        @Header("Authorization") token: String,
        @Header("Content-Type") contentType: String,
        @Body body: RequestUpdateUTMCache
    ): Response<UtmCacheResponse>
}
