/*
 * Declares the Retrofit contract through which the app calls its backend. Each suspend method
 * stands for one HTTP request. Its annotation path is resolved against the base URL of the
 * Retrofit instance that creates the interface; where a method takes an @Url argument, the caller
 * supplies the address instead. Bodies and replies pass through that instance's converters. Every
 * method returns Response<T>, so a non-2xx status arrives as an unsuccessful Response whose body()
 * is null rather than as an exception, while network failures still throw from the suspended call.
 * The interface holds no state, so its calls may run concurrently and in any order.
 */
package app.api

import com.syletro.core.model.AboutMeRequest
import com.syletro.core.model.AboutMeResponse
import com.syletro.core.model.Account
import com.syletro.core.model.ChannelDataResponse
import com.syletro.core.model.EventInfo
import com.syletro.core.model.FavoriteEventResponse
import com.syletro.core.model.FeatureMore
import com.syletro.core.model.FirstTime
import com.syletro.core.model.GetChannelPage
import com.syletro.core.model.HotKeyWord
import com.syletro.core.model.LifeStageInfoRequest
import com.syletro.core.model.LifeStageInfoResponse
import com.syletro.core.model.MapEventResponse
import com.syletro.core.model.Notification
import com.syletro.core.model.OpenApp
import com.syletro.core.model.OrganizerInformation
import com.syletro.core.model.QuestionAggregatorViewMode
import com.syletro.core.model.SearchEventList
import com.syletro.core.model.SearchModel
import com.syletro.core.model.SimpleDataResponse
import com.syletro.core.model.SimpleResponse
import com.syletro.core.model.UploadUserImageResponse
import com.syletro.core.model.UserBadge
import com.syletro.core.model.UserSearchTagRequest
import com.syletro.core.model.UserTagResponse
import com.syletro.core.service.AddNoticeAdLog
import com.syletro.core.service.CancelPendingOrderRequest
import com.syletro.core.service.FirstOpenApp
import com.syletro.core.service.FollowEventRequest
import com.syletro.core.service.FollowOrganizerRequest
import com.syletro.core.service.GetChannelPageRequest
import com.syletro.core.service.GetFeaturedEventMoreRequest
import com.syletro.core.service.GetRankingEventRequest
import com.syletro.core.service.JWTToken
import com.syletro.core.service.LastOrder
import com.syletro.core.service.OnlineRoomAnnouncementData
import com.syletro.core.service.OpenAppRequest
import com.syletro.core.service.OrganizerInformationRequest
import com.syletro.core.service.ReadNoticeAdIDList
import com.syletro.core.service.RequestAnnouncement
import com.syletro.core.service.RequestCheckBeforeDelete
import com.syletro.core.service.RequestDeleteAccount
import com.syletro.core.service.RequestFullScreenADList
import com.syletro.core.service.RequestGetAllQuestion
import com.syletro.core.service.RequestGetCancelledOrderPage
import com.syletro.core.service.RequestGetFinishOrderPage
import com.syletro.core.service.RequestGetFollowWallEventList
import com.syletro.core.service.RequestGetNotification
import com.syletro.core.service.RequestGetOrderTicketList
import com.syletro.core.service.RequestGetOrganizerEvents
import com.syletro.core.service.RequestModifyEmail
import com.syletro.core.service.RequestOrgList
import com.syletro.core.service.RequestQuestionAggregator
import com.syletro.core.service.RequestQuestionAggregatorLike
import com.syletro.core.service.RequestQuestionPersonalLike
import com.syletro.core.service.RequestResetPwd
import com.syletro.core.service.RequestSendMailToOrganizer
import com.syletro.core.service.RequestSendVerifyCode
import com.syletro.core.service.RequestVerifyCode
import com.syletro.core.service.RequestVerifyPwd
import com.syletro.core.service.RequestVerifyVersion
import com.syletro.core.service.RequestVote
import com.syletro.core.service.ResponseCancelledOrderPage
import com.syletro.core.service.ResponseCheckBeforeDelete
import com.syletro.core.service.ResponseDeleteAccount
import com.syletro.core.service.ResponseEventCategory
import com.syletro.core.service.ResponseFullScreenADList
import com.syletro.core.service.ResponseGetFinishOrderPage
import com.syletro.core.service.ResponseGetFollowWallEventList
import com.syletro.core.service.ResponseGetOrderTicketList
import com.syletro.core.service.ResponseGetOrganizerEvents
import com.syletro.core.service.ResponseGetPendingOrderPage
import com.syletro.core.service.ResponseGetRankingOrg
import com.syletro.core.service.ResponseGetUserSimpleData
import com.syletro.core.service.ResponseOnlineRoomPage
import com.syletro.core.service.ResponseOrgList
import com.syletro.core.service.ResponseRankingEventEvent
import com.syletro.core.service.ResponseRefund
import com.syletro.core.service.ResponseSearchGridEvent
import com.syletro.core.service.ResponseSystemAnnouncement
import com.syletro.core.service.ResponseThankYouPageInfo
import com.syletro.core.service.ResponseUserChannel
import com.syletro.core.service.ResponseVerifyCode
import com.syletro.core.service.SearchGridEventRequest
import com.syletro.core.service.UpdateDeviceInfoRequest
import com.syletro.core.service.UpdateUserCityRequest
import com.syletro.core.service.UpdateUserLikeRequest
import com.syletro.core.service.VerifyVersion
import com.syletro.core.service.VoteList

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import okhttp3.MultipartBody
import okhttp3.RequestBody

