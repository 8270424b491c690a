/*
 * Bundles a Token string with an IsLogin flag, both immutable once built.
 */
package com.syletro.core.service

data class FirstOpenApp(
    val Token:String,
    val IsLogin:Boolean
)
