/*
 * Immutable value holder wrapping a single Code string, compared by value.
 */
package com.syletro.android.accupass.service

data class RequestRedeemCode(
        val Code: String
)