/** The older name some callers still use for [SyletroApi]. */
typealias ApiService = SyletroApi

/**
 * Main API interface for app endpoints.
 * Tracking endpoints are in TrackingApi.
 */
interface SyletroApi {
    // Auth endpoints
    @POST("v1/account/VerifyVersion")
    suspend fun verifyVersion(@Body token: RequestVerifyVersion): Response<VerifyVersion>
    
    /**
     * The OpenAppRequest body is converted on the way out and the reply decoded into OpenApp; a
     * failed status shows only through isSuccessful() and errorBody() on the returned Response.
     */
    @POST("v1/account/OpenApp")
    suspend fun openApp(@Body body: OpenAppRequest): Response<OpenApp>
    
    /**
     * Has no parameters, so Retrofit sends the POST with an empty body and the request carries
     * only the path and whatever headers the HTTP client adds.
     */
    @POST("v1/account/CheckLoginLink")
    suspend fun checkLoginLink(): Response<SimpleResponse>
    
    @GET("v1/account/GetUserSimpleData")
    suspend fun getUserSimpleData(): Response<ResponseGetUserSimpleData>
    
    /**
     * accountLogin and accountRegister take the same JWTToken body type and both decode into
     * Account, so only the path tells the server which of the two operations is meant.
     */
    @POST("v1/account/AccountLogin")
    suspend fun accountLogin(@Body jwtToken: JWTToken): Response<Account>
    
    @POST("v1/account/AccountRegister")
    suspend fun accountRegister(@Body jwtToken: JWTToken): Response<Account>
    
    /**
     * Same pairing as the account calls above: fbLogin and fbRegister share the JWTToken body and
     * Account reply and differ only in path.
     */
    @POST("v1/account/FBLogin")
    suspend fun fbLogin(@Body jwtToken: JWTToken): Response<Account>
    
    @POST("v1/account/FBRegister")
    suspend fun fbRegister(@Body jwtToken: JWTToken): Response<Account>
    
    /**
     * Carries the Timeout annotation with timeOut = 2, which Retrofit does not act on itself; it
     * matters only to code that reads the method's annotations, such as from the Invocation tag
     * Retrofit attaches to each request.
     */
    @POST("v1/account/Delete")
    @Timeout(timeOut = 2)
    suspend fun deleteAccount(@Body body: RequestDeleteAccount): Response<ResponseDeleteAccount>
    
    /**
     * Carries the same Timeout annotation as deleteAccount, with its own request and response
     * types for the pre-deletion check.
     */
    @POST("v1/account/CheckBeforeDelete")
    @Timeout(timeOut = 2)
    suspend fun checkBeforeDelete(@Body body: RequestCheckBeforeDelete): Response<ResponseCheckBeforeDelete>
    
    /**
     * Replies with ChannelDataResponse, the same type as updateUserLikes, so one handler can read
     * the reply of either preference update.
     */
    @POST("v1/account/App/City/Update")
    suspend fun updateUserCity(@Body body: UpdateUserCityRequest): Response<ChannelDataResponse>
    
    @POST("v1/account/App/EventCategories/Update")
    suspend fun updateUserLikes(@Body body: UpdateUserLikeRequest): Response<ChannelDataResponse>
    
