/*
 * Holds a list of reward entries; HasMore flags whether more entries exist beyond this list.
 */
package com.syletro.android.accupass.service

import com.syletro.android.accupass.data.RedeemCodeExchangeRewardViewInfo

data class ResponseRedeemCodeRewardList(val DataList : List<RedeemCodeExchangeRewardViewInfo>, val HasMore: Boolean)
