/*
 * Request payload for app open, with login flag and web token mutable.
 */
package com.syletro.android.accupass.service

data class OpenAppRequest(
        val IsGetSetting: Boolean, var IsLogin:Boolean, var WebToken:String
)
