/*
 * A single app-wide object makes every HTTP call to the backend, holds the session tokens those
 * calls depend on, and caches some responses (first open, open app, channel page, account) for
 * other code to read. init() must run first: it picks test or production base addresses from a
 * stored flag, restores saved tokens, builds HEAD_TOKEN and creates the two Retrofit clients, one
 * for the main server and one for the UT server. Both clients share an interceptor that reads
 * WEB_TOKEN, HEAD_TOKEN and UT_TOKEN when each request is sent, so the login, logout and refresh
 * methods change what later requests carry just by reassigning those fields. Every request uses
 * the blocking execute(), so callers must stay off the Android main thread; most methods log the
 * body and turn timeouts and I/O errors into null or false. firstTimeInApp stores AUTH_TOKEN,
 * rebuilds HEAD_TOKEN and then calls openApp itself, while user actions collect in
 * USER_ACTION_LOGS until postActions sends them in a batch.
 */
package com.syletro.android.accupass.service

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syletro.android.accupass.data.Account
import com.syletro.core.service.CancelPendingOrderRequest
import com.syletro.android.accupass.data.BaseOpenApp
import com.syletro.android.accupass.data.City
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
import com.syletro.android.accupass.data.PartnerInfo
import com.syletro.android.accupass.data.SearchResponse
import com.syletro.android.accupass.data.UpdateUserLike
import com.syletro.android.accupass.data.UserBadge
import com.syletro.android.accupass.extend.logd
import com.google.gson.JsonParser
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * As a Kotlin object there is one instance per process, so every field below is shared state seen
 * by all screens and threads that call into it.
 */
object AccuAPIService : ViewModel() {

    /**
     * Runs once, on first access to the object, and registers the Android adapter so the Logger.d
     * calls throughout this object have somewhere to write.
     */
    init {
        Logger.addLogAdapter(AndroidLogAdapter())
    }

    //存每次開啟app的第一次回傳資料
    var firstTime: FirstTime? = null

    //存openApp的回傳
    var openApp: BaseOpenApp? = null

    /**
     * Holds the last successful getChannlePage result; a failed or timed-out call leaves the
     * previous value in place.
     */
    var channelPage: GetChannelPage? = null

    //存登入回傳
    var userAccount: Account? = null

    var airPlaneMode = false

    /**
     * Default base addresses. init() overwrites all of them except API_MAPPING_SERVER according to
     * the test-server flag, and API_SERVER and UT_API_SERVER are read only when the Retrofit
     * clients are built, so changing them later has no effect until init() runs again.
     */
    private var API_SERVER = "https://mapp.service.example/"

    /**
     * SERVER_API_V3, API_PAYMENT_SERVER and API_MAPPING_SERVER are joined with a path into a full
     * address at each call, so a new value takes effect on the very next request.
     */
    private var SERVER_API_V3 = "https://api.service.example/v3/"

    private var UT_API_SERVER = "https://ut.service.example/"

    private var API_PAYMENT_SERVER = "https://payment.service.example/v3/payment/"

    private var API_MAPPING_SERVER = "https://mapping.service.example/mapping/"

    private val jwshelp = JWTHelper()

    private val aes = AESHelper()

    private val qrcode = QRCodeHelper()

    /**
     * Both clients are lateinit: any API method called before init() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var retrofit: SyletroServiceInterface

    private lateinit var retrofitUT: UTServiceInterface

    //後端認證
    private var AUTH_TOKEN = ""

    //ut後端認證
    var UT_TOKEN = ""

    /**
     * Sent to updateUTMCache and replaced by its response on every call; other code reads it
     * through getUTMToken.
     */
    private var UTM_TOKEN = ""

    /**
     * Buffer of pending action records; postActions appends to it and empties it after a
     * successful send.
     */
    var USER_ACTION_LOGS = ArrayList<HashMap<String, Any>>()

    //前端認證
    var WEB_TOKEN = ""

    //後端HEADER認證
    var HEAD_TOKEN = ""

    //使用者 ID
    var USER_ID = ""

    /**
     * Written only through changeLocation, which keeps this field and locationData in step.
     */
    private var location: String? = null
    var locationIndex = 0
    val locationData = MutableLiveData<String>()
    /**
     * postValue may be called from any thread and delivers on the main thread; several posts in
     * quick succession can reach observers as just the last value.
     */
    fun changeLocation(newLocation: String) {
        location = newLocation
        locationData.postValue(newLocation)
    }


    fun init() {
        // The test-server flag is read from SpInfo only here, so flipping it takes effect only
        // when init() is called again and rebuilds the clients.
        val isTestServer = SpInfo.getInstance().getBoolean("SET_TEST_SERVER", false)
        if (isTestServer) {
            API_SERVER = "https://mapp-test.service.example/"

            SERVER_API_V3 = "https://api-test.service.example/v3/"

            UT_API_SERVER = "https://ut-test.service.example/"

            API_PAYMENT_SERVER = "https://payment-test.service.example/v3/payment/"
        } else {
            API_SERVER = "https://mapp.service.example/"

            SERVER_API_V3 = "https://api.service.example/v3/"

            UT_API_SERVER = "https://ut.service.example/"

            API_PAYMENT_SERVER = "https://payment.service.example/v3/payment/"
        }
        // The app.api.baseUrl setting (as in app/api/ApiUrls) points every server at this one address.
        System.getProperty("app.api.baseUrl")?.let {
            API_SERVER = it; SERVER_API_V3 = it; UT_API_SERVER = it; API_PAYMENT_SERVER = it; API_MAPPING_SERVER = it
        }

        // Tokens come back from storage with empty defaults, so on a first run the app stays
        // logged out and unauthenticated until firstTimeInApp or a login fills them.
        WEB_TOKEN = SpInfo.getInstance().getString(AccupassSetting.APP_WEB_TOKEN.name, "")
        AUTH_TOKEN = SpInfo.getInstance().getString(AccupassSetting.APP_AUTH_TOKEN.name, "")
        // HEAD_TOKEN embeds AUTH_TOKEN, so it is built after AUTH_TOKEN is loaded; the clients are
        // built last.
        setTemplateHeadToken()

        retrofitInit()
        retrofitUTInit()
    }



