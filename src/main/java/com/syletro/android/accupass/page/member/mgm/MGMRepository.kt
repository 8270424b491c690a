/*
 * Gives the MGM screens two redeem-code calls by passing straight through to the AccuAPIService
 * singleton. Each result is nullable, so callers must handle a null response.
 */
package com.syletro.android.accupass.page.member.mgm

import com.syletro.android.accupass.service.AccuAPIService
import com.syletro.android.accupass.service.ResponseRedeemCode
import com.syletro.android.accupass.service.ResponseRedeemCodeRewardList

class MGMRepository {
    private val apiService: AccuAPIService = AccuAPIService

    fun postRedeemCodeExchange(code: String?): ResponseRedeemCode? {
        return apiService.PostRedeemCodeExchange(code)
    }

    fun getRedeemCodeRewardList(CompareID: String): ResponseRedeemCodeRewardList? {
        return apiService.GetRedeemCodeRewardList(CompareID)
    }
}