    /**
     * Like checkLoginLink, this POST has no parameters and goes out with an empty body.
     */
    @POST("v1/account/UserLogout")
    suspend fun userLogout(): Response<SimpleResponse>
    
    /**
     * Although it only fetches data, it is declared as a POST with no body rather than a GET.
     */
    @POST("v1/account/GetUserChannelItems")
    suspend fun getUserChannelItems(): Response<ResponseUserChannel>
    
    @POST("v1/account/UpdateDeviceInfo")
    suspend fun updateDeviceInfo(@Body body: UpdateDeviceInfoRequest): Response<SimpleResponse>
    
    @POST("v1/account/FirstOpenApp")
    suspend fun firstOpenApp(@Body firstOpenApp: FirstOpenApp): Response<FirstTime>
    
    // Account endpoints
    @POST("v1/account/email/change")
    suspend fun changeEmail(@Body body: RequestModifyEmail): Response<SimpleResponse>
    
    @POST("v1/account/ForgotPwd/SendCode")
    suspend fun sendVerifyCode(@Body body: RequestSendVerifyCode): Response<SimpleResponse>
    
    /**
     * Returns ResponseVerifyCode, the same reply type as verifyPwd, so both code checks decode
     * identically.
     */
    @POST("v1/account/ForgotPwd/VerifyCode")
    suspend fun verifyCode(@Body body: RequestVerifyCode): Response<ResponseVerifyCode>
    
    @POST("v1/account/ResetPwd")
    suspend fun resetPwd(@Body body: RequestResetPwd): Response<SimpleResponse>
    
    /**
     * Posts to the LiftAuth/Apply path with a RequestVerifyPwd body; the path string, not the
     * method name, is what the server receives.
     */
    @POST("v1/account/LiftAuth/Apply")
    suspend fun verifyPwd(@Body body: RequestVerifyPwd): Response<ResponseVerifyCode>
    
    // Channel endpoints
    @POST("v1/channel/GetChannelPage")
    suspend fun getChannelPage(@Body body: GetChannelPageRequest): Response<GetChannelPage>
    
    /**
     * The method name says More but the request goes to GetFeaturedEvent, with paging or filtering
     * carried inside the GetFeaturedEventMoreRequest body.
     */
    @POST("v1/channel/GetFeaturedEvent")
    suspend fun getFeaturedEventMore(@Body body: GetFeaturedEventMoreRequest): Response<FeatureMore>
    
    /**
     * Bodiless POST: the category list depends only on the path and the headers the client sends.
     */
    @POST("v1/channel/GetEventCategoryList")
    suspend fun getEventCategoryList(): Response<ResponseEventCategory>
    
    @POST("v1/channel/SearchGridEvent")
    suspend fun searchGridEvent(@Body body: SearchGridEventRequest): Response<ResponseSearchGridEvent>
    
    @POST("v1/channel/GetRankingEvent")
    suspend fun getRankingEvent(@Body body: GetRankingEventRequest): Response<ResponseRankingEventEvent>
    
    /**
     * Bodiless POST like getEventCategoryList; unlike getRankingEvent it takes no request object.
     */
    @POST("v1/channel/GetRankingOrg")
    suspend fun getRankingOrg(): Response<ResponseGetRankingOrg>
    
    // Map endpoints
    @GET
    suspend fun getMapEvents(
        @Url url: String,
        @Header("x-functions-key") header: String,
        @Query("lat") lat: Float,
        @Query("lng") lng: Float,
        @Query("d") distance: Float,
        @Query("sd") sd: String,
        @Query("ed") ed: String
    ): Response<MapEventResponse>
    
    // Event endpoints
    @GET
    suspend fun getEventInfo(
        @Url url: String,
    ): Response<EventInfo>
    
    /**
     * Sends a FollowEventRequest to v1/event/FollowEvent and decodes into SimpleResponse.
     */
    @POST("v1/event/FollowEvent")
    suspend fun followEvent(@Body body: FollowEventRequest): Response<SimpleResponse>
    
    /**
     * Sends exactly the request followEvent sends, with the same path, body type and reply type,
     * so the two are interchangeable for callers.
     */
    @POST("v1/event/FollowEvent")
    suspend fun postFollowEvent(@Body body: FollowEventRequest): Response<SimpleResponse>
    
    @POST
    suspend fun getAllQuestion(
        @Url url: String,
        @Body body: RequestGetAllQuestion
    ): Response<List<QuestionAggregatorViewMode>>
    
