/*
 * Carries a target id, page, UTM parameters and token as one immutable value.
 */
package com.syletro.android.accupass.service

data class RequestUpdateUTMCache(val targetIdNumber: String,val page: String, val utmParameters: String, val utmToken: String)
