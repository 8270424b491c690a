/*
 * Carries a first-launch response with user id, auth token and default city on top of the
 * BaseOpenApp fields.
 */
package com.syletro.core.model

data class FirstTime(
    val appUserId: String,
    val authToken: String,
    val defaultCity: City,
    override val regionList: List<Region>,
    override val isSuccess: Boolean,
    override var statusCode: Int,
    override val needLogOut: Boolean,
    override val utToken: String
) : BaseResponse(), BaseOpenApp {
    /**
     * Drops the id, token and city, keeping only the fields OpenApp shares.
     */
    fun mapping() = OpenApp(
        regionList = regionList,
        isSuccess = isSuccess,
        statusCode = statusCode,
        needLogOut = needLogOut,
        utToken = utToken
    )
}