    /**
     * The reply body is read as a plain String, so any structure in it has to be interpreted by
     * the caller.
     */
    @POST
    suspend fun questionAggregator(
        @Url url: String,
        @Body body: RequestQuestionAggregator
    ): Response<String>
    
    @POST
    suspend fun questionAggregatorLike(
        @Url url: String,
        @Body body: RequestQuestionAggregatorLike
    ): Response<String>
    
    /**
     * Returns a list of strings rather than a status object.
     */
    @POST
    suspend fun questionPersonalLike(
        @Url url: String,
        @Body body: RequestQuestionPersonalLike
    ): Response<List<String>>
    
    /**
     * The reply is a bare Boolean, reachable through body() only when the status is successful.
     */
    @POST
    suspend fun vote(
        @Url url: String,
        @Body body: RequestVote
    ): Response<Boolean>
    
    @GET
    suspend fun getVoteList(
        @Url url: String,
    ): Response<VoteList>
    
    /**
     * Posts a RequestAnnouncement and receives a list of OnlineRoomAnnouncementData back rather
     * than a status object.
     */
    @POST
    suspend fun updateOnlineRoomAnnouncement(
        @Url url: String,
        @Body body: RequestAnnouncement
    ): Response<List<OnlineRoomAnnouncementData>>
    
    // Organizer endpoints
    @POST("v1/organizer/GetOrganizerInfo")
    suspend fun getOrganizerInfo(@Body body: OrganizerInformationRequest): Response<OrganizerInformation>
    
    @POST("v1/organizer/Events")
    suspend fun getOrganizerEvents(@Body body: RequestGetOrganizerEvents): Response<ResponseGetOrganizerEvents>
    
    @POST("v1/organizer/SendMailToOrganizer")
    suspend fun sendMailToOrganizer(@Body body: RequestSendMailToOrganizer): Response<SimpleResponse>
    
    @POST("v1/organizer/FollowOrganizer")
    suspend fun followOrganizer(@Body body: FollowOrganizerRequest): Response<SimpleResponse>
    
    // Search endpoints
    @POST("v1/search/SearchEvents")
    suspend fun searchEvents(@Body body: SearchModel): Response<SearchEventList>
    
    /**
     * With encoded = false Retrofit percent-encodes the value, so a cityLocation of "Old Town" is
     * sent as v1/search/keyword/Old%20Town, and a slash becomes %2F instead of starting a new path
     * segment.
     */
    @GET("v1/search/keyword/{cityLocation}")
    suspend fun getKeyword(@Path(value = "cityLocation", encoded = false) cityLocation: String): Response<HotKeyWord>
    
    /**
     * size travels as a query parameter; size = 10 requests v1/search/RankingEvents?size=10.
     */
    @GET("v1/search/RankingEvents")
    suspend fun getRankingEvents(@Query("size") size: Int): Response<SearchEventList>
    
    // Ticket endpoints
    @GET("v1/MyTicket/TicketRefundCheck/{orderTicketIdNumber}")
    suspend fun ticketIsRefundableCheck(
        @Path(value = "orderTicketIdNumber", encoded = false) orderTicketIdNumber: String
    ): Response<ResponseRefund>
    
    /**
     * Bodiless POST; unlike the cancelled and finished order pages below, it takes no request
     * object.
     */
    @POST("v1/myticket/GetPendingOrderPage")
    suspend fun getPendingOrderPage(): Response<ResponseGetPendingOrderPage>
    
    /**
     * Takes a CancelPendingOrderRequest and replies only with a SimpleResponse status.
     */
    @POST("v1/myticket/CancelPendingOrder")
    suspend fun cancelPendingOrder(@Body body: CancelPendingOrderRequest): Response<SimpleResponse>
    
    @POST("v1/myticket/GetCancelledOrderPage")
    suspend fun getCancelledOrderPage(@Body body: RequestGetCancelledOrderPage): Response<ResponseCancelledOrderPage>
    
    @POST("v1/myticket/GetFinishOrderPage")
    suspend fun getFinishOrderPage(@Body body: RequestGetFinishOrderPage): Response<ResponseGetFinishOrderPage>
    
    @POST("v1/myticket/GetOrderTicketList")
    suspend fun getOrderTicketList(@Body body: RequestGetOrderTicketList): Response<ResponseGetOrderTicketList>
    
