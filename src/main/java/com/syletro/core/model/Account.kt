/*
 * Bundles an auth token, web token and user data with BaseResponse status fields.
 */
package com.syletro.core.model

data class Account(
    val authToken: String,
    val userData: UserData,
    val webToken: String,
    override val isSuccess: Boolean,
    override val statusCode: Int
) : BaseResponse()
