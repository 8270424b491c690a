/*
 * Extends BaseResponse, overriding isSuccess and statusCode through constructor parameters, and
 * adds isOnlineEvent and lastOrderIdNumber.
 */
package com.syletro.core.service

import com.syletro.core.model.BaseResponse

data class LastOrder(
    val isOnlineEvent:Boolean,
    val lastOrderIdNumber:String,
    override var isSuccess: Boolean,
    override var statusCode: Int
) : BaseResponse()
