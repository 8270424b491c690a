/*
 * Declares the Retrofit endpoints for accounts, notices, tickets, channels, organizers, redeem
 * codes, ads and paid plans, and Retrofit builds the implementation at runtime. Each method only
 * returns a Call, so nothing is sent until the caller executes or enqueues it, and one Call runs
 * only once; use clone to retry. Paths without a leading slash resolve under the base URL's path,
 * and paths with one resolve from the host root. @Url methods take the whole address from the
 * caller. Bodies are serialized by the converter that the Retrofit instance is built with.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.Account
import com.syletro.core.service.CancelPendingOrderRequest
import com.syletro.android.accupass.data.ChannelDataResponse
import com.syletro.android.accupass.data.EventInfo
import com.syletro.android.accupass.data.FeatureMore
import com.syletro.android.accupass.data.FirstTime
import com.syletro.android.accupass.data.FollowOrganizer
import com.syletro.android.accupass.data.GetChannelPage
import com.syletro.android.accupass.data.IsAccountExist
import com.syletro.android.accupass.data.Notification
import com.syletro.android.accupass.data.OldKeyWord
import com.syletro.android.accupass.data.OpenApp
import com.syletro.android.accupass.data.OrganizerInformation
import com.syletro.android.accupass.data.SearchResponse
import com.syletro.android.accupass.data.SimpleResponse
import com.syletro.android.accupass.data.UpdateUserLike
import com.syletro.android.accupass.data.UserBadge
import com.google.gson.JsonObject

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Url

interface SyletroServiceInterface {

    /**
     *
     * ===================================================
     * ** 會員資料相關 **
     * ===================================================
     *
     */
    @POST("account/AccountRegister")
    fun AccountRegister(
        @Body RRequest: JWTToken
    ): Call<Account>

    /**
     * Takes the same JWTToken body as AccountRegister and returns the same Account type; only the
     * path tells the two apart.
     */
    @POST("account/AccountLogin")
    fun AccountLogin(
        @Body RRequest: JWTToken
    ): Call<Account>

    /**
     * The Kotlin name says Facebook while the path says FB; the server sees only the path.
     */
    @POST("account/FBRegister")
    fun FacebookRegister(
        @Body jwtToken: JWTToken
    ): Call<Account>

    /**
     * Mirrors FacebookRegister, with the same JWTToken body and Account result.
     */
    @POST("account/FBLogin")
    fun FacebookLogin(
        @Body jwtToken: JWTToken
    ): Call<Account>


    /* =============================================
    * account/GetUserSimpleData
    * 取得會員的聯絡資訊與興趣資料
    * ============================================= */
    @GET("/account/GetUserSimpleData")
    fun GetUserSimpleData(
    ): Call<ResponseGetUserSimpleData>


    /**
     * A relative path, so it is appended to the base URL's path, unlike GetUserSimpleData above,
     * which starts at the host root.
     */
    @POST("account/CheckAccountExist")
    fun CheckAccountExist(
        @Body RRequest: CheckAccountExistRequest
    ): Call<IsAccountExist>

    /**
     * The request and response types differ even though the response shares the UpdateUserLike
     * name through its import.
     */
    @POST("account/UpdateUserLike")
    fun UpdateUserLike(
        @Body RRequest: UpdateUserLikeRequest
    ): Call<UpdateUserLike>

    /**
     * Sits under event/ rather than account/, and answers with SimpleResponse just as
     * FollowOrganizer does.
     */
    @POST("event/FollowEvent")
    fun FollowEvent(
        @Body RRequest: FollowEventRequest
    ): Call<SimpleResponse>

    /**
     * Same shape as FollowEvent: one request object in, SimpleResponse out, under the organizer/
     * prefix.
     */
    @POST("organizer/FollowOrganizer")
    fun FollowOrganizer(
        @Body RRequest: FollowOrganizerRequest
    ): Call<SimpleResponse>

    @POST("account/UserLogout")
    fun postUserLogout(
    ): Call<ResponseBase>

    /**
     * Updating the city answers with ChannelDataResponse, not SimpleResponse like the neighbouring
     * account calls.
     */
    @POST("account/UpdateUserCity")
    fun UpdateUserCity(
        @Body RRequest: UpdateUserCityRequest
    ): Call<ChannelDataResponse>

    @POST("account/ForgotPassword")
    fun ForgotPassword(
        @Body RRequest: ForgotPasswordRequest
    ): Call<SimpleResponse>

    @POST("customer/UserFeedback")
    @Multipart
    fun postUserFeedback(
        @PartMap reqBody: Map<String, RequestBody>
    ): Call<ResponsePostFeedback>

    /**
     * Shares the Notification result type with addNoticeAdLog and setUserNoticeRead, although each
     * takes a different body.
     */
    @POST("notice/GetNoticePage")
    fun getNotificationList(
        @Body RRequest: RequestGetNotification
    ): Call<Notification>

    /**
     * A POST with no body, like postUserLogout; the call carries no parameters of its own.
     */
    @POST("notice/GetUserBadge")
    fun getUserBadge(
    ): Call<UserBadge>

    //
    //=====================================
    //=== service拆分
    //=====================================
    //

    /* =============================================
     * channel/SearchGridEvent
     * 搜尋 event tag 或名稱
     * ============================================= */
    @POST("/channel/SearchGridEvent")
    fun SearchGridEvent(
        @Body body: SearchGridEventRequest
    ): Call<ResponseSearchGridEvent>


    @GET
    fun old_getEventInfo(
        @Url url: String
    ): Call<EventInfo>

    @GET
    fun old_newMktKeyWords(
        @Url url: String
    ): Call<OldKeyWord>

    /* =============================================
     * get user info
     * 取得會員資料
     * ============================================= */
    @GET
    fun old_getUserInfoByToken(
        @Url url: String
    ): Call<ResponseGetUserInfoByToken>

    /**
     * The address comes from the caller, like the other old_ methods, so this interface fixes no
     * path for it.
     */
    @GET
    fun old_getUserFollowerOrganizer(
        @Url url: String
    ): Call<FollowOrganizer>

    /**
     * Organizer -- 舊版還未重整的
     */
    @GET
    fun old_getOrganizerInfo(
        @Url url: String
    ): Call<OrganizerInformation>

    /**
     * The POST form of the old_ pattern: the caller supplies the address, and the SearchRequest
     * body is serialized by the configured converter.
     */
    @POST
    fun old_search(
        @Url url: String,
        @Body RRequest: SearchRequest
    ): Call<SearchResponse>


    ///////////////////////////////AccuFun////////////////////////////////

    /* =============================================
     * account/FirstOpenApp
     * 首次開啟accufun註冊接口
     * ============================================= */
    @POST("account/FirstOpenApp")
    fun FirstOpenApp(
        @Body RRequest: FirstOpenApp
    ): Call<FirstTime>

    /* =============================================
     * UpdateDeviceInfo
     * 上傳 Firebase 的 UUID 與 deviceToken
     * ============================================= */
    @POST("account/UpdateDeviceInfo")
    fun UpdateDeviceInfo(
        @Body RRequest: UpdateDeviceInfoRequest
    ): Call<SimpleResponse>

    //通知收集
    @POST("notice/AddNoticeAdLog")
    fun addNoticeAdLog(
        @Body body: AddNoticeAdLog
    ): Call<Notification>

    //通知已讀設定
    @POST("notice/SetUserNoticeRead")
    fun setUserNoticeRead(
        @Body body: ReadNoticeAdIDList
    ): Call<Notification>

    /* =============================================
     * getOrderTicketList
     * 取得會員Order and Ticket List
     * ============================================= */
    @POST("myticket/GetOrderTicketList")
    fun getOrderTicketList(
        @Body body: RequestGetOrderTicketList
    ): Call<ResponseGetOrderTicketList>

    /* =============================================
     * getFollowWallEventList
     * 取得會員關注單位 Event List
     * ============================================= */
    @POST("wall/GetFollowWallEventList")
    fun getFollowWallEventList(
        @Body body: RequestGetFollowWallEventList
    ): Call<ResponseGetFollowWallEventList>

    /* =============================================
     * CheckAndroidUserPaidPlan
     * 取得用戶訂閱狀態
     * ============================================= */
    @POST("/UserPaidPlan/CheckAndroidUserPaidPlan")
    fun CheckAndroidUserPaidPlan(
        @Body body: RequestCheckAndroidUserPaidPlan
    ): Call<ResponseCheckAndroidUserPaidPlan>

    /* =============================================
     * SubscribeReceive
     * 向後端發送購買資訊
     * ============================================= */
    @POST
    fun postSubscribeReceive(
        @Url url: String,
        @Body body: JsonObject
    ): Call<SimpleResponse>

    /* =============================================
     * postOnetimePurchaseReceive
     * 向後端發送購買資訊
     * ============================================= */
    @POST
    fun postOnetimePurchaseReceive(
        @Url url: String,
        @Body body: JsonObject
    ): Call<SimpleResponse>

    /* =============================================
     * getFinishOrderPage
     * 取得會員已完成訂單資料
     * ============================================= */
    @POST("myticket/GetFinishOrderPage")
    fun getFinishOrderPage(
        @Body body: RequestGetFinishOrderPage
    ): Call<ResponseGetFinishOrderPage>

    /* =============================================
     * getPendingOrderPage
     * 取得會員待處理訂單資料
     * ============================================= */
    @POST("myticket/GetPendingOrderPage")
    fun getPendingOrderPage(
    ): Call<ResponseGetPendingOrderPage>

    /* =============================================
     * getCancelledOrderPage
     * 取得會員已取消或失敗訂單資料
     * ============================================= */
    @POST("myticket/GetCancelledOrderPage")
    fun getCancelledOrderPage(
        @Body body: RequestGetCancelledOrderPage
    ): Call<ResponseCancelledOrderPage>

    /* =============================================
     * postCancelPendingOrder
     * 取消訂單
     * ============================================= */
    @POST("/myticket/CancelPendingOrder")
    fun postCancelPendingOrder(
        @Body body: CancelPendingOrderRequest
    ): Call<ResponsePostFeedback>

    /* =============================================
     * GetFeaturedEventMore
     * 精選頁列表-最新
     * ============================================= */
    @POST("channel/GetFeaturedEvent")
    fun GetFeaturedEventMore(
        @Body RRequest: GetFeaturedEventMoreRequest
    ): Call<FeatureMore>

    /* =============================================
     * GetChannelPage
     * 單一頻道頁資料
     * ============================================= */
    @POST("channel/GetChannelPage")
    fun GetChannelPage(
        @Body RRequest: GetChannelPageRequest
    ): Call<GetChannelPage>

    /* =============================================
     * getChatPartnerInfo
     * 取得聊天室內聊天對象資訊
     * ============================================= */
    @GET
    fun getChatPartnerInfo(
        @Url url: String
    ): Call<ResponseChatPartnerInfo>

    /* =============================================
     * APP取得加值商品標籤
     * ============================================= */
    @GET
    fun gatMatchBadge(
        @Url url: String
    ): Call<ResponseGetMatchBadge>

    /* =============================================
     * 單位關注狀態 1
     * ============================================= */
    @POST("/organizer/GetOrganizerInfo")
    fun getOrganizerInformation(
        @Body body: OrganizerInformationRequest
    ): Call<OrganizerInformation>

    /* =============================================
     * 單位關注狀態 2
     * ============================================= */
    @POST("organizer/GetOrganizerEvents")
    fun getOrganizerEvents(
        @Body body: RequestGetOrganizerEvents
    ): Call<ResponseGetOrganizerEvents>


    /* =============================================
     * 單位關注狀態 3
     * ============================================= */
    @POST("organizer/GetOrganizerEventList")
    fun getOrganizerEventList(
        @Body body: RequestGetOrganizerEventList
    ): Call<ResponseGetOrganizerEventList>

    /* =============================================
     * 單位關注狀態 4
     * ============================================= */
    @POST("organizer/SendMailToOrganizer")
    fun postSendMailToOrganizer(
        @Body body: RequestSendMailToOrganizer
    ): Call<SimpleResponse>

    /* =============================================
     * 廣告 1
     * ============================================= */
    @POST("/RedeemCode/RewardList")
    fun GetRedeemCodeRewardList(
        @Body RRequest: RequestRedeemCodeRewardList
    ): Call<ResponseRedeemCodeRewardList>

    /* =============================================
     * 廣告 2
     * ============================================= */
    @POST("/RedeemCode/Exchange")
    fun PostRedeemCodeExchange(
        @Body RRequest: RequestRedeemCode
    ): Call<ResponseRedeemCode>

    /* =============================================
     * getLiveUrl
     * 取得Web_url_token
     * ============================================= */
    @POST("/myticket/GetLiveUrl/{id}")
    fun GetLiveUrl(
        @Path("id") Id:String
    ): Call<ResponseGetLiveUrl>

    /* =============================================
     * 全螢幕廣告
     * ============================================= */

    @POST("/A_dvert/GetList")
    fun GetFullScreenADList(
        @Body RRequest: RequestFullScreenADList
    ): Call<ResponseFullScreenADList>

    /* =============================================
     * OpenApp
     * 開啟app刷新接口
     * ============================================= */
    @POST("account/OpenApp")
    fun OpenApp(
        @Body RRequest: OpenAppRequest
    ): Call<OpenApp>

    /**
     * A root-relative path that returns ResponseSearchGridEvent, the same type as SearchGridEvent,
     * so one parser type serves both results.
     */
    @POST("/channel/GetRankingEvent")
    fun GetRankingEvent(
        @Body RRequest: GetRankingEventRequest
    ): Call<ResponseSearchGridEvent>


    /**
     * Takes no body or parameters, so every call sends the same empty POST to this root-relative
     * path.
     */
    @POST("/channel/GetRankingOrg")
    fun GetRankingOrg(

    ): Call<ResponseGetRankingOrg>

}
