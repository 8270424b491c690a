/*
 * Response wrapping a list of user tags with shared success and status fields.
 */
package com.syletro.core.model

data class UserTagResponse(
    val dataList: List<UserTag>,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