    /**
     * Sits under v1/Eflow rather than v1/myticket; the order id is percent-encoded into the path
     * like the other path values here.
     */
    @POST("v1/Eflow/ThankYou/{OrderIdNumber}")
    suspend fun thankYouPage(@Path(value = "OrderIdNumber", encoded = false) orderIdNumber: String): Response<ResponseThankYouPageInfo>
    
    /**
     * Combines a path segment and a query parameter: eventIdNumber "E1" with ticketId "T9"
     * requests v1/myTicket/OnlineRoomPage/E1?otid=T9.
     */
    @GET("v1/myTicket/OnlineRoomPage/{eventIdNumber}")
    suspend fun onlineRoomPage(
        @Path(value = "eventIdNumber", encoded = false) eventIdNumber: String,
        @Query("otid") ticketId: String
    ): Response<ResponseOnlineRoomPage>
    
    @POST("v1/myTicket/GetLastOrder/{eventIdNumber}")
    suspend fun getLastOrder(@Path(value = "eventIdNumber", encoded = false) eventIdNumber: String): Response<LastOrder>
    
    // Ad endpoints
    @POST("v1/A_dvert/GetList")
    suspend fun getFullScreenADList(@Body body: RequestFullScreenADList): Response<ResponseFullScreenADList>
    
    // Wall endpoints
    @POST("v1/wall/GetFollowWallEventList")
    suspend fun getFollowWallEventList(@Body body: RequestGetFollowWallEventList): Response<ResponseGetFollowWallEventList>
    
    // Notice endpoints
    @POST("v1/notice/GetNoticePage")
    suspend fun getNoticePage(@Body body: RequestGetNotification): Response<Notification>
    
    /**
     * Bodiless POST; the badge result depends only on the path and the client's headers.
     */
    @POST("v1/notice/GetUserBadge")
    suspend fun getUserBadge(): Response<UserBadge>
    
    /**
     * Replies with Notification, the same type getNoticePage returns, rather than a
     * SimpleResponse.
     */
    @POST("v1/notice/AddNoticeAdLog")
    suspend fun addNoticeAdLog(@Body body: AddNoticeAdLog): Response<Notification>
    
    @POST("v1/notice/SetUserNoticeRead")
    suspend fun setUserNoticeRead(@Body body: ReadNoticeAdIDList): Response<SimpleResponse>
    
    /**
     * Plain GET with no parameters.
     */
    @GET("v1/broadcast")
    suspend fun getSystemAnnouncement(): Response<ResponseSystemAnnouncement>
    
    // User endpoints
    @GET("v1/User/AboutMe")
    suspend fun getAboutMe(): Response<AboutMeResponse>
    
    /**
     * The setters reply with SimpleDataResponse, while getAboutMe and getCareerInfo decode into
     * their own richer types.
     */
    @POST("v1/User/SetAboutMe")
    suspend fun setAboutMe(@Body aboutMe: AboutMeRequest): Response<SimpleDataResponse>
    
    @GET("v1/User/CareerInfo")
    suspend fun getCareerInfo(): Response<LifeStageInfoResponse>
    
    @POST("v1/User/SetCareerInfo")
    suspend fun setCareerInfo(@Body careerInfo: LifeStageInfoRequest): Response<SimpleDataResponse>
    
    /**
     * Posts a UserSearchTagRequest to v1/UserTag/Search and decodes the matches into
     * UserTagResponse.
     */
    @POST("v1/UserTag/Search")
    suspend fun userTagSearch(@Body userTag: UserSearchTagRequest): Response<UserTagResponse>
    
    @POST("v1/User/FollowOrganizerList")
    suspend fun getFollowedOrgList(@Body body: RequestOrgList): Response<ResponseOrgList>
    
    /**
     * Paging goes through query parameters: index 0 and size 20 request
     * v1/account/follow/favoriteEvent?index=0&size=20.
     */
    @GET("v1/account/follow/favoriteEvent")
    suspend fun getUserFavoriteEvent(
        @Query("index") index: Int,
        @Query("size") size: Int
    ): Response<FavoriteEventResponse>
    
    // Customer feedback
    @Multipart
    @POST("v1/customer/UserFeedback")
    suspend fun customerFeedback(
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part images: List<@JvmSuppressWildcards MultipartBody.Part>
    ): Response<SimpleResponse>
    
    @Multipart
    @POST("v1/upload/User")
    suspend fun uploadUserImage(@Part userImage: MultipartBody.Part): Response<UploadUserImageResponse>
}
