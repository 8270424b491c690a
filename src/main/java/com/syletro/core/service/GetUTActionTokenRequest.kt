/*
 * Pairs a CreateDateTime string with a TimeZone value stored as Double.
 */
package com.syletro.core.service

data class GetUTActionTokenRequest(
    val CreateDateTime:String,
    val TimeZone:Double
)
