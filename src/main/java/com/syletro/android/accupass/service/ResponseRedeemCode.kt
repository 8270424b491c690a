package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.RedeemCodeExchangeLogViewInfo
import com.syletro.android.accupass.data.RedeemCodeExchangeRewardViewInfo

/**
 *
 * @property Log 兌換記錄資訊
 * @property Rewards List<兌換後獲得的獎勵物>
 */
data class ResponseRedeemCode(var IsSuccess: Boolean, var StatusCode: Int, val Log: RedeemCodeExchangeLogViewInfo, val Rewards: List<RedeemCodeExchangeRewardViewInfo>)
