/*
 * Holds a list of OrganizerInformation entries together with the isSuccess and statusCode fields
 * that BaseResponse declares.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse
import com.syletro.core.model.OrganizerInformation

data class ResponseGetRankingOrg(
    val dataList: List<OrganizerInformation>,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