    /**
     * Retrofit's execute() throws only on transport failures, so any HTTP reply, even an error
     * status, counts as reachable; only a timeout or other I/O error yields false.
     */
    fun isInternetAvailable(): Boolean {
        val request = CheckAccountExistRequest(aes.encode("user@service.example"))

        try {
            retrofit.CheckAccountExist(request).execute()
            return true
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return false
    }

    /**
     * Uses the API_SERVER value current at this moment as the fixed base for every main-server
     * call, with Gson turning JSON bodies into the response classes.
     */
    private fun retrofitInit() {
        retrofit = Retrofit.Builder()
            .baseUrl(API_SERVER)
            .client(buildOKHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SyletroServiceInterface::class.java)
    }

    /**
     * Same construction as retrofitInit but rooted at UT_API_SERVER; it gets its own OkHttpClient
     * from a separate buildOKHttpClient call.
     */
    private fun retrofitUTInit() {
        retrofitUT = Retrofit.Builder()
            .baseUrl(UT_API_SERVER)
            .client(buildOKHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(UTServiceInterface::class.java)
    }


    /**
     * Each call builds a new client, so the main and UT clients keep separate connection pools.
     * The logging interceptor is set to NONE and prints nothing; a higher level would print
     * traffic, including the token headers added next.
     */
    private fun buildOKHttpClient(): OkHttpClient {
        val httpLoggingInterceptor =
            HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
        return OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(object : Interceptor {
                // header() replaces any existing value of the same name, so each request carries
                // exactly one of each header. The fields are read at send time, and an empty token
                // is still sent as an empty header.
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    // attach the current tokens to every request
                    val request = chain.request().newBuilder()
                        .header("Authorization", "oauthToken=\"$WEB_TOKEN\"")
                        .header("HeadToken", HEAD_TOKEN)
                        .header("UTToken", UT_TOKEN)
                        .build()
                    return chain.proceed(request)
                }
            })
            .authenticator(TokenAuthenticator())
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Login state rests only on WEB_TOKEN being non-empty; the login methods set it and clearToken
     * empties it.
     */
    fun isNotLogin(): Boolean {
        return (WEB_TOKEN.isEmpty())
    }

    /**
     * Empties the session tokens and the cached account, then rebuilds HEAD_TOKEN around the now
     * empty AUTH_TOKEN so later requests carry the logged-out header.
     */
    fun clearToken() {
        AUTH_TOKEN = ""
        WEB_TOKEN = ""
        HEAD_TOKEN = ""
        userAccount = null
        setTemplateHeadToken()
    }

    /**
     * Delegates to QRCodeHelper with the ID text and the requested pixel size and returns whatever
     * bitmap it produces, possibly null.
     */
    fun parseIDtoQRCode(eventID: String, size: Int): Bitmap? {
        return qrcode.generator(eventID, size)
    }

    fun getWebToken(): String {
        return WEB_TOKEN
    }

    fun getUTMToken(): String {
        return UTM_TOKEN
    }

    /**
     * Returns an empty string until changeLocation has been called once.
     */
    fun getLocation(): String {
        return location ?: ""
    }

    fun getUserMappingBadge(): Boolean? {
        try {
            // Skips the request and returns false when USER_ID is empty. A missing body or data
            // also returns false.
            if (USER_ID != "") {
                val server =
                    retrofit.gatMatchBadge("${API_MAPPING_SERVER}user/matchBadge?userId=${USER_ID}")
                        .execute()?.body()
                return server?.data?.match ?: false
            }
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return false
    }

    /**
     * Hits the same endpoint as getUserMappingBadge with readed=true added to the query, marking
     * the badge as read and returning the match flag from the reply.
     */
    fun setUserMappingBadgeRead(): Boolean? {
        try {
            if (USER_ID != "") {
                val server =
                    retrofit.gatMatchBadge("${API_MAPPING_SERVER}user/matchBadge?userId=${USER_ID}&readed=true")
                        .execute()?.body()
                return server?.data!!.match
            }
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return false
    }

    fun getServiceName(): String {
        return "AccuAPIService"
    }

    /* 第一次開啟APP的資訊 */
    fun firstTimeInApp(): FirstTime? {
        //創建JWT死訊
        val data = hashMapOf<String, Any>().apply {
            // The stored UUID is AES-encoded before going into the claims; with no UUID stored, an
            // empty string is encoded.
            val uuid = SpInfo.getInstance().getString(AccupassSetting.UUID.name, "")
            this["Uid"] = aes.encode(uuid)
            this["DeviceType"] = 2
            // Sends back the AUTH_TOKEN restored by init(), empty on a first run, so the server
            // can reissue or keep it.
            this["DeviceToken"] = AUTH_TOKEN
            this["FCMToken"] = ""
            this["AppVersion"] = "5.4.9"
            val currentLanguage =
                SpInfo.getInstance().getString(AccupassSetting.LANGUAGE.name, "zh-TW")
            this["Lang"] = currentLanguage
        }
        // The claims map is packed into a JWT by JWTHelper and sent as one value together with the
        // login flag.
        val jwtData = jwshelp.createJWT(data)

        val isUserLogin = WEB_TOKEN.isNotEmpty()
        try {
            val server = retrofit.FirstOpenApp(FirstOpenApp(jwtData, isUserLogin)).execute()
            Logger.d("firstTimeInApp", server.body())
            val body = server.body()
            // With a missing body, the previous token is kept and saved again.
            AUTH_TOKEN = body?.AuthToken?.toString() ?: AUTH_TOKEN
            // Persisted so the next init() restores the same token.
            SpInfo.getInstance().putString(AccupassSetting.APP_AUTH_TOKEN.name, AUTH_TOKEN)
            UT_TOKEN = body?.utToken.toString()
            // Must follow the AUTH_TOKEN assignment, because the head token embeds it.
            setTemplateHeadToken()
            firstTime = server.body()
            // openApp calls firstTimeInApp again when its response is not successful, except for
            // this source, so a failed openApp here does not start another round.
            openApp("afterFirst")
            return firstTime
        } catch (e: SocketTimeoutException) {
            // Only timeouts are caught here; other IOExceptions from this call or from the nested
            // openApp call reach the caller.
            return null
        }
    }

    /* 產生HEADER認證用的JWT */
    fun setTemplateHeadToken() {
        // Claims for the header token: a fixed device type and app version, the current AUTH_TOKEN
        // (empty after clearToken) and the stored language, which defaults to zh-TW.
        val tokenData = hashMapOf<String, Any>().apply {
            this["DeviceType"] = 2
            this["AuthToken"] = AUTH_TOKEN
            this["AppVersion"] = "5.4.9"
            val currentLanguage =
                SpInfo.getInstance().getString(AccupassSetting.LANGUAGE.name, "zh-TW")
            this["Lang"] = currentLanguage
        }
        // Takes effect on the next request, since the interceptor reads HEAD_TOKEN when it sends.
        HEAD_TOKEN = jwshelp.createJWT(tokenData)
        Logger.d("HEAD_TOKEN updated")
    }

    fun openApp(source: String, getsetting: Boolean = false): BaseOpenApp? {
        try {
            // Tells the server whether a web token exists; the token itself goes AES-encoded,
            // which is an encoded empty string when logged out.
            val hasWeb = WEB_TOKEN.isNotEmpty()
            val server =
                retrofit.OpenApp(OpenAppRequest(getsetting, hasWeb, aes.encode(WEB_TOKEN)))
                    .execute()
            logd("openApp\nsource:${source} body${server.body()}")
            // The cache is replaced even when the reply reports failure, and a missing body leaves
            // it null.
            openApp = server?.body()
            if (openApp?.IsSuccess == true) {
                //將JSON 台灣區的自定義縣市放到城市清單最後面
                openApp?.apply {
                    this.regionList?.forEach {
                        // Only regions whose label contains the English or the Chinese name are
                        // reordered; other regions keep their lists as delivered.
                        if (it.Label.contains("Taiwan") || it.Label.contains("台灣")) {
                            it.AreaList.forEach { area ->
                                (area.CityList as MutableList<City>).iterator().apply {
                                    while (hasNext()) {
                                        val city = next()
                                        if (city.Type == 1) {
                                            (it.CityList as MutableList<City>).add(city) //custom city -> region city list
                                            remove() // remove city on area list
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The UT token is refreshed only on a successful reply; on failure the old value
                // stays.
                UT_TOKEN = (server.body() as OpenApp?)?.utToken.toString()
            } else if (source != "afterFirst") {
                firstTimeInApp()
            }
            return openApp
        } catch (e: SocketTimeoutException) {
            // The field is assigned only after execute() returns, so a timeout returns the
            // previously cached result, which is null if none exists yet.
            return openApp
        }
    }

    /**
     * Has no exception handling, so timeouts and I/O errors reach the caller.
     */
    fun updateUserLike(eventCategoryKeyList: ArrayList<String>, city: String): UpdateUserLike? {
        val request = UpdateUserLikeRequest(eventCategoryKeyList, city)

        val server = retrofit.UpdateUserLike(request).execute()
        Logger.d(server.body())
        return server.body()
    }

    /**
     * Catches every exception, not only I/O ones, and returns null. The account text is
     * AES-encoded before sending.
     */
    fun checkAccountExist(account: String): IsAccountExist? {
        try {
            val request = CheckAccountExistRequest(aes.encode(account))

            val server = retrofit.CheckAccountExist(request).execute()
            Logger.d(server.body())
            return server.body()
        } catch (e: Exception) {
            Logger.d(e)
            return null
        }
    }

    /* 後端帳號登入 */
    fun accountLogin(uid: String, account: String, password: String) {
        //創建JWT死訊
        val data = hashMapOf<String, Any>().apply {
            // All three credentials are AES-encoded before being packed into the JWT.
            this["Uid"] = aes.encode(uid)
            this["Account"] = aes.encode(account)
            this["Pwd"] = aes.encode(password)
        }
        val jwtData = jwshelp.createJWT(data)
        val server = retrofit.AccountLogin(JWTToken(jwtData)).execute()
        // Returns nothing, so callers check userAccount or isNotLogin afterwards. A failed reply
        // leaves tokens and cached account unchanged, and no exceptions are caught here.
        if (server.body()!!.IsSuccess) {
            AUTH_TOKEN = server.body()?.AuthToken.toString()
            WEB_TOKEN = server.body()?.WebToken.toString()
            USER_ID = server.body()?.UserData?.ID.toString()
            Logger.d(server.body())
            // Login method 1 marks the account and password path; the Facebook paths store 2.
            SpInfo.getInstance().putString(AccupassSetting.APP_AUTH_TOKEN.name, AUTH_TOKEN)
            SpInfo.getInstance()
                .putString(AccupassSetting.APP_USER_EMAIL.name, server.body()?.UserData?.Email)
            SpInfo.getInstance().putInt(AccupassSetting.APP_USER_LOGIN_METHOD.name, 1)
            // Runs after AUTH_TOKEN is replaced so the header token embeds the new value.
            setTemplateHeadToken()
            userAccount = server.body()
        }
    }

    /* 後端帳號註冊 */
    fun accountRegister(
        uid: String,
        account: String,
        password: String,
        userName: String,
        phoneCountryCode: String,
        phoneNumber: String
    ) {
        //創建JWT死訊
        val data = hashMapOf<String, Any>().apply {
            // Same encoded credentials as accountLogin plus profile fields sent as plain text; a
            // successful reply sets up the session exactly as a login does.
            this["Uid"] = aes.encode(uid)
            this["Account"] = aes.encode(account)
            this["Pwd"] = aes.encode(password)
            this["UserName"] = userName
            this["PhoneCountryCode"] = phoneCountryCode
            this["Phone"] = phoneNumber
        }
        val jwtData = jwshelp.createJWT(data)
        val server = retrofit.AccountRegister(JWTToken(jwtData)).execute()
        if (server?.body()!!.IsSuccess) {
            AUTH_TOKEN = server.body()?.AuthToken.toString()
            WEB_TOKEN = server.body()?.WebToken.toString()
            USER_ID = server.body()?.UserData?.ID.toString()
            Logger.d(server.body())
            SpInfo.getInstance().putString(AccupassSetting.APP_AUTH_TOKEN.name, AUTH_TOKEN)
            SpInfo.getInstance()
                .putString(AccupassSetting.APP_USER_EMAIL.name, server.body()?.UserData?.Email)
            SpInfo.getInstance().putInt(AccupassSetting.APP_USER_LOGIN_METHOD.name, 1)
            setTemplateHeadToken()
            userAccount = server.body()
        }
    }

    /* 後端帳號FB登入 */
    fun fbLogin(uid: String, FBAccessToken: String, FBUserID: String): Account? {
        //創建JWT死訊
        val data = hashMapOf<String, Any>().apply {
            // Only uid is AES-encoded; the Facebook access token and user ID go into the JWT as
            // given.
            this["Uid"] = aes.encode(uid)
            this["AccessToken"] = FBAccessToken
            this["UserID"] = FBUserID
        }
        val jwtData = jwshelp.createJWT(data)
        try {
            val server = retrofit.FacebookLogin(JWTToken(jwtData)).execute()
            if (server.body()!!.IsSuccess) {
                AUTH_TOKEN = server.body()?.AuthToken.toString()
                WEB_TOKEN = server.body()?.WebToken.toString()
                USER_ID = server.body()?.UserData?.ID.toString()
                Logger.d(server.body())
                SpInfo.getInstance().putString(AccupassSetting.APP_AUTH_TOKEN.name, AUTH_TOKEN)
                SpInfo.getInstance().putString(
                    AccupassSetting.APP_USER_EMAIL.name,
                    server.body()?.UserData?.Email
                )
                SpInfo.getInstance().putInt(AccupassSetting.APP_USER_LOGIN_METHOD.name, 2)
                setTemplateHeadToken()
            }
            // Assigned whatever IsSuccess says, so a failed reply is cached and returned to the
            // caller while the tokens stay as they were.
            userAccount = server.body()
            return userAccount
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 後端帳號FB註冊 */
    fun fbSignUp(
        uid: String,
        FBAccessToken: String,
        FBUserID: String,
        userName: String,
        email: String,
        phoneCountryCode: String,
        phoneNumber: String
    ) {
        //創建JWT死訊
        val data = hashMapOf<String, Any>().apply {
            // Unlike fbLogin, the email is also AES-encoded here.
            this["Uid"] = aes.encode(uid)
            this["AccessToken"] = FBAccessToken
            this["UserID"] = FBUserID
            this["UserName"] = userName
            this["Email"] = aes.encode(email)
            this["PhoneCountryCode"] = phoneCountryCode
            this["Phone"] = phoneNumber
        }
        val jwtData = jwshelp.createJWT(data)

        val server = retrofit.FacebookRegister(JWTToken(jwtData)).execute()

        if (server.body()!!.IsSuccess) {
            AUTH_TOKEN = server.body()?.AuthToken.toString()
            WEB_TOKEN = server.body()?.WebToken.toString()
            USER_ID = server.body()?.UserData?.ID.toString()
            Logger.d(server.body())
            userAccount = server.body()
            SpInfo.getInstance().putString(AccupassSetting.APP_AUTH_TOKEN.name, AUTH_TOKEN)
            SpInfo.getInstance()
                .putString(AccupassSetting.APP_USER_EMAIL.name, server.body()?.UserData?.Email)
            SpInfo.getInstance().putInt(AccupassSetting.APP_USER_LOGIN_METHOD.name, 2)
            setTemplateHeadToken()
        }
    }

    /**
     * Catches only timeouts and unknown-host errors; other IOExceptions reach the caller. A
     * non-2xx reply returns null and keeps the cached channelPage.
     */
    fun getChannlePage(city: String, channelKey: String, channelType: Int): GetChannelPage? {
        val data = GetChannelPageRequest(city, channelKey, channelType)
        try {
            val server = retrofit.GetChannelPage(data).execute()
            Logger.d(server.body())
            if (server.isSuccessful) {
                channelPage = server.body()
                Logger.d(channelPage)
                return channelPage
            }
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: UnknownHostException) {
            Logger.d(e)
        }
        return null
    }


    /**
     * Returns the body without checking the status (Retrofit gives a null body for non-2xx). Only
     * timeouts are caught, and other I/O errors propagate.
     */
    fun getFeatureEventMore(
        city: String,
        channelKey: String,
        channelType: Int,
        isRecommend: Boolean,
        compareID: String
    ): FeatureMore? {
        val data = GetFeaturedEventMoreRequest(
            city,
            channelKey,
            channelType,
            isRecommend,
            compareID
        )
        try {
            val server = retrofit.GetFeaturedEventMore(data).execute()
            Logger.d(server.body())
            return server.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        }
        return null
    }

    /* 追蹤主辦單位 */
    fun followOrganizer(organizerID: String, isFollow: Boolean) {
        // The reply is only logged; the caller gets no signal whether the follow state changed.
        val followOrganizerRequest = FollowOrganizerRequest(organizerID, isFollow)
        try {
            val followOrganizerStatusResponse =
                retrofit.FollowOrganizer(followOrganizerRequest).execute()
            Logger.d(followOrganizerStatusResponse.body())
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
    }

    /* 追蹤活動 */
    fun favoriteEvent(eventID: String, isFollow: Boolean) {
        // Like followOrganizer, the outcome is only logged and never returned.
        val followEventRequest = FollowEventRequest(eventID, isFollow)
        try {
            val followEventStatusResponse = retrofit.FollowEvent(followEventRequest).execute()
            Logger.d(followEventStatusResponse.body())
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
    }

    /* 後端忘記密碼 */

    fun forgotPassword(account: String) {
        // The account is AES-encoded. Nothing is caught, so network failures reach the caller.
        val forgotPasswordRequest = ForgotPasswordRequest(aes.encode(account))
        val forgotPasswordResponse = retrofit.ForgotPassword(forgotPasswordRequest).execute()
        Logger.d(forgotPasswordResponse.body())
    }

    /* 更新FCM TOKEN & authToken*/
    fun updateDeviceInfo(fcmToken: String) {
        // Sends whatever AUTH_TOKEN holds now, so it needs firstTimeInApp or a login to have set
        // it first.
        val updateDeviceInfoRequest = UpdateDeviceInfoRequest(AUTH_TOKEN, fcmToken)
        try {
            val updateDeviceInfoResponse =
                retrofit.UpdateDeviceInfo(updateDeviceInfoRequest).execute()
            Logger.d(updateDeviceInfoResponse.body())
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
    }

    /* 更新使用者主要城市 */
    fun updateUserCity(city: String) {
        // The reply is only logged, and timeouts and I/O errors are swallowed.
        val updateUserCityRequest = UpdateUserCityRequest(city)
        try {
            val updateUserCityResponse = retrofit.UpdateUserCity(updateUserCityRequest).execute()
            Logger.d(updateUserCityResponse.body())
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
    }

    /* 取得使用者成就通知 */
    fun getUserBadge(): UserBadge? {
        // Skips the request entirely and returns null when no web token is held.
        if (isNotLogin())
            return null
        try {
            val response = retrofit.getUserBadge().execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 取得近期消息 */
    fun getNotificationList(compareID: String): Notification? {
        // Returns null for a non-2xx reply, a timeout or another I/O error. SocketTimeoutException
        // is itself an IOException, so its catch simply comes before the general one.
        try {
            val response =
                retrofit.getNotificationList(RequestGetNotification(compareID)).execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 已讀廣告 */
    fun setUserNoticeRead(adIds: ArrayList<String>): Notification? {
        // The listed IDs go in one request; the reply is returned only for a 2xx status.
        try {
            val response =
                retrofit.setUserNoticeRead(ReadNoticeAdIDList(adIds)).execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 進入廣告頁面log */
    fun addNoticeAdLog(adId: String, type: Int): Notification? {
        try {
            // Sends the ID with the caller's type value as given and returns the reply only on a
            // 2xx status.
            val response = retrofit.addNoticeAdLog(AddNoticeAdLog(adId, type)).execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 取得追蹤的活動列表 */
    fun getFollowWallEventList(compareID: String): ResponseGetFollowWallEventList? {
        try {
            val response =
                retrofit.getFollowWallEventList(RequestGetFollowWallEventList(compareID)).execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 使用者登出 */
    fun postUserLogout(): ResponseBase? {
        // Only tells the server; local tokens are untouched, and clearToken is what empties them.
        try {
            val response =
                retrofit.postUserLogout().execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 意見與問題回饋 */

    fun getRealPathFromUri(context: Context, contentUri: Uri): String {
        // Reads the file path behind a content URI from the MediaStore DATA column, taking the
        // first row only. getColumnIndexOrThrow throws IllegalArgumentException when that column
        // is absent, and the finally block closes the cursor on every path.
        var cursor: Cursor? = null
        return try {
            val proj = arrayOf<String>(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri, proj, null, null, null)
            val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            cursor.getString(column_index)
        } finally {
            cursor?.close()
        }
    }

    fun compressBitmapToFile(oldfile: File, newFile: File) {
        var bmp = BitmapFactory.decodeFile(oldfile.path)
        var width = bmp.width
        var height = bmp.height
        // Limits the longer side to 1500 px and keeps the aspect ratio. Example: 3000x2000 gives
        // rate 0.5, so 1500x1000; 1200x1800 gives rate 0.833, so 1000x1500. A square image takes
        // the else branch, and images within the limit keep their size.
        if (bmp.width > bmp.height) {
            if (bmp.width > 1500) {
                var rate = 1500 / bmp.width.toDouble()
                height = (rate * bmp.height).toInt()
                width = 1500
            }
        } else {
            if (bmp.height > 1500) {
                var rate = 1500 / bmp.height.toDouble()
                width = (rate * bmp.width).toInt()
                height = 1500
            }
        }
        // Drawing the whole source into the destination rectangle does the scaling; a null source
        // rectangle means the full bitmap.
        bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            val canvas = Canvas(this)
            canvas.drawBitmap(
                bmp,
                null,
                Rect(0, 0, width, height),
                null
            )
        }
        var fileOutputStream: ByteArrayOutputStream? = null
        fileOutputStream = ByteArrayOutputStream()
        // Encodes as JPEG at quality 100 into memory first, so the file write below is one block
        // of bytes.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
        // Write failures are printed and newFile is deleted, so it is then missing rather than
        // partial.
        try {
            //target file
            val fos = FileOutputStream(newFile)
            try {
                fos.write(fileOutputStream.toByteArray())
                fos.flush()
            } finally {
                fos.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            newFile.delete()
        }
    }

    /**
     * Builds a multipart request: one compressed image part per URI, then seven text parts, all
     * keyed by part name in one map.
     */
    fun postUserFeedback(
        context: Context,
        params: RequestPostFeedback,
        uris: ArrayList<Uri>
    ): ResponsePostFeedback? {
        val map = HashMap<String, RequestBody>()
        uris.forEach {
            // Each URI is first resolved to a file path, so only URIs that the MediaStore query
            // can map to a path work here.
            var file = File(getRealPathFromUri(context, it))
            // The compressed copy sits beside the original with a "_d" prefix, so /dir/a.jpg
            // yields /dir/_da.jpg.
            var compressFile = File(file.parent + "/_d" + file.name)
            compressBitmapToFile(file, compressFile)
            // If any image could not be written, the whole feedback is abandoned and nothing is
            // sent.
            if (!compressFile.exists()) return null

            val requestFile =
                compressFile.asRequestBody("image/*".toMediaTypeOrNull())

            // Retrofit writes each part header as form-data; name="<key>", so this key closes the
            // name and appends a filename. For the first file "_dphoto.jpg" the header reads
            // name="file"; filename="0_dphoto.jpg" ". The count of parts already in the map goes
            // before the file name, so two files with the same name keep separate keys.
            map["file\"; filename=\"${map.size}${compressFile.name}\" "] =
                requestFile
        }

        // Each text field becomes its own text/plain part; the numeric Type is sent as its decimal
        // string.
        val email = params.Email.toRequestBody("text/plain".toMediaTypeOrNull())
        val type = params.Type.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val description = params.Description.toRequestBody("text/plain".toMediaTypeOrNull())
        val network = params.Network.toRequestBody("text/plain".toMediaTypeOrNull())
        val softwareVersion = params.SoftwareVersion.toRequestBody("text/plain".toMediaTypeOrNull())
        val carrier = params.Carrier.toRequestBody("text/plain".toMediaTypeOrNull())
        val modelNumber = params.ModelNumber.toRequestBody("text/plain".toMediaTypeOrNull())

        // The text parts are added after the images, so the counter that numbers the file names
        // ran from 0 up to the image count minus 1.
        map["Email"] = email
        map["Type"] = type
        map["Description"] = description
        map["Network"] = network
        map["SoftwareVersion"] = softwareVersion
        map["Carrier"] = carrier
        map["ModelNumber"] = modelNumber

        try {
            val response = retrofit.postUserFeedback(map).execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }


    /* 取得主辦方活動清單 */
    fun getOrganizerEvents(oid: String, type: Int, compareID: String): ResponseGetOrganizerEventList? {
        // Overload that asks for one list of an organizer's events chosen by type and paged by
        // compareID; the other overload asks for published and expired lists at once, each with
        // its own compareID.
        val request = RequestGetOrganizerEventList(oid, type, compareID)
        try {
            val response = retrofit.getOrganizerEventList(request).execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 取得主辦方活動清單 */
    fun getOrganizerEvents(
        oid: String,
        publishCompareID: String,
        expiredCompareID: String
    ): ResponseGetOrganizerEvents? {
        // Both compareIDs go in one request, so each list can be paged on its own.
        val request =
            RequestGetOrganizerEvents(oid, publishCompareID, expiredCompareID)
        try {
            val response = retrofit.getOrganizerEvents(request).execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 發送訊息給主辦方 */
    fun postSendMailToOrganizer(
        oId: String, eventID: String, name: String,
        email: String, phone: String, content: String
    ): Boolean {
        // Returns true only when the reply is 2xx and its IsSuccess flag is set; a timeout, an I/O
        // error or a missing body all give false.
        val request = RequestSendMailToOrganizer(
            oId, eventID, name,
            email, phone, content
        )
        try {
            val response = retrofit.postSendMailToOrganizer(request).execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()?.IsSuccess ?: false
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return false
    }

    /* 取得訂單票券列表 */
    fun getOrderTicketList(orderId: String, compareID: String): ResponseGetOrderTicketList? {
        // Pages the tickets of one order by compareID and returns null on a non-2xx status or a
        // network error.
        val request = RequestGetOrderTicketList(orderId, compareID)
        try {
            val response = retrofit.getOrderTicketList(request).execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }


    /* 取得完成訂單清單 */
    fun getFinishOrderPage(pastOrderId: String): ResponseGetFinishOrderPage? {
        // pastOrderId is passed through as the paging key of the finished-order list.
        val request = RequestGetFinishOrderPage(pastOrderId)
        try {
            val response = retrofit.getFinishOrderPage(request).execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 取得待完成訂單清單 */
    fun getPendingOrderPage(): ResponseGetPendingOrderPage? {
        try {
            // Needs no parameters; the server works out the user from the tokens the interceptor
            // attaches.
            val response = retrofit.getPendingOrderPage().execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 取得已退款/取消訂單清單 */
    fun getCancelledOrderPage(RefundOrderCompareID: String): ResponseCancelledOrderPage? {
        try {
            val response =
                retrofit.getCancelledOrderPage(RequestGetCancelledOrderPage(RefundOrderCompareID))
                    .execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 取消未付款訂單 */
    fun postCancelPendingOrder(eventId: String): ResponsePostFeedback? {
        // The request class comes from the core service package, and the reply is read as
        // ResponsePostFeedback.
        val request = CancelPendingOrderRequest(eventId)
        try {
            val response = retrofit.postCancelPendingOrder(request).execute()
            Logger.d(response.body())
            if (response.isSuccessful)
                return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 搜尋活動 */
    fun SearchGridEvent(
        type: Int,
        categoryKeys: List<String>,
        cityKeys: List<String>,
        sortBy: Int,
        sortType: Int,
        compareID: String
    ): ResponseSearchGridEvent? {
        // The body is returned without a status check; Retrofit gives a null body for non-2xx
        // replies, so an error status still yields null.
        try {
            val response = retrofit.SearchGridEvent(
                SearchGridEventRequest(
                    type,
                    categoryKeys,
                    cityKeys,
                    sortBy,
                    sortType,
                    compareID
                )
            ).execute()
            Logger.d(response.body())
            return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 排行活動 */
    fun GetRankingEvent(type: Int): ResponseSearchGridEvent? {
        try {
            // Only the type selects the ranking; as in SearchGridEvent, an error status yields a
            // null body.
            val response = retrofit.GetRankingEvent(
                GetRankingEventRequest(
                    type
                )
            ).execute()
            Logger.d(response.body())
            return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /* 排行主辦 */
    fun GetRankingOrg(): ResponseGetRankingOrg? {
        try {
            // Takes no parameters and returns the body as is, null when the server replies with an
            // error.
            val response = retrofit.GetRankingOrg().execute()
            Logger.d(response.body())
            return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }


    /* 取得直播網址 */
    fun GetLiveUrl(ticketId: String): ResponseGetLiveUrl? {
        try {
            // The ticket ID is passed straight to the interface method and the reply body is
            // returned as is.
            val response = retrofit.GetLiveUrl(ticketId).execute()
            Logger.d(response.body())
            return response.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /**
     * UT Services
     */

    fun updateRecipientStatus(mId: String, type: Int) {
        // Goes through the UT client, so it carries the UT base address but the same token headers
        // as main-server calls.
        val request = UpdateRecipientStatusRequest(
            1,
            mId,
            type
        )
        try {
            val response = retrofitUT.UTUpdateRecipientStatus(request).execute()
            Logger.d(response.body())
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
    }

    /**
     * Sends the current UTC time and the device's standard UTC offset in hours, and stores the
     * returned UT token when a body arrives; on failure UT_TOKEN stays as it was.
     */
    fun createUTToken() {
        val calendar = Calendar.getInstance()
        try {
            val request = GetUTActionTokenRequest(
                calendar.AccupassServerTime(),
                calendar.doubleTimeZone()
            )
            val response = retrofitUT.UTCreateUTToken(request).execute()
            Logger.d(response.body())
            response.body()?.let {
                UT_TOKEN = it.UtToken
            }
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
    }

    /**
     * Adds one record to the buffer and sends the batch when the app is stopping or the buffer
     * passes 8 entries.
     */
    fun postActions(isStopApp: Boolean, addAction: HashMap<String, Any>?) {
        val calendar = Calendar.getInstance()
        if (isStopApp) {
            val action = hashMapOf<String, Any>()
            action["Action"] = "StopUsing"
            action["CreateDateTime"] = calendar.AccupassServerTime()
            action["TimeZone"] = calendar.doubleTimeZone()
            USER_ACTION_LOGS.add(action)
        } else {
            // When isStopApp is false, addAction must be non-null. The caller's own map gets the
            // timestamp fields and is kept in the buffer by reference.
            addAction!!["CreateDateTime"] = calendar.AccupassServerTime()
            addAction["TimeZone"] = calendar.doubleTimeZone()
            USER_ACTION_LOGS.add(addAction)
        }

        // With the threshold of more than 8, the ninth buffered action triggers the send; a stop
        // event sends whatever is buffered, even a single record.
        if (isStopApp || USER_ACTION_LOGS.size > 8) {
            // The key for the batch JWT is derived from the current UT token, so the body depends
            // on the UT token in force when the batch is sent.
            val key = UT_TOKEN + "UT_SALT_PLACEHOLDER"
            val hash = key.md5()
            val header = hashMapOf<String, Any>()
            header["DataList"] = USER_ACTION_LOGS
            // The whole buffer goes in as DataList, and the hex MD5 string is passed to JWTHelper
            // as its first argument.
            val body = jwshelp.createJWT(hash, header)
            try {
                val response = retrofitUT.UTActionSet(ActionSetRequestRequest(body)).execute()
                Logger.d(response.body())
                // Cleared only after a reply arrives; on a timeout or I/O error the records stay
                // and go out again with the next batch.
                USER_ACTION_LOGS.clear()
            } catch (e: SocketTimeoutException) {
                Logger.d(e)
            } catch (e: IOException) {
                Logger.d(e)
            }
        }
    }


    /**
     * Old services
     */
    //取得熱門關鍵字
    fun old_newmktkeywords(): OldKeyWord? {
        // The full address is built from SERVER_API_V3, so it follows the server choice made in
        // init(); nothing is caught, so failures reach the caller.
        val server = retrofit.old_newMktKeyWords("${SERVER_API_V3}other/keyword").execute()
        Logger.d(server.body())
        return server.body()
    }

    //取得活動資訊
    fun old_eventinformation(eventID: String): EventInfo? {
        var eventInformation: EventInfo? = null
        try {
            // Returns null on a timeout or I/O error; an error status also leaves the body null.
            val server = retrofit.old_getEventInfo("${SERVER_API_V3}events/$eventID").execute()
            Logger.d(server.body())
            eventInformation = server.body()
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return eventInformation
    }

    //取得使用者追蹤名單
    fun old_getUserFollower(type: Int, index: Int): FollowOrganizer? {
        // index selects the page and the page size is fixed at 10; failures are not caught.
        val server =
            retrofit.old_getUserFollowerOrganizer("${SERVER_API_V3}user/follow/$type?index=$index&size=10")
                .execute()
        Logger.d(server.body())
        return server.body()
    }

    //取得使用者資訊
    fun old_getUserInfo(): ResponseGetUserInfoByToken? {
        // Identifies the user only through the attached tokens and catches nothing.
        val server =
            retrofit.old_getUserInfoByToken("${SERVER_API_V3}User/GetUserByToken").execute()
        Logger.d(server.body())
        return server.body()
    }

    //搜尋活動
    fun old_search(
        categoryType: Int,
        timeType: Int,
        ticketPriceType: Int,
        sortBy: Int,
        keyword: String,
        currentIndex: Int,
        locationType: Int,
        startTime: String,
        endTime: String
    ): SearchResponse? {
        val request = SearchRequest(
            categoryType,
            timeType,
            ticketPriceType,
            sortBy,
            keyword,
            currentIndex,
            locationType,
            startTime,
            endTime
        )
        try {
            // Only IOException is caught, and that includes timeouts, since SocketTimeoutException
            // is a subclass.
            val server = retrofit.old_search("${SERVER_API_V3}search", request).execute()
            Logger.d(server.body())
            return server.body()
        } catch (e: IOException) {
            return null
        }
    }

    /**
     * Extension Function
     */
    fun Calendar.AccupassServerTime(): String {
        // Formats the calendar's instant in UTC regardless of the device zone: local 20:00:00 at
        // UTC+8 comes out as 12:00:00 on the same day.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(this.time)
    }

    /** 以GTM為準回傳象時 ex GTM+8 8.0 */
    fun Calendar.doubleTimeZone(): Double {
        // id: Asia/Kolkata, raw offset: 5.5 hours
        val offset = TimeZone.getTimeZone(timeZone.id).rawOffset
        // Converts the standard offset from milliseconds to hours: +02:00 gives 2.0, -05:00 gives
        // -5.0 and +05:30 gives 5.5. The standard offset is used even during daylight saving.
        return offset / 3600000.0
    }

    /**
     * BigInteger with sign 1 keeps the digest positive, and toString(16) drops leading zeros, so
     * padStart restores the full 32 hex digits: a digest starting with byte 0x0a would otherwise
     * print as 31 characters.
     */
    fun String.md5(): String {
        val md = MessageDigest.getInstance("MD5")
        return BigInteger(1, md.digest(toByteArray()))
            .toString(16)
            .padStart(32, '0')
    }

    /**
     * Every exception is caught and logged, and the result stays null unless the reply is 2xx.
     */
    fun getOrganizerInformation(organizerId: String): OrganizerInformation? {
        val request = OrganizerInformationRequest(organizerId)
        var response: OrganizerInformation? = null
        try {
            val result = retrofit.getOrganizerInformation(request).execute()
            Logger.d(result.body())
            if (result.isSuccessful) {
                response = result.body()
            }
        } catch (e: Exception) {
            Logger.d(e)
        }
        return response
    }

    /**
     * Unwraps ResultData, so a missing body or a missing ResultData both give null.
     */
    fun getUserSimpleData(): SampleUserInfo? {
        try {
            val response = retrofit.GetUserSimpleData().execute()
            Logger.d(response.body())
            return response.body()?.ResultData

        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /**
     * True only when a body arrives with IsSuccess set; a timeout, an I/O error or an error status
     * give false.
     */
    fun checkGooglePlaySameUser(orderId: String): Boolean{
        try {
            val response = retrofit.CheckAndroidUserPaidPlan(RequestCheckAndroidUserPaidPlan(orderId)).execute()
            Logger.d(response.body())
            return response.body()?.IsSuccess ?: false

        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return false
    }

    fun PostRedeemCodeExchange(code: String?): ResponseRedeemCode? {
        try {
            // A null code returns null without any request.
            code?.let {
                val response = retrofit.PostRedeemCodeExchange(RequestRedeemCode(code)).execute()
                Logger.d(response.body())
                if (response.body() != null) {
                    return response.body()
                }
            }
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    fun GetRedeemCodeRewardList(CompareID: String): ResponseRedeemCodeRewardList? {
        try {
            // The CompareID pages the reward list; a missing body, a timeout and an I/O error all
            // give null.
            val response = retrofit.GetRedeemCodeRewardList(RequestRedeemCodeRewardList(CompareID)).execute()
            Logger.d(response.body())
            if (response.body() != null) {
                return response.body()
            }
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    /** 首頁廣告**/
    fun GetFullScreenADList(): ResponseFullScreenADList? {
        try {
            // Asks for the home pop-up placement with an empty second argument and returns the
            // body when one arrives.
            val response =
                retrofit.GetFullScreenADList(RequestFullScreenADList("HomePopupAds", "")).execute()
            Logger.d(response.body())
            response.body()?.let {
                return it
            }
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }

    fun updateUTMCache(targetId: String, page: String, utm: String) {
        try {
            // The Authorization and content-type values are passed explicitly to this call,
            // alongside the UTM token from the previous call.
            val response = retrofitUT.updateUTMCache(
                "oauthToken=\"$WEB_TOKEN\"",
                "application/json",
                RequestUpdateUTMCache(
                    targetId,
                    page,
                    utm,
                    UTM_TOKEN
                )
            ).execute()
            Logger.d(response.body())
            // A missing body resets the UTM token to empty; an exception keeps the old value.
            UTM_TOKEN = response.body()?.utmToken ?: ""
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    /**
     * API Subscribe Google Order
     */
    fun postSubscribeReceive(json: String) {
        // The input must be a JSON object. Gson's parse and asJsonObject throw unchecked
        // exceptions on other input, and those are not among the caught types, so they reach the
        // caller.
        try {
            val jsonElement = JsonParser().parse(json.toString())
            val response = retrofit.postSubscribeReceive(
                "${API_PAYMENT_SERVER}google/subscribe/receive",
                jsonElement.asJsonObject
            ).execute()
            Logger.d(response.body())
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
    }

    /**
     * Same as postSubscribeReceive but posts to the one-time purchase path under the payment
     * server; the reply is only logged.
     */
    fun postOnetimePurchaseReceive(json: String) {
        try {
            val jsonElement = JsonParser().parse(json.toString())
            val response = retrofit.postOnetimePurchaseReceive(
                "${API_PAYMENT_SERVER}google/onetimepurchase/receive",
                jsonElement.asJsonObject
            ).execute()
            Logger.d(response.body())
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
    }

    fun getChatPartnerInfo(userId: String): PartnerInfo? {
        try {
            // The user ID forms the last path segment of a mapping-server address; the method
            // returns the data field, which is null when the body or data is missing.
            val response = retrofit.getChatPartnerInfo("${API_MAPPING_SERVER}user/info/$userId").execute()
            return response.body()?.data
        } catch (e: SocketTimeoutException) {
            Logger.d(e)
        } catch (e: IOException) {
            Logger.d(e)
        }
        return null
    }
}
