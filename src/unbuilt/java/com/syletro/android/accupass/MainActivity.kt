/*
 * Serves as the launch screen: it sizes the splash icon, checks connectivity on the IO dispatcher,
 * then picks one of three paths. With no connection it goes straight to UserBrowserActivity with
 * the "TICKET" tag. On a first launch it registers the device and stores language, region, default
 * interests and user id through SpInfo, retrying up to three times. On later launches it restores
 * the stored user id and region into AccuAPIService and calls openApp, which may show an optional
 * or forced upgrade dialog; otherwise it routes the incoming deep link or push extras to
 * fromFCMJumpToActivity, which maps a type code to a target screen. Each time
 * jumpToBrowserActivity runs it also requests the FCM token, which is uploaded 15 seconds later.
 */
package com.syletro.android.accupass

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.syletro.android.accupass.data.UtmData
import com.syletro.android.accupass.extend.logd
import com.syletro.android.accupass.page.event.BuyTicketActivity
import com.syletro.android.accupass.page.event.EventActivity
import com.syletro.android.accupass.page.org.OrganizerV2Activity
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.AccupassSetting
import com.syletro.android.accupass.service.SpInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {

    /**
     * Counts failed registration attempts in firstTimeMustDo across its recursive calls; it is
     * reset to 0 on the third failure, just before the screen closes.
     */
    var retry = 0
    /**
     * Filled by appBeginMustDo from stored settings and copied into AccuAPIService.USER_ID.
     */
    private var APP_USER_ID = ""
    /**
     * On a first launch this fixed value is stored and sent to changeLocation and updateUserLike;
     * on later launches it is replaced by the stored region, or "REGION FAILED" if none is stored.
     */
    private var chooseRegion = "Taipei"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared on every creation of this activity, before any of the launch work starts.
        CHECK_APP_RESTART = false
        setContentView(R.layout.activity_main)
        logd("LIFE CYCLE:onCreate start")

        // The icon width becomes half the screen width in pixels; a 1080-pixel-wide display gives
        // 540, and the height is left unchanged.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        findViewById<ImageView>(R.id.first_page_splash_icon).apply {
            layoutParams.width  = displayMetrics.widthPixels /2
        }

        checkNetworkStatus()
    }

    private fun checkNetworkStatus(){
        // The connectivity result is written to AccuAPIService.airPlaneMode on the IO dispatcher
        // before the Main block reads it, so the branch below always sees the fresh value.
        CoroutineScope(Dispatchers.IO).launch {
            AccuAPIService.airPlaneMode = !AccuAPIService.isInternetAvailable()
            withContext(Dispatchers.Main){
                if(AccuAPIService.airPlaneMode){
                    Logger.d("AIR PLANE MODE ENABLE")
                    // Offline launch skips registration, openApp and deep-link handling, and
                    // leaves the splash views as they are.
                    startActivity(Intent(this@MainActivity,UserBrowserActivity::class.java).apply {
                        putExtra("NOTIFY","TICKET")
                    })
                }else{
                    // FIRST_TIME defaults to true when nothing is stored, so a fresh install
                    // registers; firstTimeMustDo writes false only after a registration that
                    // returns a category list.
                    if( SpInfo.getInstance().getBoolean(AccupassSetting.FIRST_TIME.name,true)){
                        firstTimeMustDo()
                    }else{
                        appBeginMustDo()
                    }
                    // These run right after the launch coroutine is started, without waiting for
                    // it, so the splash turns white and the icon hides while the network calls are
                    // still pending.
                    findViewById<ConstraintLayout>(R.id.first_page_splash).background  =  resources.getDrawable(R.color.colorWhite)
                    findViewById<ImageView>(R.id.first_page_splash_icon).visibility =  View.GONE
                }
            }
        }
    }
    /**
     * Registers the device on first launch with four default interests; success is judged only by
     * eventCategoryList being non-null, and its contents are not used here.
     */
    private fun firstTimeMustDo(){
        // TO REGISTER DEVICE AFTER APP OPEN
        val userLikeList = arrayListOf<String>("Arts","Food","Travel","Learning")
        CoroutineScope(Dispatchers.IO).launch {
            var language = "en-US"
            // Only a "zh" system language maps to "zh-TW"; every other language is stored as
            // "en-US".
            when (Locale.getDefault().language) {
                "zh" -> language = "zh-TW"
            }
            SpInfo.getInstance().putString(AccupassSetting.LANGUAGE.name,language)
            val registerResultData = AccuAPIService.firstTimeInApp()
            registerResultData?.eventCategoryList?.let {
                SpInfo.getInstance().apply {
                    putString(AccupassSetting.APP_CHOOSE_REGION.name,chooseRegion)
                    putString(AccupassSetting.APP_USER_INTEREST.name
                        ,userLikeList.toString().removeSurrounding("[", "]"))
                    this.putBoolean(AccupassSetting.FIRST_TIME.name,false)
                    this.putBoolean(AccupassSetting.APP_RECOMMEND_UPGRADE.name
                        , registerResultData.recommendedUpgrade.toString().toBoolean())
                    this.putString(AccupassSetting.APP_USER_ID.name,registerResultData.appUserId)
                }
                AccuAPIService.changeLocation(chooseRegion)
                AccuAPIService.updateUserLike(userLikeList,chooseRegion)
                withContext(Dispatchers.Main){
                    jumpToBrowserActivity(isFirstTime = true)
                }
                // Ends the coroutine after a successful registration so the retry handling below
                // is skipped.
                return@launch
            }
            // The first two failures call this method again, which launches a new coroutine; the
            // third shows the weak-network toast with ":001" and finishes the activity.
            retry += 1
            if(retry == 3){
                retry = 0
                withContext(Dispatchers.Main){
                    Toast.makeText(this@MainActivity,resources.getString(R.string.weak_network) +":001",Toast.LENGTH_LONG).show()
                    finish()
                }
            } else {
                firstTimeMustDo()
            }
        }
    }

    /**
     * Waits 15000 ms, that is 15 seconds, before sending the token; the scope is newly created and
     * not tied to this activity, so it still runs after finish().
     */
    private fun updateDeviceTokenAndDeviceId(fcmToken:String){
        CoroutineScope(Dispatchers.IO).launch {
            delay(15000)
            Logger.d("FCMToken received")
            AccuAPIService.updateDeviceInfo(fcmToken)
        }
    }

    /**
     * Runs on each jumpToBrowserActivity call; a failed task is logged and nothing is uploaded.
     */
    private fun firebaseGetToken() {
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult?> {
                override fun onComplete(task: Task<InstanceIdResult?>) {
                    if (!task.isSuccessful) {
                        Logger.w("getInstanceId failed", task.exception)
                        return
                    }
                    val token = task.result?.token

                    updateDeviceTokenAndDeviceId(token!!)
                }
            })
    }


    /**
     * With the defaults this is a plain launch: FirstTime false and empty NOTIFY and NOTIFY_VALUE;
     * callers pass tags such as "TICKET_0" or "HOME_C_music" as ticketPage.
     */
    private fun jumpToBrowserActivity(isFirstTime:Boolean = false,ticketPage:String="", actionValue:String = ""){
        val intent = Intent(this@MainActivity,UserBrowserActivity::class.java)
        firebaseGetToken()
        intent.putExtra("FirstTime",isFirstTime)
        intent.putExtra("NOTIFY",ticketPage)
        intent.putExtra("NOTIFY_VALUE",actionValue)
        startActivity(intent)
    }


    /**
     * Called only from fromFCMJumpToActivity, with an empty organizer id and the action id as eid.
     */
    private fun jumpToBuyTicketActivity(eid:String,orgId: String,url:String,utm:String){
        Intent(this, BuyTicketActivity::class.java).apply {
            this.putExtra("ORGANIZER_ID",orgId)
            this.putExtra("url",eid)
            this.putExtra("utm",utm)
            startActivity(this)
        }
    }

    private fun jumpToWebActivity(url:String){
        Intent(this@MainActivity,WebActivity::class.java).apply {
            this.putExtra("url",url)
            startActivity(this)
        }
    }

    /**
     * Handles every launch after the first: it restores stored state, calls openApp, then shows an
     * upgrade dialog or routes the launch intent.
     */
    private fun appBeginMustDo(){
        CoroutineScope(Dispatchers.IO).launch{
            // Stored values fall back to "USER ID FAILED" and "REGION FAILED" when missing, and
            // those strings are passed on unchanged.
            APP_USER_ID = SpInfo.getInstance().getString(AccupassSetting.APP_USER_ID.name,"USER ID FAILED")
            chooseRegion = SpInfo.getInstance().getString(AccupassSetting.APP_CHOOSE_REGION.name,"REGION FAILED")
            SpInfo.getInstance().getString(AccupassSetting.APP_USER_NAME.name,resources.getString(R.string.member_guest))
            SpInfo.getInstance().getString(AccupassSetting.APP_USER_PHOTO.name,"")
            AccuAPIService.USER_ID        = APP_USER_ID
            AccuAPIService.changeLocation(chooseRegion)
            // When openApp returns null, the let block is skipped, so no dialog is shown and no
            // further screen is opened from this path.
            val appOpenResultData = AccuAPIService.openApp("appBeginMustDo")
            Logger.e(appOpenResultData?.statusCode.toString())
            appOpenResultData?.let {
                withContext(Dispatchers.Main){
                    // recommendedUpgrade is tested first, so the optional dialog is shown even
                    // when statusCode is 201.
                    if (it.recommendedUpgrade) {
                        AlertDialog.Builder(this@MainActivity)
                            .setTitle(R.string.first_page_update_msg)
                            .setMessage(it.currentAppVersion)
                            .setPositiveButton(R.string.first_page_confirm,object :DialogInterface.OnClickListener{
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    intentToPlayStore()
                                }
                            })
                            .setNegativeButton(R.string.first_page_cancel,object :DialogInterface.OnClickListener{
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    // Declining calls openApp again with "new version" and true,
                                    // then opens the browser without handling any deep link or
                                    // push extras.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        AccuAPIService.openApp("new version",true)
                                        withContext(Dispatchers.Main){
                                            jumpToBrowserActivity(false)
                                        }
                                    }
                                }
                            })
                            .setCancelable(false)
                            .create().also { dialog ->
                                dialog.setCanceledOnTouchOutside(false)
                                dialog.show()
                            }
                    }else if (appOpenResultData.statusCode == 201){
                        AlertDialog.Builder(this@MainActivity)
                            .setTitle(R.string.first_page_force_update_msg)
                            .setMessage(it.currentAppVersion)
                            .setPositiveButton(R.string.first_page_confirm,object :DialogInterface.OnClickListener{
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    intentToPlayStore()
                                }
                            })
                            .setCancelable(false)
                            .create().also { dialog ->
                                dialog.setCanceledOnTouchOutside(false)
                                dialog.show()
                            }
                    }
                    else {
                        // The launch intent is read here; a deep link takes priority over push
                        // extras in the when below.
                        val deepLink = intent?.data
                        val bundle = intent?.extras
                        val key = bundle?.getString("actionType")
                        val value = bundle?.getString("actionValue")
                        val notificationId = bundle?.getString("pushLogId")
                        var utmData = ""

                        bundle?.apply {
                            // A utmData extra such as {"source":"a","medium":"b","campaign":"c"}
                            // becomes "utm_source=a&utm_medium=b&utm_campaign=c".
                            this.getString("utmData")?.let {
                                val utmItem =  Gson().fromJson(it,UtmData::class.java)
                                utmData =  "utm_source=${utmItem.source}&utm_medium=${utmItem.medium}&utm_campaign=${utmItem.campaign}"
                            }
                        }

                        when {
                            deepLink != null -> {
                                val host      = deepLink.host
                                val urlType   = deepLink.path
                                var sAction: String? = null
                                var sActionValue: String? = null
                                var valueToShow = ""
                                // Picks out the "action" and "value" query parameters; valueToShow
                                // only builds "name:value" lines for the debug log.
                                deepLink.queryParameterNames.forEach {
                                    when (it) {
                                        "action" -> sAction = deepLink.getQueryParameter(it)
                                        "value" -> sActionValue = deepLink.getQueryParameter(it)
                                    }
                                    deepLink.getQueryParameter("action")
                                    valueToShow += it + ":" + deepLink.getQueryParameter(it) + "\n"
                                }
                                logd("deepLink\n"+deepLink + "\n"+"host:$host\npath:${urlType.toString()}\ngetLastPathSegment:${deepLink.lastPathSegment}\n$valueToShow")
                                urlType?.let {
                                    // Branch order decides the target: a path starting "/event"
                                    // wins over any host, a null host is ignored, and then host
                                    // first letters o, e, t, h, n and m or matching paths select
                                    // types 2, 1, 6, 7, 701/702 and mine.
                                    when{
                                        it.startsWith("/event") -> {
                                            fromFCMJumpToActivity(false,"1",deepLink.lastPathSegment!!,utmData)
                                        }
                                        host == null -> {
                                            // links without a host are ignored
                                        }
                                        host?.startsWith('o') == true || it.startsWith("/org")-> {
                                            // For a path like "/org/a/123", pathSegments is
                                            // ["org","a","123"], so index 2 gives "123" as the
                                            // organizer id.
                                            if (host?.startsWith('o') == true) deepLink.lastPathSegment?.let { fromFCMJumpToActivity(false,"2",it,utmData) }
                                            else {deepLink.pathSegments[2]?.let {fromFCMJumpToActivity(false,"2",it,utmData)}}
                                        }
                                        host?.startsWith('e') == true ->{
                                            fromFCMJumpToActivity(false,"1",deepLink.lastPathSegment!!,utmData)
                                        }
                                        host?.startsWith('t') == true || it.startsWith("/myticket")->{
                                            fromFCMJumpToActivity(false,"6",deepLink.lastPathSegment!!,utmData)
                                        }
                                        host?.startsWith('h') == true || it.startsWith("/channel") ->{
                                            if (TextUtils.isEmpty(deepLink.lastPathSegment)) {
                                                fromFCMJumpToActivity(false,"",utm = utmData)
                                            }
                                            else fromFCMJumpToActivity(false,"7",deepLink.lastPathSegment!!.split("_")[0].toLowerCase(),utmData)
                                        }
                                        it.startsWith("/trend") ->{
                                            fromFCMJumpToActivity(false,"711",deepLink.lastPathSegment!!,utmData)
                                        }

                                        host?.startsWith('n') == true  || it.startsWith("/networking")-> {
                                            when (sAction) {
                                                "chatList" -> {
                                                    fromFCMJumpToActivity(false,"702",utm = utmData)
                                                }
                                                null -> {
                                                    fromFCMJumpToActivity(false,"701",utm = utmData)
                                                }
                                            }
                                        }
                                        host?.startsWith('m') == true || it.startsWith("/mine")->{
                                            // Action "orders" with value "5" is passed as
                                            // "orders_5"; an action alone is passed as is, and no
                                            // action opens the plain profile.
                                            if(sActionValue != null && sAction != null ) fromFCMJumpToActivity(false,"mineWithData",sAction+"_"+sActionValue,utmData)
                                            else if (sAction != null) fromFCMJumpToActivity(false,"mineWithData",sAction!!,utmData)
                                            else fromFCMJumpToActivity(false,"mine",utm = utmData)
                                        }
                                        it.startsWith("/tab") || host?.startsWith("/tab") == true -> {
                                            // tab links are left unhandled
                                        }
                                        else ->{
                                            // Any other link with a host opens the browser with no
                                            // tag.
                                            jumpToBrowserActivity()
                                        }
                                    }
                                }
                            }
                            // Without a deep link or an actionType extra, the launch is treated as
                            // a plain app open.
                            key.isNullOrBlank() -> {
                                jumpToBrowserActivity()
                            }
                            else -> {
                                // A pushLogId is reported with status 2 on the IO dispatcher, and
                                // the navigation below waits for that call.
                                notificationId?.let {
                                    withContext(Dispatchers.IO){
                                        AccuAPIService.updateRecipientStatus(it,2)
                                    }

                                }
                                // Push opens without their own UTM data get this default campaign
                                // string.
                                if(utmData.isEmpty()) utmData = "utm_source=push&utm_medium=push_default&utm_campaign=accu_default_event"
                                if (value != null) fromFCMJumpToActivity(true,key,value,utmData)
                                else fromFCMJumpToActivity(true,key,utm = utmData)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a type code to a screen: event codes open EventActivity, "2" opens OrganizerV2Activity,
     * "3" opens actionID as a URI, 30x opens ticket purchase, and most others open
     * UserBrowserActivity with a NOTIFY tag; fromPush changes only the event UTM and the organizer
     * tracking tag.
     */
    private fun fromFCMJumpToActivity(fromPush:Boolean,type:String,actionID:String = "",utm:String = ""){
        when(type){
            "1","100","101","102","103","104","105"->{
                Intent(this, EventActivity::class.java).apply {
                    if(fromPush) this.putExtra("utm",utm)
                    else this.putExtra("utm","utm_source=webpage&utm_campaign=accu_Android_webpage")
                    this.putExtra("EVENT_ID",actionID)
                    // The tracking tag is "push" for every event open, whether or not it came from
                    // a push.
                    this.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG,"push")
                    startActivity(this)
                }
            }
            "11"->{
                jumpToBrowserActivity(false,"FEATURE","")
            }
            "12"->{
                jumpToBrowserActivity(false,"DISCOVER","")
            }
            "2"-> {
                Intent(this, OrganizerV2Activity::class.java).apply {
                    this.putExtra("ORGANIZER_ID",actionID)
                    this.putExtra(Constants.EVENT_TRACE_KEY.GA_TAG,if(fromPush)  "push" else "")
                    startActivity(this)
                }
            }

            "301","302","303","304"->{
                jumpToBuyTicketActivity(actionID,"","",utm)
            }
            "4"->{
                // An action id starting with "0", such as "0", picks TICKET_0; anything else,
                // including "", picks TICKET_1.
                if (actionID.startsWith("0"))  jumpToBrowserActivity(false,"TICKET_0","")
                else jumpToBrowserActivity(false,"TICKET_1","")
            }
            "3"->{
                // The action id is parsed as a URI and opened by whichever app handles ACTION_VIEW
                // for it.
                Intent(Intent.ACTION_VIEW).apply {
                    data =  Uri.parse(actionID)
                    startActivity(this)
                }
            }
            "6","601","604"->{
                jumpToBrowserActivity(false,"TICKET_0","")
            }
            "602","603"->{
                jumpToBrowserActivity(false,"TICKET_1","")
            }
            "7"->{
                jumpToBrowserActivity(false,"HOME_C_$actionID","")
            }
            "711"->{
                jumpToBrowserActivity(false,"HOME_K_$actionID","")
            }
            "701"->{
                jumpToBrowserActivity(false,"NetWorking","")
            }
            "702","703"->{
                jumpToBrowserActivity(false,"NetWorking_Chat_List",actionID)
            }
            "mine"->{
                jumpToBrowserActivity(false,"PROFILE","")
            }
            "mineWithData"->{
                logd("mineWithData\n"+"actionID:"+actionID)
                jumpToBrowserActivity(false,"PROFILE_WITH_DATA",actionID)
            }
            else->{
                Logger.d("No This ")
                jumpToBrowserActivity()
            }
        }
    }

    private fun intentToPlayStore() {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("market://details?id=com.syletro.android.accupass")
        })
    }

    /**
     * Returns this same activity instance.
     */
    fun getInstance(): MainActivity{
        return this@MainActivity
    }

}
