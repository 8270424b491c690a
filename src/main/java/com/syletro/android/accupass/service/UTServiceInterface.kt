/*
 * Retrofit declarations for the push status, token, action and UTM cache endpoints, with paths
 * relative to the base URL. Each method returns a Call, which sends nothing until it is executed
 * or enqueued.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.ChannelDataResponse
import com.syletro.android.accupass.data.UtmCacheResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface UTServiceInterface {

    @POST("Push/SendRecipientStatus")
    fun UTUpdateRecipientStatus(@Body body: UpdateRecipientStatusRequest): Call<ChannelDataResponse>

    @POST("UT/Token/Create")
    fun UTCreateUTToken(@Body body: GetUTActionTokenRequest): Call<ResponseGetUTToken>

    @POST("UT/Action/Set")
    fun UTActionSet(@Body body: ActionSetRequestRequest): Call<String>


    /**
     * The caller supplies the authorization and content type headers on each request.
     */
    @POST("utm/cache")
    fun updateUTMCache(
        @Header("Authorization") titleToken: String,
        @Header("Content-Type") contentType: String,
        @Body body: RequestUpdateUTMCache
    ): Call<UtmCacheResponse>
}
