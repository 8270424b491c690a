/*
 * Holds the non-null list of full-screen ad items along with BaseResponse's success flag and
 * status code.
 */
package com.syletro.core.service

import com.syletro.core.model.AdItem
import com.syletro.core.model.BaseResponse

data class ResponseFullScreenADList(
    val dataList: List<AdItem>,

    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
