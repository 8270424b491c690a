/*
 * Pairs a token string with an IsLogin Boolean as one immutable value.
 */
package com.syletro.android.accupass.service

data class FirstOpenApp(
    val Token: String,
    val IsLogin: Boolean
)
