/*
 * Bundles a settings flag with a login flag and web token, which stay reassignable.
 */
package com.syletro.core.service

data class OpenAppRequest(
    val IsGetSetting:Boolean,
    var IsLogin:Boolean,
    var WebToken:String,
)
