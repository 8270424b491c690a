/*
 * Retrofit declarations for call signalling. They fetch ICE server settings and drive a session
 * through create, fetch, connected, disconnected, end and heartbeat. They also post offer, answer
 * and ICE-candidate payloads. Every method returns a Call wrapped in ApiResponse, with paths
 * resolved against the Retrofit base URL.
 */
package com.garrivex.sdk;

import com.garrivex.sdk.model.RTCIceCandidate;
import com.garrivex.sdk.model.RTCSession;
import com.garrivex.sdk.model.RTCSessionDescription;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RTCService {
    /**
     * The body is typed as an org.json JSONObject, so the configured converter must be able to
     * produce one.
     */
    @GET("rtc/iceServers")
    Call<ApiResponse<JSONObject>> getIceServers();


    @POST("rtc/session")
    Call<ApiResponse<RTCSession>> createSession(@Body Map<String, Object> params);

    @GET("rtc/session/{id}")
    Call<ApiResponse<RTCSession>> getSession(@Path("id") String sessionId);

    @PUT("rtc/session/{id}/connected")
    Call<ApiResponse<RTCSession>> connectSession(@Path("id") String sessionId);

    @PUT("rtc/session/{id}/disconnected")
    Call<ApiResponse<RTCSession>> disconnectSession(@Path("id") String sessionId);

    @PUT("rtc/session/{id}/end")
    Call<ApiResponse<RTCSession>> endSession(@Path("id") String sessionId);

    /**
     * Each session call puts the session id into the path and returns the session's server state.
     */
    @PUT("rtc/session/{id}/heartbeat")
    Call<ApiResponse<RTCSession>> updateSessionHeartBeat(@Path("id") String sessionId);


    @POST("rtc/offer")
    Call<ApiResponse<JSONObject>> offer(@Body RTCSessionDescription rtcSessionDescription);

    @POST("rtc/answer")
    Call<ApiResponse<JSONObject>> answer(@Body RTCSessionDescription rtcSessionDescription);

    @POST("rtc/candidate")
    Call<ApiResponse<JSONObject>> sendIceCandidate(@Body RTCIceCandidate iceCandidate);

}
