/*
 * Redeems a code the user typed and pages through the user's redeemed rewards, exposing every
 * result through LiveData. Both public methods follow the same path: raise a busy flag, call the
 * repository on an IO coroutine, clear the flag, then switch to the main thread to update the
 * shared reward list in mgmList and post it again. Redeemed rewards are put at the front and
 * marked new, while fetched pages go at the back and move the paging cursor. Non-200 redeem
 * results become an error message in English or Chinese, chosen by the language setting read at
 * construction.
 */
package com.syletro.android.accupass.page.member.mgm

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syletro.android.accupass.data.RedeemCodeExchangeRewardViewInfo
import com.syletro.android.accupass.extend.logd
import com.syletro.android.accupass.service.AccupassSetting
import com.syletro.android.accupass.service.ResponseRedeemCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MGMViewModel(activity: Activity) : ViewModel() {
    val Tag = "MGMViewModel"
    var mgmRepoRepository = MGMRepository()
    val responseRedeemCode = MutableLiveData<ResponseRedeemCode>()
    val inputMGM = MutableLiveData("")
    val currentPageIndex = MutableLiveData(0)
    var errorMsg = MutableLiveData<String>()
    val callVerifyApi = MutableLiveData(false)
    /**
     * Starts as a mutable list, which the casts in both methods depend on; each method changes
     * this same instance in place and then posts it again.
     */
    val mgmList = MutableLiveData<List<RedeemCodeExchangeRewardViewInfo>>(mutableListOf())
    val callGetListApi = MutableLiveData(false)
    /**
     * Holds HasMore from the latest page that had a DataList, so callers can decide whether to
     * request another page.
     */
    var listHasMoreData = false
    /**
     * Paging cursor passed to getRedeemCodeRewardList; it is replaced only after a non-empty page,
     * with that page's last IdNumber.
     */
    var lastCompareID = ""
    /**
     * Read once, so a later language change does not affect this instance; when no language is
     * saved, the default "en_US" selects English.
     */
    var isEnglish = activity.getSharedPreferences("com.syletro.android.accupass", Context.MODE_PRIVATE)
        ?.getString(AccupassSetting.LANGUAGE.name, "en_US") == "en_US"

    fun verifyCode() {
        // Null or empty input does nothing: no busy flag is raised and no request is sent.
        if (!TextUtils.isEmpty(inputMGM.value)) {
            callVerifyApi.postValue(true)

            CoroutineScope(Dispatchers.IO).launch {
                logd("verifyCode:${inputMGM.value}")
                val response = mgmRepoRepository.postRedeemCodeExchange(inputMGM.value)
                // The flag is cleared before the response is checked, so it also resets when the
                // response is null, in which case no error is posted.
                callVerifyApi.postValue(false)
                withContext(Dispatchers.Main) {
                    response?.let {
                        if (it.StatusCode == 200) {
                            val response2 = mgmList.value as MutableList<RedeemCodeExchangeRewardViewInfo>?
                            it.Rewards.forEach { it.IsNew = true }
                            // Prepends in their returned order: the list [A, B] with rewards [X,
                            // Y] becomes [X, Y, A, B].
                            response2?.addAll(0, it.Rewards)
                            mgmList.postValue(response2)
                            // Posted only on status 200, after the list has been updated.
                            responseRedeemCode.postValue(it)
                        }else{
                            // Only the codes listed in each branch produce a message; any other
                            // non-200 code leaves errorMsg unchanged. In English, 604 and 607
                            // share one text, and 109 and 112 share another.
                            if (isEnglish) {
                                when (it.StatusCode) {
                                    601 -> {
                                        // 兌換碼不存在 (找不到兌換碼)
                                        errorMsg.postValue("No such code.")
                                    }
                                    602 -> {
                                        // 兌換碼已開通 (使用者已兌換過此兌換碼)
                                        errorMsg.postValue("This code is already used.")
                                    }
                                    603 -> {
                                        // 兌換碼已達兌換上限
                                        errorMsg.postValue("Redemption limit reached.")
                                    }
                                    604 -> {
                                        // 兌換碼驗證失敗 (不符合使用條件規則)
                                        errorMsg.postValue("Not eligible for redemption.")
                                    }
                                    605 -> {
                                        // 兌換碼使用時間尚未開始
                                        errorMsg.postValue("Redeem code is not yet available.")
                                    }
                                    606 -> {
                                        // 兌換碼使用時間已結束
                                        errorMsg.postValue("Redeem code expired.")
                                    }
                                    607 -> {
                                        // 社交權益獎勵僅提供給設定條件使用者兌換
                                        errorMsg.postValue("Not eligible for redemption.")
                                    }
                                    109 -> {
                                        // 找不到Web使用者
                                        errorMsg.postValue("You have not logged in yet!")
                                    }
                                    112 -> {
                                        // 使用者尚未登入
                                        errorMsg.postValue("You have not logged in yet!")
                                    }
                                }
                            } else {
                                // Same codes as the English branch, each with its own Chinese
                                // message.
                                when (it.StatusCode) {
                                    601 -> {
                                        // 兌換碼不存在 (找不到兌換碼)
                                        errorMsg.postValue("兌換碼不存在 (找不到兌換碼)")
                                    }
                                    602 -> {
                                        // 兌換碼已開通 (使用者已兌換過此兌換碼)
                                        errorMsg.postValue("兌換碼已開通 (使用者已兌換過此兌換碼)")
                                    }
                                    603 -> {
                                        // 兌換碼已達兌換上限
                                        errorMsg.postValue("兌換碼已達兌換上限")
                                    }
                                    604 -> {
                                        // 兌換碼驗證失敗 (不符合使用條件規則)
                                        errorMsg.postValue("兌換碼驗證失敗 (不符合使用條件規則)")
                                    }
                                    605 -> {
                                        // 兌換碼使用時間尚未開始
                                        errorMsg.postValue("兌換碼使用時間尚未開始")
                                    }
                                    606 -> {
                                        // 兌換碼使用時間已結束
                                        errorMsg.postValue("兌換碼使用時間已結束")
                                    }
                                    607 -> {
                                        // 社交權益獎勵僅提供給設定條件使用者兌換
                                        errorMsg.postValue("社交權益獎勵僅提供給設定條件使用者兌換")
                                    }
                                    109 -> {
                                        // 找不到Web使用者
                                        errorMsg.postValue("找不到Web使用者")
                                    }
                                    112 -> {
                                        // 使用者尚未登入
                                        errorMsg.postValue("使用者尚未登入")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun getUserRedeemList() {
        // Raised before the coroutine starts and cleared once the request returns, whatever the
        // outcome.
        callGetListApi.postValue(true)
        CoroutineScope(Dispatchers.IO).launch {
            // On the first call the cursor has its starting value; after that it carries the
            // IdNumber of the last item received.
            val response = mgmRepoRepository.getRedeemCodeRewardList(lastCompareID)
            callGetListApi.postValue(false)
            withContext(Dispatchers.Main) {
                // A null response or null DataList changes nothing, so both listHasMoreData and
                // the cursor keep their earlier values.
                response?.let { result ->
                    result.DataList?.let {

                        val response2 = mgmList.value as MutableList<RedeemCodeExchangeRewardViewInfo>?
                        response2?.addAll(it)
                        mgmList.postValue(response2)
                        listHasMoreData = result.HasMore
                        // An empty page leaves the cursor as it was, so the next call asks for the
                        // same position again.
                        if (it.isNotEmpty()) lastCompareID = it.last().IdNumber
                    }
                }
            }
        }
    }
}
