/*
 * Declares Retrofit calls for admin work: creating a client and binding a token to a client, both
 * sent with an API_KEY header, and reporting an app log with an IM-CLIENT-KEY header.
 */
package com.garrivex.sdk;

import com.garrivex.sdk.model.Client;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AdminService {
    @POST("admin/clients")
    Call<ApiResponse<Client>> createClient(@Header("API_KEY") String apiKey,@Body Map<String,Object> request);

    /**
     * The reply type is Void, so it is not read as an ApiResponse and cannot be handled by
     * IMRestCallback.
     */
    @POST("applog")
    Call<Void> reportLog(@Header("IM-CLIENT-KEY") String token, @Body Map<String,Object> log);

    @PUT("admin/clients/{uid}/token/")
    Call<ApiResponse<Map<String,Object>>> bindTokenToClient(@Header("API_KEY") String apiKey     , @Path("uid") String uid, @Body Map<String,Object> request);

}
