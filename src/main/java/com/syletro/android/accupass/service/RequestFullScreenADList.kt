/*
 * Immutable value holder pairing a BlockType string with a Date string.
 */
package com.syletro.android.accupass.service

data class RequestFullScreenADList(
        val BlockType: String,
        val Date: String
)
