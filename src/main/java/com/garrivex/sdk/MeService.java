/*
 * Declares Retrofit calls under the me path for reading and updating the current client, reading
 * its preferences and badge, subscribing and unsubscribing, and muting rooms, each reply wrapped
 * in ApiResponse.
 */
package com.garrivex.sdk;

import com.google.gson.JsonObject;
import com.garrivex.sdk.model.Badge;
import com.garrivex.sdk.model.Client;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MeService {
    @GET("me")
    Call<ApiResponse<Client>> getMe();


    @POST("me")
    Call<ApiResponse<Client>> updateMe(@Body Map<String,Object> request);

    @GET("me/pref")
    Call<ApiResponse<List<JsonObject>>> getMyPref();


    @GET("me/badge")
    Call<ApiResponse<Badge>> getBadge();

    @POST("me/subscribe")
    Call<ApiResponse<Object>> subscribe(@Body Map<String, Object> body);

    @POST("me/unsubscribe")
    Call<ApiResponse<Object>> unsubscribe(@Body Map<String, Object> body);

    /**
     * Mute and unmute share one path and differ only by POST versus DELETE; both reply with a
     * Client.
     */
    @POST("me/mute/{room}")
    Call<ApiResponse<Client>> muteRoom(@Path("room") String cRoomID);

    @DELETE("me/mute/{room}")
    Call<ApiResponse<Client>> unmuteRoom(@Path("room") String cRoomID);

}
