/*
 * Holds an integer Type and six required strings, Description through ModelNumber, with value
 * equality.
 */
package com.syletro.android.accupass.service

data class RequestPostFeedback(
        val Type: Int,
        val Description: String,
        val Email: String,
        val Network: String,
        val SoftwareVersion: String,
        val Carrier: String,
        val ModelNumber: String
)
