/*
 * Drives three UI signals for a browser screen: a badge flag, a network toast and a full-screen ad
 * dialog, each posted through a SingleLiveEvent. handleFullScreenAD fetches ads on the IO
 * dispatcher, then on Main posts the first ad and opens or closes the dialog. Closing the dialog
 * or the toast stores the current epoch-millisecond time in SpInfo under its own key.
 */
package com.syletro.android.accupass

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.syletro.android.accupass.data.AdItem
import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.AccupassSetting
import com.syletro.android.accupass.service.SpInfo
import com.syletro.android.accupass.service.billing.SingleLiveEvent
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class UserBrowserViewModel(application: Application) : AndroidViewModel(application) {

    var matchBadge = SingleLiveEvent<Boolean>()
    var showNetWorkToast = SingleLiveEvent<Boolean>()
    var showFullScreenADDialog = SingleLiveEvent<Boolean>()
    var fullScreenAD = SingleLiveEvent<AdItem>()


    /**
     * Only a hide (false) records the time; a show leaves the stored value unchanged.
     */
    fun showFullScreenADDialog(action:Boolean){
        if (!action) {
            SpInfo.getInstance().putLong(AccupassSetting.APP_FULL_SCREEN_OPEN_DAY.name, Date().time)
        }
        showFullScreenADDialog.postValue(action)
    }

    /**
     * A null argument is ignored and posts nothing.
     */
    fun showOrHideMatchBadge(show: Boolean?) {
        if (show != null) {
            matchBadge.postValue(show)
        }
    }

    fun handleFullScreenAD(){
        CoroutineScope(Dispatchers.IO).launch {
            val fullScreenADRequest = AccuAPIService.GetFullScreenADList()

            withContext(Dispatchers.Main){
                // If the call or its list is null, nothing is posted. With three ads, only index 0
                // is shown. An empty list hides the dialog and stores the time.
                if(fullScreenADRequest!=null &&fullScreenADRequest.dataList!=null){
                    if(fullScreenADRequest.dataList!!.size>0){
                        fullScreenAD.postValue(fullScreenADRequest.dataList!![0])
                        showFullScreenADDialog(true)
                    }else{
                        showFullScreenADDialog(false)
                    }
                }
            }
        }
    }

    fun showNetworkToast(){
        // JSONObject throws if the config string is not valid JSON, and getBoolean throws if the
        // key is missing or not a boolean.
        val jsonObject = JSONObject(App.instance.mFirebaseRemoteConfig.getString("customization"))
        if (jsonObject.getBoolean("showSocialJumpIndicator")) {
            showNetWorkToast.postValue(true)
        }
    }

    fun closeNetworkToast(){
        SpInfo.getInstance().putLong(AccupassSetting.APP_NETWORK_TOAST_OPEN_DAY.name, Date().time)
        showNetWorkToast.postValue(false)
    }
}
