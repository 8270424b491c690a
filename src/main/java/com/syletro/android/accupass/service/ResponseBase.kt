/*
 * Pairs a success flag with a status code, both mutable var properties.
 */
package com.syletro.android.accupass.service

data class ResponseBase( var IsSuccess: Boolean,
                         var StatusCode: Int)
