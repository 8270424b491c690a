/*
 * Package-private Retrofit calls for files grouped by bucket: a multipart upload that sends an
 * extra part beside the file part, and a search by query string that returns a ListResult of
 * IMFile.
 */
package com.garrivex.sdk;

import com.garrivex.sdk.model.IMFile;
import com.garrivex.sdk.model.ListResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface FileService {
    @Multipart
    @POST("files/{bucket}")
    Call<ApiResponse<IMFile>> upload(@Path("bucket") String bucket, @Part("extra") RequestBody extra, @Part MultipartBody.Part file);

    @GET("files/{bucket}")
    Call<ApiResponse<ListResult<IMFile>>> searchFile(@Path("bucket") String bucket, @Query("q") String query);

}
