/*
 * Package-private Retrofit declarations for room endpoints. They cover creating and joining rooms,
 * fetching, updating and deleting them, and skip/limit-paged lists. Further calls handle
 * membership, invitations, paged message history, sending messages and typing notices. Request
 * bodies are loose maps, and every response is wrapped in ApiResponse.
 */
package com.garrivex.sdk;

import com.garrivex.sdk.model.Count;
import com.garrivex.sdk.model.Invitation;
import com.garrivex.sdk.model.ListResult;
import com.garrivex.sdk.model.MemberProperty;
import com.garrivex.sdk.model.Message;
import com.garrivex.sdk.model.Room;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

interface RoomService {

    @POST("rooms/createAndJoin")
    Call<ApiResponse<Room>> createAndJoinRoom(@Body Map<String, Object> roomInfo);

    @POST("rooms")
    Call<ApiResponse<Room>> createRoom(@Body Map<String, Object> roomInfo);

    @GET("rooms/{room}")
    Call<ApiResponse<Room>> getRoom(@Path("room") String roomId);

    @PUT("rooms/{room}")
    Call<ApiResponse<Room>> updateRoom(@Path("room") String roomId, @Body Map<String, Object> roomInfo);

    @DELETE("rooms/{room}")
    Call<ApiResponse> deleteRoom(@Path("room") String roomId);

    @GET("rooms")
    Call<ApiResponse<ListResult<Room>>> listRooms(@Query("skip") int skip, @Query("limit") int limit);

    @GET("rooms/quitted")
    Call<ApiResponse<ListResult<Room>>> listQuittedRooms(@Query("skip") int skip, @Query("limit") int limit);


    @PUT("rooms/{room}/lastRead")
    Call<ApiResponse<MemberProperty>> updateLastRead(@Path("room") String roomId, @Body Map<String, Object> messageInfo);

    @GET("rooms/{room}/count")
    Call<ApiResponse<Count>> countMessages(@Path("room") String roomId, @Query("timeInMS") long timeInMS);

    @GET("rooms")
    Call<ApiResponse<ListResult<Room>>> searchRooms(@Query("q") String keyword, @Query("skip") int skip, @Query("limit") int limit);


    @POST("rooms/{room}/members")
    Call<ApiResponse<Room>> addMembers(@Path("room") String roomId, @Body Map<String, Object> params);

    @POST("rooms/{room}/members/{member}")
    Call<ApiResponse<Room>> addMember(@Path("room") String roomId, @Path("member") String memberId, @Body Map<String, Object> params);

    @PUT("rooms/{room}/member/{member}")
    Call<ApiResponse<MemberProperty>> updateMemberProperty(@Path("room") String roomId, @Path("member") String memberId, @Body Map<String, Object> params);

    /**
     * Bulk removals are POSTs to a ".../delete/..." path with ids in the body, while single
     * removals use DELETE with the id in the path.
     */
    @POST("rooms/{room}/delete/members")
    Call<ApiResponse<Room>> deleteMembers(@Path("room") String roomId, @Body Map<String, Object> params);

    @DELETE("rooms/{room}/members/{member}")
    Call<ApiResponse<Room>> deleteMember(@Path("room") String roomId, @Path("member") String memberId, @QueryMap Map<String, String> params);


    @GET("rooms/invitations")
    Call<ApiResponse<ListResult<Invitation>>> getMyInvitations();

    @POST("rooms/{room}/join")
    Call<ApiResponse<Room>> joinRoom(@Path("room") String roomId, @Body Map<String, Object> params);

    @GET("rooms/{room}/invitations")
    Call<ApiResponse<ListResult<Invitation>>> getRoomInvitations(@Path("room") String roomId);

    @DELETE("rooms/{room}/invitations/{invitee}")
    Call<ApiResponse<ListResult<Invitation>>> cancelInvitation(@Path("room") String roomId, @Path("invitee") String invitee);

    @POST("rooms/{room}/delete/invitations")
    Call<ApiResponse<ListResult<Invitation>>> cancelInvitations(@Path("room") String roomId, @Body Map<String, Object> params);

    @DELETE("rooms/{room}/invitations")
    Call<ApiResponse<ListResult<Invitation>>> rejectInvitations(@Path("room") String roomId);

    /**
     * Retrofit omits a query parameter whose value is null, so either boundary can be left out to
     * page in one direction only.
     */
    @GET("rooms/{room}/messages/v3")
    Call<ApiResponse<ListResult<Message>>> listRoomMessages(@Path("room") String roomId, @Query("limit") int limit, @Query("beforeMessage") String endBoundary, @Query("afterMessage") String startBoundary);

    @POST("rooms/{room}/message")
    Call<ApiResponse<Message>> sendMessage(@Path("room") String roomId, @Body Map<String, Object> messageInfo);

    /**
     * Extra information for the typing notice goes in the map body.
     */
    @POST("rooms/{room}/typing")
    Call<ApiResponse<Object>> sendTyping(@Path("room") String roomId, @Body Map<String, Object> extraInfo);
}
